/*
 * Gson fills token from the JSON field access_token and expiresIn from expires_in.
 */
package com.torvarex.entities.sign_up

import com.google.gson.annotations.SerializedName

class LinkedInAccessToken(
        @SerializedName("access_token")
        val token: String,
        @SerializedName("expires_in")
        val expiresIn: Long
)
