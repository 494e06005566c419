/*
 * City and country id pair; each id defaults to 0L when omitted.
 */
package com.torvarex.entities.trip

open class PlaceIds(
    var cityId: Long = 0L,
    var countryId: Long = 0L
)
