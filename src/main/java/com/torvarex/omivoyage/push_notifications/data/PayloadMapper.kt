/*
 * Builds a NotificationPayload from a push message's key-value data, based on its event type.
 * Every payload starts from base, which copies only navigationId. Event-specific helpers then
 * parse the ids that event carries.
 */
package com.torvarex.omivoyage.push_notifications.data

class PayloadMapper {

    private fun newRequest(data: Map<String, String?>): NotificationPayload= base(data).apply {
        // A missing tripId key yields null rather than the default 0. A non-numeric value throws
        // NumberFormatException.
        tripId = data["tripId"]?.toLong() }

    private fun requestAccepted(data: Map<String, String?>): NotificationPayload= base(data).apply {
        tripId = data["tripId"]?.toLong() }

    private fun requestDeclined(data: Map<String, String?>): NotificationPayload= base(data).apply {
        tripId = data["tripId"]?.toLong() }

    private fun chatIdPayload(data: Map<String, String?>): NotificationPayload= base(data).apply {
        chatId = data["chatId"]?.toLong() }

    private fun tripCompletedPayload(data: Map<String, String?>): NotificationPayload =
            base(data).apply {
                // tripCompleted carries both chatId and userId, but no tripId.
                chatId = data["chatId"]?.toLong()
                userId = data["userId"]?.toLong()
            }

    fun base(data: Map<String, String?>): NotificationPayload= NotificationPayload(
                navigationId = data["navigationId"]
        )

    /**
     * The when covers every EventID, so a new constant needs a branch here. Passport events carry
     * only navigationId.
     */
    fun getPayloadById(id: EventID, data: Map<String, String?>) = when (id) {
        EventID.newRequest -> newRequest(data)
        EventID.acceptedRequest -> requestAccepted(data)
        EventID.passportApproved -> base(data)
        EventID.passportRejected -> base(data)
        EventID.priceChanged -> chatIdPayload(data)
        EventID.buyerPaid -> chatIdPayload(data)
        EventID.tripCompleted -> tripCompletedPayload(data)
        EventID.feedbackLeft -> chatIdPayload(data)
        EventID.declinedRequest -> requestDeclined(data)
        EventID.chatMessage -> chatIdPayload(data)
        EventID.priceApproved -> chatIdPayload(data)
    }
}
