/*
 * Describes one chat tied to a trip. The four ids are read-only, while every other field,
 * including agreementPrice and requestStatus, is var and can be updated in place.
 */
package com.torvarex.entities.chat

import com.torvarex.entities.request.RequestStatus

open class ChatDetails(
    val id: Long,
    val tripId: Long,
    val travelerId: Long,
    val buyerId: Long,
    var agreementPrice: Double,
    var chatterName: String,
    var isTraveler: Boolean,
    var requestStatus: RequestStatus,
    var isBuyerPostedComment: Boolean,
    var isTravelerPostedComment: Boolean,
    var isSharingLocationBuyer: Boolean,
    var isSharingLocationTraveler: Boolean,
    var createdAt: Long
)
