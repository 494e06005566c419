package com.torvarex.entities.sign_up

/**
 * The session token that every later backend call sends in its "token" header.
 */
class TokenResponse(
        val token: String
)
