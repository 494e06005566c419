/*
 * Holds shared constants. A request started with code 7001 can be matched by comparing against
 * PAYMENT_REQUEST_CODE.
 */
package com.torvarex.omivoyage.utils

object AppConstants {
    const val PAYMENT_REQUEST_CODE = 7001
}
