/*
 * Writes the billing client's product-details answer straight into a BillingManager field,
 * replacing whatever list that field held before.
 */
package shtv.Shadeeds.youtivi.base.helper;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the in-app product details the billing client looked up for a BillingManager.
 */
public final class InAppPurchasesCallback implements ProductDetailsResponseListener {
    private final BillingManager billingManager;

    public InAppPurchasesCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onProductDetailsResponse(i4.d_2 billingResult, List productDetailsList) {
        // An empty list, never null, is stored unless field a is 0 and a list arrived, so readers
        // of productDetails need no null check.
        billingManager.productDetails = billingResult.a == 0 && productDetailsList != null ? productDetailsList : new ArrayList();
    }
}
