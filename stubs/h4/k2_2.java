// Stand-in for AdMob's wrapper of native ad options handed to the ad loader builder (scrambled name).
package h4;

import j3.c_2;

public class k2_2 {
    public final c_2 options;

    public k2_2(c_2 options) {
        this.options = options;
    }
}
