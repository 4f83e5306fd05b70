// Stand-in for AdMob's NativeAdOptions (scrambled name): holds the video options it was built with.
package j3;

import h3.r_2;

public class c_2 {
    public final r_2 videoOptions;

    public c_2(r_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    // The builder: e is the video options, a() builds.
    public static class a_2 {
        public r_2 e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
