/*
 * Application class that sets up shared libraries once per process, before any screen opens.
 * onCreate sets the default Calligraphy font, initialises the VK SDK and registers the WeChat API
 * through WeChatSignupManager. onTerminate unregisters that WeChat API again. generateHashkey logs
 * a Base64 digest of each signing certificate of the package.
 */
package com.torvarex.omivoyage.base

import android.app.Application
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.signup.managers.WeChatSignupManager
import com.vk.sdk.VKSdk
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.jetbrains.anko.AnkoLogger
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class OmivoyageApp : Application(), AnkoLogger {

    override fun onCreate() {
        super.onCreate()

        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build())

        VKSdk.initialize(applicationContext)

        WeChatSignupManager.initApi(this)
    }

    /**
     * Makes a SHA-1 digest of each signature and logs it under the "KeyHash:" tag. A missing
     * package or algorithm is logged at debug level instead of being thrown.
     */
    fun generateHashkey() {
        try {
            val info = packageManager.getPackageInfo("com.torvarex.omivoyage", PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.i("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(OmivoyageApp::class.simpleName, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            Log.d(OmivoyageApp::class.simpleName, e.message, e)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        WeChatSignupManager.api?.unregisterApp()
    }
}
