/*
 * Gson maps the JSON "data" object to agreementCode, a ConfirmationCode wrapper around the integer
 * code.
 */
package com.torvarex.entities.profile

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class ConfirmationCodeResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    val agreementCode: ConfirmationCode
) : BaseApiResponse(statusCode, message)
