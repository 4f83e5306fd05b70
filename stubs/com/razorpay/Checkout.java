// Stand-in for Razorpay's Checkout. No payment service is reachable here: every open ends in a
// payment error to the activity's PaymentResultListener, and no payment is ever reported.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 2;

    // Nothing to fetch ahead: there is no payment service.
    public static void preload(Context context) {
    }

    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final String message = "Payment of " + options.optString("amount") + " " + options.optString("currency")
                + " failed: no payment service";
        // The answer comes after open returns, as from a checkout screen
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ((PaymentResultListener) activity).onPaymentError(NETWORK_ERROR, message);
            }
        });
    }
}
