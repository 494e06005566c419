// Stand-in for Play Billing 1.x (Maven Central serves only 4.x): connection callback of BillingClient.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResponseCode: Int)
    fun onBillingServiceDisconnected()
}
