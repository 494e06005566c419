/*
 * Wraps a Play Billing client for one yearly subscription product and syncs the result to the user
 * profile. Each public call first goes through establishConection, which runs its action at once
 * on a ready client or after a successful setup, so callers get results only through callbacks.
 * Updates from the purchase flow go to the listener passed in, not to these callbacks.
 * updateSubStatus chains queryPurchases with a profile edit that sets the subscription flag to
 * true or false.
 */
package com.torvarex.omivoyage.payment

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.torvarex.domain.use_cases.profile.EditProfileUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.omivoyage.profile.MyProfileSource

import io.reactivex.observers.DefaultObserver

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class SubscriptionController(val activity: Activity, private var purchasesUpdatedListener: PurchasesUpdatedListener) : AnkoLogger {
    companion object {
        val SUBSCRIPTION = "1year_buyer_subscription"
    }
    private var billingClient: BillingClient? = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .build()


    private fun establishConection(action: () -> Unit) {
        // If setup returns a non-OK code or the service disconnects, the action never runs and the
        // caller's callback is not called.
        if (billingClient?.isReady!!) {
            action()
            return
        }

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponseCode: Int) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    action()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    fun queryCurrentSubscriptions(callback: (List<Purchase>) -> Unit) {
        establishConection {
            // Non-OK responses are dropped, so the callback fires only on success.
            billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, PurchaseHistoryResponseListener { responseCode, result ->
                if (responseCode == BillingClient.BillingResponse.OK) {
                    info(result)
                    callback(result)
                }
            })
        }
    }

    fun querySubscriptionDetails(callback: (List<SkuDetails>) -> Unit) {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()

        skuDetailsParamsBuilder.setSkusList(mutableListOf(SUBSCRIPTION)).setType(BillingClient.SkuType.SUBS)

        establishConection {
            // Unlike the history query, this callback runs for any response code, so it may
            // receive an error response's list.
            billingClient?.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), SkuDetailsResponseListener { responseCode, skuDetailsList ->
                info("Sub details $skuDetailsList")
                callback(skuDetailsList)
            })
        }
    }

    /**
     * The callback gets launchBillingFlow's response code, or null if billingClient is null; the
     * purchase itself arrives later through purchasesUpdatedListener.
     */
    fun purchaseSubscription(callback: (Int?) -> Unit) {
        establishConection {
            val flowParam = BillingFlowParams.newBuilder()
                    .setSku(SUBSCRIPTION)
                    .setAccountId(MyProfileSource.profile?.email)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
            info("Purchasing...")
            val purchaseResponse = billingClient?.launchBillingFlow(activity, flowParam)
            callback(purchaseResponse)
        }
    }

    fun queryPurchases(callback: (MutableList<Purchase>?) -> Unit) {
        establishConection {

            // This query returns its result directly, so the callback runs within the same action.
            val purchaseResult = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)

            info(purchaseResult?.responseCode)
            info(purchaseResult?.purchasesList)
            // The list is passed on whatever responseCode says, so it may be null.
            callback(purchaseResult?.purchasesList)
        }
    }

    /**
     * The observer ignores both the result and any error of the profile edit.
     */
    fun updateSubStatus(token: String) {
        queryPurchases {
            val observer = object : DefaultObserver<BaseApiResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: BaseApiResponse) {

                }

                override fun onError(e: Throwable) {

                }

            }
            val editProfileUsecaseImpl = EditProfileUsecaseImpl()
            if (it != null) {
                for (purchase in it) {
                    // Stops at the first match, so only one true edit is sent. For example,
                    // purchases [other, SUBSCRIPTION] send one true edit and skip the false edit
                    // below.
                    if (SUBSCRIPTION == purchase.sku) {
                        editProfileUsecaseImpl.edit(observer, token, EditProfileRequest(subscription = true))
                        info("Subscription exists")
                        return@queryPurchases

                    }
                }
            }

            // Reached when the list is null, empty, or lacks the product.
            editProfileUsecaseImpl.edit(observer, token, EditProfileRequest(subscription = false))
            info("Subscription not exists")


        }

    }
}
