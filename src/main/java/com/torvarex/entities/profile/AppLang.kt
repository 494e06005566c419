/*
 * Supported language codes, where each constant's code equals its own name.
 */
package com.torvarex.entities.profile

enum class AppLang(val code: String) {
    EN("EN"), RU("RU"), FR("FR"), CN("CN"), ES("ES"), PL("PL"), PT("PT"), IT("IT")
}
