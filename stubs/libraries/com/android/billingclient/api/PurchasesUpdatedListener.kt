// Stand-in for Play Billing 1.x (Maven Central serves only 4.x, with another signature): result of a
// billing flow.
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?)
}
