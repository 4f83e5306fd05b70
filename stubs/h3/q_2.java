// Stand-in for AdMob's VideoController (scrambled name). Only a loaded ad has one, and no ad
// loads here.
package h3;

public abstract class q_2 {

    // Sets the video lifecycle callbacks.
    public abstract void a(a_2 callbacks);

    // Whether the ad has video content.
    public abstract boolean a();

    // The video lifecycle callbacks; a() is the end of the video.
    public static abstract class a_2 {
        public void a() {
        }
    }
}
