// Stand-in for a loaded AdMob native ad under another name (an h4.u4_2), with its loaded-listener.
// No ad loads here, so there are no instances and the listener is never called.
package ads;

import h4.u4_2;

public abstract class AdLoader extends u4_2 {

    public interface AdLoaderListener {
        void onAdLoaded(AdLoader adLoader);
    }
}
