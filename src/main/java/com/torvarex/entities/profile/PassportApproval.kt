/*
 * Passport review states; each SerializedName equals its constant name, so Gson reads and writes
 * those exact strings.
 */
package com.torvarex.entities.profile

import com.google.gson.annotations.SerializedName

enum class PassportApproval {
    @SerializedName("NOT_APPROVED") NOT_APPROVED,
    @SerializedName("PENDING") PENDING,
    @SerializedName("APPROVED") APPROVED,
    @SerializedName("REJECTED") REJECTED
}
