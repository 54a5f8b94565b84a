/*
 * Creating the manager builds the billing client and starts its connection at once; the outcome
 * goes to a SwitchCallback of kind 25 that holds this manager.
 */
package shtv.Shadeeds.youtivi.base.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SwitchCallback;

/**
 * The app's in-app purchase client. Once connected it looks up the in-app product; the details
 * it gets back are kept in productDetails.
 */
public class BillingManager {
    /** The SwitchCallback kind that hears this manager's connection. */
    private static final int CONNECTION = 25;

    public boolean isConnected;
    /** The Play Billing client. */
    public Object billingClient;
    /**
     * Empty until product details arrive.
     */
    public List productDetails = new ArrayList();

    public BillingManager(Context context) {
        i4.a_2 client = new i4.a_2(context);
        billingClient = client;
        client.startConnection(new SwitchCallback(CONNECTION, this));
    }
}
