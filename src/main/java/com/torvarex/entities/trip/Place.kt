/*
 * City and country names for one end of a trip.
 */
package com.torvarex.entities.trip

open class Place(
    val city: String,
    val country: String
) {

    /**
     * Joins the two names with a comma, so "Paris" and "France" give "Paris, France".
     */
    override fun toString(): String {
        return "$city, $country"
    }
}
