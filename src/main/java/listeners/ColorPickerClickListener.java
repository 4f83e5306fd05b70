/*
 * Builds and shows a colour-picker dialog for the colour screen on each click, seeded with the
 * screen's current colour. The confirmed colour is fed back through the screen's tick and colour
 * setters.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;

import u2.c_2;

/**
 * Opens the colour-picker dialog on the screen's current colour. OK moves the tick to the ninth
 * image and applies the chosen colour; cancel changes nothing.
 */
public class ColorPickerClickListener implements View.OnClickListener {
    public final Color_NavBarColorOption activity;

    public ColorPickerClickListener(Color_NavBarColorOption activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click, so no picker state carries over between openings.
        c_2 colorPicker = new c_2(activity);
        colorPicker.a.setTitle("Choose color");
        colorPicker.a(activity.selectedColor);
        colorPicker.a(t2.c_2.c_3.FLOWER);
        colorPicker.c.setDensity(12);
        colorPicker.a.setPositiveButton("ok", new u2.b_2(colorPicker, new u2.a_2() {
            @Override
            public void a(DialogInterface dialog, int selectedColor, Integer[] lastSelectedColors) {
                // Runs only on OK. The tick moves first and the colour is set second.
                activity.selectTickImage(activity.tickImage9);
                activity.setSelectedColor(selectedColor);
            }
        }));
        // A null listener just closes the dialog.
        colorPicker.a.setNegativeButton("cancel", null);
        colorPicker.a().show();
    }
}
