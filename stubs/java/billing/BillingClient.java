package billing;

import android.app.Activity;

/**
 * Stand-in for the payment service, which can't be had here: every payment answers unpaid.
 */
public class BillingClient {
    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    public static void pay(Activity activity, String productId, PayCallback callback) {
        callback.onPayResult(false);
    }
}
