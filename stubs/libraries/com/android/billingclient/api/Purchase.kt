// Stand-in for Play Billing 1.x (Maven Central serves only 4.x): a purchase, read from its JSON
// (productId, purchaseToken) as the store would send it.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.optString("productId")
    val purchaseToken: String get() = json.optString("purchaseToken")

    override fun toString() = "Purchase. Json: $originalJson"

    class PurchasesResult(val responseCode: Int, val purchasesList: MutableList<Purchase>?)
}
