/*
 * Handles the gradient screen's save button. For premium users, the three colours and the shape go
 * into a ColorSettings on the screen, all values are written to preferences, and the screen saves
 * its state. Other users are sent to the premium screen instead.
 */
package app.navigation.gradient;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;

public class ColorSaveOrUpgradeListener  implements View.OnClickListener{
    public final Color_NavBarGradientOnNavigation navigation;

    public ColorSaveOrUpgradeListener(Color_NavBarGradientOnNavigation navBarGradientOnNavigation) {
        navigation = navBarGradientOnNavigation;
    }

    @Override
    public void onClick(View view) {
        if (billing.PremiumCheck.isPremium(navigation)) {

            // The in-memory settings hold colours and shape only; the slider positions are kept in
            // preferences alone.
            navigation.gradient = new ColorSettings(
                    navigation.colorOne, navigation.colorTwo, navigation.colorThree, navigation.shapeType
            );
            navigation.editor.putInt("colorone", navigation.colorOne);
            navigation.editor.putInt("colortwo", navigation.colorTwo);
            navigation.editor.putInt("colorthree", navigation.colorThree);
            navigation.editor.putInt("shapetype", navigation.shapeType);
            navigation.editor.putInt("onepos", navigation.onePos);
            navigation.editor.putInt("twopos", navigation.twoPos);
            navigation.editor.putInt("threepos", navigation.threePos);
            navigation.editor.apply();
            Log.v("colorone",navigation.colorOne+"");
            // Called after the editor is applied, so the saved state follows the values just
            // written.
            navigation.saveGradientState();
        } else {
            Intent intent = new Intent(
                    new Intent(navigation, PremiumActivity.class)
            );

            navigation.startActivity(intent);
        }
    }
}
