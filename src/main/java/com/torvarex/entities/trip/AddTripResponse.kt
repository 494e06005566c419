/*
 * Response to adding a trip, carrying the status code and message through BaseApiResponse.
 */
package com.torvarex.entities.trip

import com.torvarex.entities.base.BaseApiResponse

open class AddTripResponse(
    statusCode: Int,
    message: String,
    id: Int
) : BaseApiResponse(statusCode, message)
