package com.torvarex.entities.payment

/**
 * value is the ISO 4217 code shown with a price.
 */
enum class Currency(val value: String) {
    USD("USD")
}
