// Stand-in for Play Billing 1.x (Maven Central serves only 4.x): purchase history callback.
package com.android.billingclient.api

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(responseCode: Int, purchasesList: List<Purchase>)
}
