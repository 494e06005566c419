/*
 * Open response whose nullable tokenResponse Gson reads from the JSON "data" field, while
 * statusCode and message go to BaseApiResponse.
 */
package com.torvarex.entities.sign_up

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

open class SignUpResponse(
        statusCode: Int,
        message: String,
        @SerializedName("data")
        var tokenResponse: TokenResponse?
) : BaseApiResponse(statusCode, message)
