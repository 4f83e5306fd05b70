/*
 * Implemented by the selection listeners of the GIF and image screens.
 */
package picker;

/**
 * Told the adapter position of the row or sticker that was tapped.
 */
public interface ItemSelectListener {

    void onItemSelected(int position);
}
