package u2;

import android.content.DialogInterface;

/**
 * Stand-in for the colour-picker library's OK listener: gets the chosen colour and the colours picked.
 */
public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
