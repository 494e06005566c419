/*
 * User kinds that Gson reads from and writes as PRIMARY and FULL.
 */
package com.torvarex.entities.profile

import com.google.gson.annotations.SerializedName

enum class UserType {
    @SerializedName("PRIMARY") PRIMARY,
    @SerializedName("FULL") FULL
}
