// Stand-in for AdMob's banner AdView (scrambled name): an empty frame. It never loads an ad: no
// ad is served here, so it stays empty.
package h3;

import android.content.Context;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    // Load request: no ad is served here.
    public void a(e_2 request) {
    }
}
