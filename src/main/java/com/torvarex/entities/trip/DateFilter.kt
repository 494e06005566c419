/*
 * Optional date bounds for trips; TripFilter.isNotActive treats a null bound as unset.
 */
package com.torvarex.entities.trip

open class DateFilter(
    var from: Long? = null,
    var to: Long? = null
)
