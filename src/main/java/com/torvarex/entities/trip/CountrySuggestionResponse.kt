/*
 * Response that carries a list of country matches along with the status code and message held by
 * BaseApiResponse.
 */
package com.torvarex.entities.trip

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class CountrySuggestionResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data") val countries: List<CountrySuggestion>
) : BaseApiResponse(statusCode, message)
