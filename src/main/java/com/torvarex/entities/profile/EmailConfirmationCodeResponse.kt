/*
 * Response with only a status code and a message, both passed to BaseApiResponse.
 */
package com.torvarex.entities.profile

import com.torvarex.entities.base.BaseApiResponse

class EmailConfirmationCodeResponse(
    statusCode: Int,
    message: String
) : BaseApiResponse(statusCode, message)
