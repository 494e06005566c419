/*
 * Maps each AppLang value to a language code: CN gives "zh" and the others give their lowercase
 * name. Since the when has no else branch, each new AppLang value needs its own branch here.
 */
package com.torvarex.omivoyage.utils.locale

import com.torvarex.entities.profile.AppLang
import com.torvarex.entities.profile.AppLang.*

fun parseLocale(lang: AppLang) = when (lang) {
    EN -> "en"
    RU -> "ru"
    FR -> "fr"
    CN -> "zh"
    ES -> "es"
    IT -> "it"
    PT -> "pt"
    PL -> "pl"
}
