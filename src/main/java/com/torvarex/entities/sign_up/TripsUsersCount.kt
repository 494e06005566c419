/*
 * Holds the user and trip totals that TripsUsersCountResponse carries as its data.
 */
package com.torvarex.entities.sign_up

class TripsUsersCount(
        val usersCount: Long,
        val tripsCount: Long
)
