/*
 * Builds a context whose configuration carries the language saved in the preferences, and also
 * makes that language the default for the process.
 */
package com.torvarex.omivoyage.utils.locale

import android.content.Context
import android.content.res.Configuration

import com.torvarex.omivoyage.utils.data.PreferencesHelper

import java.util.Locale

/**
 * Applies the app language saved in the preferences to each activity's context.
 */
object LocaleHelper {

    @JvmStatic
    fun onAttach(context: Context): Context {
        val locale = Locale(parseLocale(PreferencesHelper.getInstance(context)!!.getCurrentLang()))
        // Sets the default for the whole process, so it affects every later Locale.getDefault()
        // call, not only this context.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // The given context is left unchanged, so callers have to use the one returned here.
        return context.createConfigurationContext(configuration)
    }
}
