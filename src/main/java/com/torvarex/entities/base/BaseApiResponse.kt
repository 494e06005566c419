/*
 * Holds a reply's status code and message. The reply counts as successful only when statusCode
 * equals 200.
 */
package com.torvarex.entities.base

open class BaseApiResponse(
    var statusCode: Int,
    val message: String
) {
    val isSuccessful: Boolean
        get() = StatusCode.SUCCESS.value == statusCode
}
