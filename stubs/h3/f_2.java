// Stand-in for AdMob's AdSize (scrambled name): a banner size by its width in dp.
package h3;

import android.content.Context;

public class f_2 {
    public final int width;

    public f_2(int width) {
        this.width = width;
    }

    // The banner size for a width in dp.
    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
