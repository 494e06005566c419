/*
 * Optional city and country ids for each end; null counts as unset.
 */
package com.torvarex.entities.trip

open class PlaceFilter(
    var cityIdFrom: Long? = null,
    var cityIdTo: Long? = null,
    var countryIdFrom: Long? = null,
    var countryIdTo: Long? = null
)
