/*
 * Names the push events the payload mapper accepts. Each id string equals its constant name, and
 * every constant needs a branch in PayloadMapper.getPayloadById.
 */
package com.torvarex.omivoyage.push_notifications.data

enum class EventID(val id: String) {
    chatMessage("chatMessage"),
    newRequest("newRequest"),
    acceptedRequest("acceptedRequest"),
    declinedRequest("declinedRequest"),
    priceChanged("priceChanged"),
    buyerPaid("buyerPaid"),
    passportApproved("passportApproved"),
    passportRejected("passportRejected"),
    tripCompleted("tripCompleted"),
    feedbackLeft("feedbackLeft"),
    priceApproved("priceApproved")
}
