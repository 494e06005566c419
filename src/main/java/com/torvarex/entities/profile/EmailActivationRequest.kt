/*
 * Pairs a nullable email address with a nullable integer code.
 */
package com.torvarex.entities.profile

class EmailActivationRequest(
    val email: String?,
    val code: Int?
)
