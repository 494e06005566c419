/*
 * Lists the request states, and each constant's SerializedName and status string both equal its
 * own name, so Gson's JSON text and the status property always agree.
 */
package com.torvarex.entities.request

import com.google.gson.annotations.SerializedName

enum class RequestStatus(val status: String) {
    @SerializedName("PENDING") PENDING("PENDING"),
    @SerializedName("ACCEPTED") ACCEPTED("ACCEPTED"),
    @SerializedName("DECLINED") DECLINED("DECLINED"),
    @SerializedName("CLOSED") CLOSED("CLOSED"),
    @SerializedName("APPROVED_PRICE") APPROVED_PRICE("APPROVED_PRICE")
}
