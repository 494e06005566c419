// Stand-in for Play Billing 1.x (Maven Central serves only 4.x): details of a SKU (no prices here,
// as there is no Play Store to ask).
package com.android.billingclient.api

class SkuDetails(val sku: String, val type: String?) {
    override fun toString() = "SkuDetails(sku=$sku, type=$type)"
}
