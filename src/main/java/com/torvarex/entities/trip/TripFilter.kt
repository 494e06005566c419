/*
 * Groups date bounds, place ids and a minimum rating for trip searches, and every part starts out
 * empty.
 */
package com.torvarex.entities.trip

open class TripFilter(
    var dateFilter: DateFilter = DateFilter(),
    var placeFilter: PlaceFilter = PlaceFilter(),
    var minRating: Float? = null
) {

    /**
     * Returns true only when the rating, both dates and all four place ids are null, so setting
     * minRating to 4.0 alone makes it false.
     */
    fun isNotActive(): Boolean {
        return minRating == null &&
                (dateFilter.to == null && dateFilter.from == null) &&
                (placeFilter.cityIdTo == null && placeFilter.cityIdFrom == null &&
                        placeFilter.countryIdTo == null && placeFilter.countryIdFrom == null)
    }
}
