// Stand-in for an AdMob native ad's image (scrambled name): b is its drawable.
package h4;

import android.graphics.drawable.Drawable;

public class u2_2 {
    public final Drawable b;

    public u2_2(Drawable drawable) {
        b = drawable;
    }
}
