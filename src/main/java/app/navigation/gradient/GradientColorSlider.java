/*
 * Extends PageListener and overrides onProgress; neither the constructor nor onProgress keeps or
 * changes any state.
 */
package app.navigation.gradient;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

import listener.PageListener;

public class GradientColorSlider extends PageListener {
    public GradientColorSlider(Color_NavBarGradientOnNavigation navBarGradientOnNavigation) {
    }

    @Override
    public void onProgress(int progress) {
    }
}
