/*
 * One city match: city and country ids, their names and a lang value.
 */
package com.torvarex.entities.trip

class CitySuggestion(
    val cityId: Long,
    val countryId: Long,
    val city: String,
    val country: String,
    val lang: String
)
