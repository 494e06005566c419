// Stand-in for Play Billing 1.x (Maven Central serves only 4.x): SKU details callback.
package com.android.billingclient.api

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>)
}
