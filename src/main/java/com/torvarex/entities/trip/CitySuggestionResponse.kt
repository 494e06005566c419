/*
 * Response that carries a list of city matches along with the status code and message held by
 * BaseApiResponse.
 */
package com.torvarex.entities.trip

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class CitySuggestionResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data") val suggestions: List<CitySuggestion>
) : BaseApiResponse(statusCode, message)
