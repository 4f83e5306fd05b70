// Stand-in for Razorpay's PaymentResultListener: the activity that hears how a checkout ended.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String description);
}
