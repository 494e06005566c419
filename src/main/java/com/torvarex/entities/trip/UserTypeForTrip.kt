/*
 * Roles a user can hold on a trip: buyer or traveller.
 */
package com.torvarex.entities.trip

enum class UserTypeForTrip {
    BUYER,
    TRAVELLER
}
