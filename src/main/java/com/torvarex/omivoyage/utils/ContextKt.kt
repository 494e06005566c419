/*
 * Extension functions give Android activities and contexts fragment managers, activity recreation,
 * dp and pixel conversion, screen size, a background check and locale access, most of them by
 * handing the receiver to JavaWrapper. The top-level functions marked with @JvmName let Java
 * callers use several of these as plain static calls that take the receiver as their first
 * argument. No state is kept between calls, and the current language is read from
 * PreferencesHelper.
 */
package com.torvarex.omivoyage.utils

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.graphics.Point
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.WindowManager
import com.torvarex.entities.profile.AppLang
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import java.util.Locale

fun Activity.fragmManager(): FragmentManager = JavaWrapper().fragmentManager(this)

fun AppCompatActivity.supportFragmManager(): android.support.v4.app.FragmentManager? = JavaWrapper().supportFragmentManager(this)

fun FragmentActivity.fragmentManager(): FragmentManager = JavaWrapper().fragmentManager(this)

fun Activity.recreateActivity() {
    JavaWrapper.recreate(this)
}

/**
 * Converts by dpi divided by 160, multiplying first so that no fraction of the factor is lost. For
 * example, 240 dpi gives a factor of 1.5, so 10 dp becomes 15 px.
 */
fun Context.convertDpToPixel(dp: Int): Int {
    val density = resources.displayMetrics.densityDpi
    // Integer division truncates, so at 420 dpi one dp gives 420 / 160 = 2 px rather than 2.625.
    return dp * density / DisplayMetrics.DENSITY_DEFAULT
}

/**
 * Float arithmetic keeps fractions, so at 240 dpi, 15 px gives 15 / 1.5 = 10 dp.
 */
fun Context.convertPixelsToDp(px: Float): Float {
    val density = resources.displayMetrics.densityDpi.toFloat()
    return px / (density / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * The display fills the Point in place, and its x is the width in pixels.
 */
fun Context.getScreenWidth(): Int {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getSize(size)
    JavaWrapper().getSize(display, size)
    return size.x
}

fun Context.getScreenHeight(): Int {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    JavaWrapper().getSize(display, size)
    return size.y
}

fun isInBackground(): Boolean = JavaWrapper.isInBackground()

/**
 * Null comes back if PreferencesHelper.getInstance returns null or no language is stored.
 */
fun Context.getCurrentLocale(): AppLang? = PreferencesHelper.getInstance(this)?.currentLang

fun Context.setLocale(locale: Locale) {
    JavaWrapper.setLocale(this, locale)
}

@JvmName("fragmManagerOf") fun fragmManager(activity: Activity): FragmentManager = activity.fragmManager()

@JvmName("supportFragmManagerOf") fun supportFragmManager(activity: AppCompatActivity): android.support.v4.app.FragmentManager? = activity.supportFragmManager()

/**
 * A distinct JVM name is needed for the same clash with the extension's compiled
 * getScreenWidth(Context).
 */
@JvmName("getScreenWidthOf") fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("convertDpToPixelOf") fun convertDpToPixel(context: Context, dp: Int): Int = context.convertDpToPixel(dp)
