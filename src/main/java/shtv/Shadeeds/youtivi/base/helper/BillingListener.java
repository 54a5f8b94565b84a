/*
 * Two callbacks: one with the setup result, one when the connection drops.
 */
package shtv.Shadeeds.youtivi.base.helper;

/**
 * Hears the billing client's connection state.
 */
public interface BillingListener {
    void onBillingSetupFinished(i4.d_2 billingResult);

    void onBillingDisconnected();
}
