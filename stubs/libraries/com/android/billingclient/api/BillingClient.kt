// Stand-in for Play Billing 1.x (Maven Central serves only 4.x, whose API differs): there is no
// Google Play here, so this client never charges or grants anything. It connects at once, answers
// queries from the purchases held in [BillingClient.purchasesForTests] (empty: the user is unpaid),
// and launchBillingFlow reports USER_CANCELED without making a purchase.
@file:Suppress("UNUSED_PARAMETER")

package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponse {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(requireNotNull(listener) { "a PurchasesUpdatedListener is required" })
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResponse.OK)
    }

    /** Held purchases (of any type); none unless a test added some. */
    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
            Purchase.PurchasesResult(BillingResponse.OK, purchasesForTests.toMutableList())

    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(BillingResponse.OK, purchasesForTests.toList())

    /** Details (sku and type) of every requested SKU. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(BillingResponse.OK, params.skusList.map { SkuDetails(it, params.skuType) })

    /** No Play Store to buy from: the flow ends as if the user canceled it; nothing is purchased. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null)
        return BillingResponse.USER_CANCELED
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /**
         * Tests only: the purchases the (absent) store holds for this user. No production path adds
         * to it, so the app sees an unpaid user unless test code adds a [Purchase] here.
         */
        @JvmField
        val purchasesForTests: MutableList<Purchase> = CopyOnWriteArrayList()
    }
}
