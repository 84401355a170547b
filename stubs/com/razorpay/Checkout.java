// Stand-in for the Razorpay checkout (billing is not rebuilt): every payment answers unpaid.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {
    /** Answers the activity, when it listens, that the payment was not made. */
    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            activity.runOnUiThread(() -> ((PaymentResultListener) activity).onPaymentError(0, "Payment was not completed"));
        }
    }
}
