/*
 * Request body pairing a push token with a language string.
 */
package com.torvarex.entities.profile

class PushTokenRequest(
    val pushToken: String,
    val lang: String
)
