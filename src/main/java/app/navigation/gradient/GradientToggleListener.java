/*
 * Switches the navigation bar gradient between two shapes when the toggle is clicked. The checked
 * state is stored under linear_grad, shapeType becomes 0 when checked and 1 when not, and the
 * gradient is redrawn with the current three colours.
 */
package app.navigation.gradient;

import android.view.View;
import android.widget.ToggleButton;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

public class GradientToggleListener implements View.OnClickListener{
    public final Color_NavBarGradientOnNavigation navigation;

    public GradientToggleListener(Color_NavBarGradientOnNavigation navBarGradientOnNavigation) {
        navigation = navBarGradientOnNavigation;
    }
    @Override
    public void onClick(View view) {
        // The clicked view must be a ToggleButton, or the cast throws.
        ToggleButton toggle = (ToggleButton) view;
        if (toggle.isChecked()) {

            navigation.editor.putBoolean("linear_grad", toggle.isChecked());
            navigation.editor.apply();
            // shapeType is set before applyGradient, which receives only the colours, and it is
            // only saved with the colours later by the save button.
            navigation.shapeType = 0;
            navigation.applyGradient(navigation.colorOne, navigation.colorTwo, navigation.colorThree);
        } else {

            navigation.editor.putBoolean("linear_grad", toggle.isChecked());
            navigation.editor.apply();
            navigation.shapeType = 1;
            navigation.applyGradient(navigation.colorOne,navigation.colorTwo,navigation.colorThree);
        }
    }
}
