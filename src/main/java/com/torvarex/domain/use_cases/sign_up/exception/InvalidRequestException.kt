/*
 * A Throwable with no message or cause, so callers can tell it apart only by its type.
 */
package com.torvarex.domain.use_cases.sign_up.exception

class InvalidRequestException : Throwable()
