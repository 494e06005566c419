/*
 * Text to search places by, with a country id that defaults to null.
 */
package com.torvarex.entities.trip

class SearchPlaceRequest(
    val searchEntry: String,
    val countryId: Long? = null
)
