/*
 * Carries a message for a failed trip request, and extends Throwable directly, so catch blocks for
 * Exception do not catch it.
 */
package com.torvarex.domain.use_cases.trips.exception

class TripRequestException(message: String) : Throwable(message)
