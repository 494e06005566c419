/*
 * Request body with a single email address that may be null.
 */
package com.torvarex.entities.profile

class EmailCodeRequest(
    val email: String?
)
