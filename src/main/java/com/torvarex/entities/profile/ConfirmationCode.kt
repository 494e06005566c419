/*
 * Open holder of one integer agreement code, so other classes can extend it.
 */
package com.torvarex.entities.profile

open class ConfirmationCode(
    val agreementCode: Int
)
