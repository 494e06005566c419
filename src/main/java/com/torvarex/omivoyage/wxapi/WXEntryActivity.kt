/*
 * Receives WeChat SDK callbacks for sign-up: onCreate and onNewIntent pass the launching intent to
 * the shared WeChatSignupManager.api, which calls back onReq or onResp on this activity. When an
 * auth response succeeds, onResp builds a token query from the app credentials and the returned
 * code. It then fetches the user profile, maps it to a WeChatProfileParcel and opens
 * SignUpActivity with it. Denied, cancelled and unknown auth results just finish the activity,
 * while responses of other types are only logged.
 */
package com.torvarex.omivoyage.wxapi

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.torvarex.domain.use_cases.sign_up.WeChatGetUserProfileUsecaseImpl
import com.torvarex.omivoyage.entity_mapping.WeChatProfileParcel
import com.torvarex.omivoyage.signup.managers.WeChatSignupManager
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler, AnkoLogger {

    companion object {

        val WE_CHAT_BROADCAST = "we_chat_broadcast"
        /**
         * Extra key under which SignUpActivity receives the WeChatProfileParcel built in onResp.
         */
        val WE_CHAT_INFO_EXTRA = "we_chat_info"

    }

    override fun onResp(baseResp: BaseResp?) {
        val code = baseResp?.errCode
        val errString = baseResp?.errStr
        info("WeiXin onResp==============" + " type[${baseResp?.type}]" + " :errCode[" + code + "],errmsg[" + errString + "]")
        // If baseResp is null, type is null and this check fails, so a null response is only
        // logged and the activity stays open.
        if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (code) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The cast relies on every COMMAND_SENDAUTH response being a SendAuth.Resp.
                    val authCode = (baseResp as SendAuth.Resp).code

                    // Exchange the auth code for the user's profile
                    val queryMap = HashMap<String, String>()
                    queryMap.put("appid", WeChatSignupManager.APP_ID)
                    queryMap.put("secret", WeChatSignupManager.APP_SECRET)
                    queryMap.put("code", authCode)
                    queryMap.put("grant_type", "authorization_code")

                    val usecase = WeChatGetUserProfileUsecaseImpl()

                    // Both the success and error callbacks call finish(), so the activity closes
                    // whether or not the profile lookup works.
                    usecase.getUserProfile(queryMap)
                            .map { WeChatProfileParcel(it.picture, it.nickname) }
                            .subscribe({

                                val intent = Intent(this@WXEntryActivity, SignUpActivity::class.java)
                                intent.putExtra(WE_CHAT_INFO_EXTRA,it)
                                intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()

                            }, {
                                it.printStackTrace()
                                finish()
                            })

                    // This logs right after subscribing, so it can appear before the profile
                    // result arrives.
                    info("WeChat Auth OK")
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    info("WeChat Auth denied")
                    finish()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    info("WeChat Auth cancel")
                    finish()
                }
                else -> {
                    info("WeChat Auth unknown error")
                    finish()
                }
            }
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        info("WeiXin onReq==============:" + baseReq)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        info("On Create")

        // api is nullable, so if it is not set, nothing is handled and no callback ever finishes
        // this activity.
        WeChatSignupManager.api?.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        info("On New Intent")

        // Replacing the stored intent makes later getIntent() calls return this new intent rather
        // than the original launch intent.
        setIntent(intent)

        WeChatSignupManager.api?.handleIntent(intent, this)
    }
}
