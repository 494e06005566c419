/*
 * Open response; Gson maps the JSON "data" object to profile, and status code and message go to
 * BaseApiResponse.
 */
package com.torvarex.entities.profile

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

open class ProfileResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    val profile: Profile
) : BaseApiResponse(statusCode, message)
