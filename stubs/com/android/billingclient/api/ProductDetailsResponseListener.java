// Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener: hears the
// answer to a product-details query (the list holds the products' details).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(i4.d_2 billingResult, List productDetailsList);
}
