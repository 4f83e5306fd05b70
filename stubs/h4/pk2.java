// Stand-in for AdMob's ad loader builder (scrambled name): keeps what it is given. Its calls
// throw RemoteException, as the callers catch it.
package h4;

import android.content.Context;
import android.os.RemoteException;

public class pk2 {
    public final Context context;
    public final String adUnitId;
    public final db adapters;
    public e5_2 loadedListener;
    public k2_2 options;
    public aj2 adListener;

    public pk2(Context context, String adUnitId, db adapters) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapters = adapters;
    }

    public void a(e5_2 listener) throws RemoteException {
        loadedListener = listener;
    }

    public void a(k2_2 options) throws RemoteException {
        this.options = options;
    }

    public void a(aj2 listener) throws RemoteException {
        adListener = listener;
    }

    // Builds the loader: the loader works from this builder's settings.
    public pk2 L0() throws RemoteException {
        return this;
    }
}
