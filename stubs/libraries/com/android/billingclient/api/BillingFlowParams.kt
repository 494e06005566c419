// Stand-in for Play Billing 1.x (Maven Central serves only 4.x, without setSku): what to buy.
package com.android.billingclient.api

class BillingFlowParams private constructor(val sku: String?, val skuType: String?, val accountId: String?) {

    class Builder internal constructor() {
        private var sku: String? = null
        private var type: String? = null
        private var accountId: String? = null
        fun setSku(sku: String) = apply { this.sku = sku }
        fun setType(type: String) = apply { this.type = type }
        fun setAccountId(accountId: String?) = apply { this.accountId = accountId }
        fun build() = BillingFlowParams(sku, type, accountId)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
