package com.torvarex.entities.meeting

/**
 * A user's position in degrees; the backend keeps the last one per user.
 */
class MeetingPosition(
    val latitude: Double,
    val longitude: Double
)
