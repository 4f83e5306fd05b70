package u2;

import android.content.DialogInterface;

/**
 * Stand-in for the colour-picker library's OK button handler: hands the picker's colour to an a_2.
 */
public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        // The picker here has one colour slot.
        listener.a(dialog, color, new Integer[]{color});
    }
}
