/*
 * Adds an empty onProgress hook on top of AdListener for subclasses to override.
 */
package listener;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob's AdListener under the name the gradient screen's ad listener extends.
 */
public class PageListener extends AdListener {

    public void onProgress(int i) {
    }
}
