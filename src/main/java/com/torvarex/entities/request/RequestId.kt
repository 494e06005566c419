/*
 * Holds a single request id and serves as the data of MakeRequestResponse.
 */
package com.torvarex.entities.request

class RequestId(
        val id: Long
)
