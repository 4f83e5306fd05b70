// Stand-in for AdMob's AdLoader (scrambled name). It never loads an ad: no ad is served here, so
// a request does nothing and the builder's listeners are never called.
package h3;

import android.content.Context;

import h4.pk2;

public class d_2 {
    public final Context context;
    public final pk2 builder;

    public d_2(Context context, pk2 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(e_2 request) {
    }
}
