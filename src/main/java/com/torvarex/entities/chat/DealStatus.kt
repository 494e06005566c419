/*
 * Deal states. Each SerializedName repeats its constant's name, so the JSON string stays the same
 * if a constant is renamed.
 */
package com.torvarex.entities.chat

import com.google.gson.annotations.SerializedName

enum class DealStatus {
    @SerializedName("NOT_PAID")
    NOT_PAID,
    @SerializedName("PAID")
    PAID,
    @SerializedName("CANCELED")
    CANCELED,
    @SerializedName("COMPLETED")
    COMPLETED,
    @SerializedName("APPROVED_PRICE")
    APPROVED_PRICE,
    @SerializedName("ACTIVE")
    ACTIVE
}
