/*
 * One country match: its id, its name and a lang value.
 */
package com.torvarex.entities.trip

class CountrySuggestion(
    val countryId: Long,
    val country: String,
    val lang: String
)
