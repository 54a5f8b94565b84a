// Stand-in for Play Billing's BillingClient (R8 name i4.a_2). There is no Play Store here, so this
// client sells nothing: setup answers OK, and a product-details query answers OK with no products,
// so nothing can be bought and the app stays unpaid. Answers come on the main thread, as Play
// Billing's do.
package i4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

import shtv.Shadeeds.youtivi.base.helper.BillingListener;

public class a_2 {

    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * The context is unused; no billing service is bound.
     */
    public a_2(Context context) {
    }

    /** Connects and tells {@code listener} that setup finished (OK). */
    public void startConnection(BillingListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new d_2(OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        // Only clears the flag; there is no service connection to unbind.
        ready = false;
    }

    /** queryProductDetailsAsync: answers with no product details. */
    public void d(g params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onProductDetailsResponse(new d_2(SERVICE_DISCONNECTED, "Service not connected."), new ArrayList());
                return;
            }
            listener.onProductDetailsResponse(new d_2(OK, ""), new ArrayList());
        });
    }
}
