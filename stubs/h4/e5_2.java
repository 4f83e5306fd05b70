// Stand-in for AdMob's wrapper of a native-ad loaded-listener handed to the ad loader builder
// (scrambled name).
package h4;

import ads.AdLoader;

public class e5_2 {
    public final AdLoader.AdLoaderListener listener;

    public e5_2(AdLoader.AdLoaderListener listener) {
        this.listener = listener;
    }
}
