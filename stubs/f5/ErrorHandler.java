// Stand-in for AdColony's error callback of an ad container.
package f5;

import android.view.View;

public interface ErrorHandler {
    void onError(View view, ErrorType type, String message);
}
