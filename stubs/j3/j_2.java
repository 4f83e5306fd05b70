// Stand-in for AdMob's UnifiedNativeAd (scrambled name): a loaded ad's assets. No ad loads here,
// so there are no instances.
package j3;

import h3.q_2;

public abstract class j_2 {

    // Advertiser.
    public abstract String a();

    // Body.
    public abstract String b();

    // Call to action.
    public abstract String c();

    // Headline.
    public abstract String d();

    // Price.
    public abstract String e();

    // Star rating.
    public abstract Double f();

    // Store.
    public abstract String g();

    // Video controller.
    public abstract q_2 h();
}
