/*
 * Sends a new push token to the backend when the messaging library refreshes it. onTokenRefresh
 * reads the new device token and the stored access token. It calls the update use case with the
 * device token and the current language code. The reply is only logged, and errors are printed.
 */
package com.torvarex.omivoyage.push_notifications.services

import com.torvarex.domain.use_cases.profile.UpdatePushTokenUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.PushTokenRequest
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

import io.reactivex.observers.DefaultObserver

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AppInstanceIdService : FirebaseInstanceIdService(), AnkoLogger {

    private val pushTokenUsecase = UpdatePushTokenUsecaseImpl()


    override fun onTokenRefresh() {
        super.onTokenRefresh()
        val deviceToken = FirebaseInstanceId.getInstance().token
        val accessToken = PreferencesHelper.getInstance(applicationContext)?.token
        // If either token is missing, no request is made, and this refresh is not retried here.
        if (deviceToken != null && accessToken != null) {
            pushTokenUsecase.updateToken(object : DefaultObserver<BaseApiResponse>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: BaseApiResponse) {
                    info("Updating push token is ${t.isSuccessful}")
                }

            }, accessToken, PushTokenRequest(deviceToken, PreferencesHelper.getInstance(applicationContext)!!.currentLang.code))
        }
    }
}
