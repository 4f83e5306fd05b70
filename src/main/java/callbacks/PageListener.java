/*
 * A base for the empty ad listeners that adds onItemSelected, which AdListener lacks.
 */
package callbacks;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob's AdListener under the name the emoji screen's ad listener extends.
 */
public class PageListener extends AdListener {

    /**
     * Empty by default, and each subclass shown overrides it with another empty body.
     */
    public void onItemSelected(int position) {
    }
}
