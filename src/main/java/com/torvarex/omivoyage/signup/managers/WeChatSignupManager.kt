/*
 * Starts a WeChat sign-in from an Activity through the WeChat Open SDK. The SDK handle lives in
 * the companion and is shared by every instance, so initApi must run before login; login only
 * sends the authorization request and logs the boolean it gets back.
 */
package com.torvarex.omivoyage.signup.managers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.toast

class WeChatSignupManager(val activity: Activity) {

    companion object: AnkoLogger {

        val APP_ID = "YOUR_WECHAT_APP_ID"
        val APP_SECRET = "YOUR_WECHAT_APP_SECRET"

        /**
         * Stays null until initApi runs.
         */
        var api: IWXAPI? = null

        fun initApi(context: Context) {
            api = WXAPIFactory.createWXAPI(context, APP_ID, false)
            val registered = api?.registerApp(APP_ID)
            info("WeChat App Registered = " + registered)
        }
    }

    fun login() {

        api?.let {
            if (!it.isWXAppInstalled()) {
                activity.toast("Please install WeChat App")
                return
            }
        }

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "com.torvarex.omivoyage"

        // If initApi never ran, no request is sent and success is logged as null.
        val success = api?.sendReq(req)
        Log.d(WeChatSignupManager::class.java.simpleName, "Is Successful request = " + success)
    }
}
