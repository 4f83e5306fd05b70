// Stand-in for AdMob's VideoController. Only a loaded ad has one, and no ad loads here.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract boolean hasVideoContent();

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
