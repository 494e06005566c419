/*
 * Contract for items grouped by day: DateGrouper reads createdAt as epoch milliseconds and sets
 * isEndOfGroup.
 */
package com.torvarex.entities.base

interface DateGroupable {
    var isEndOfGroup: Boolean
    val createdAt: Long
}
