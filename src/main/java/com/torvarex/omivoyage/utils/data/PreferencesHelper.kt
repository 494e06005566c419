/*
 * Stores the auth token, an enters count and the app language in a private SharedPreferences file
 * behind a lazily created singleton. The constructor is private, and getInstance sets the
 * companion instance before returning it. Most instance methods read and write through that
 * companion copy, so they reach real storage once getInstance has run.
 */
package com.torvarex.omivoyage.utils.data

import android.content.Context
import android.content.SharedPreferences

import com.torvarex.entities.profile.AppLang

import java.util.Locale

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class PreferencesHelper private constructor(context: Context): AnkoLogger {

   private val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object{
        private val SHARED_PREFERENCES_NAME = "omivoyage_preferences"
        val TOKEN_KEY = "token_key"
        val COUNT_ENTERS_KEY = "enters_key"
        val LANG_KEY = "lang_key"
        private var preference: PreferencesHelper? = null

        // Only the first call's context opens the preferences file; contexts passed on later calls
        // are ignored.
        fun getInstance (context: Context): PreferencesHelper? {
            if (preference == null) {
                preference = PreferencesHelper(context)
            }
            return preference
        }
    }

    /**
     * Removes the token, the enters count and the language together.
     */
    fun clearPreferences () {
        sharedPreferences.edit().clear().apply()
    }

    fun saveToken (token: String) {
        preference?.sharedPreferences?.edit()?.putString(TOKEN_KEY, token)?.apply()
    }

    /** The same values as getToken, getEntersCount and getCurrentLang, read as properties. */
    val token: String? @JvmName("token") get() = getToken()
    val entersCount: Int? @JvmName("entersCount") get() = getEntersCount()
    val currentLang: AppLang @JvmName("currentLang") get() = getCurrentLang()

    fun getToken (): String? {
        return preference?.sharedPreferences?.getString(TOKEN_KEY, null)
    }

    fun saveEntersCount(count: Int) {
        preference?.sharedPreferences?.edit()?.putInt(COUNT_ENTERS_KEY, count)?.apply()
    }

    fun getEntersCount(): Int? {
        // Returns 3 when no count has been saved.
        return preference?.sharedPreferences?.getInt(COUNT_ENTERS_KEY, 3)
    }

    fun saveCurrentLang(lang: String) {
        preference?.sharedPreferences?.edit()?.putString(LANG_KEY, lang)?.apply()
    }

    /**
     * Reads the saved language name and falls back to the upper-cased device language, so "de"
     * becomes "DE"; a name with no matching AppLang constant, such as "XX", makes valueOf throw
     * and the catch returns EN.
     */
    fun getCurrentLang(): AppLang {
        val deviceLanguage = Locale.getDefault().language.toUpperCase()
        info(deviceLanguage)
        return try {
            val lang = preference?.sharedPreferences?.getString(LANG_KEY, Locale.getDefault().language.toUpperCase())
            AppLang.valueOf(lang!!)
        } catch (e: IllegalArgumentException) {
            AppLang.valueOf("EN")
        }
    }
}
