package u2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the colour-picker library's dialog builder: an AppCompat AlertDialog whose view is
 * the colour wheel `c`.
 */
public class c_2 {
    public final AlertDialog.Builder a;
    public final t2.c_2 c;

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c = new t2.c_2(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        c.setPadding(padding, padding, padding, padding);
        a.setView(c);
    }

    // The initial colour.
    public c_2 a(int color) {
        c.setColor(color);
        return this;
    }

    public c_2 a(t2.c_2.c_3 wheelType) {
        c.setWheelType(wheelType);
        return this;
    }

    public AlertDialog a() {
        return a.create();
    }
}
