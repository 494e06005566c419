package com.torvarex.entities.base

import java.util.Calendar

class DateGrouper {

    /**
     * Marks current as ending its group when next falls on a different day. Does nothing if either
     * is null.
     */
    fun setGroupBorder(current: DateGroupable?, next: DateGroupable?) {
        if (current != null && next != null) {

            // Uses the device's default time zone, so the grouping follows local calendar days.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = current.createdAt
            val day1 = Pair(calendar[Calendar.YEAR], calendar[Calendar.DAY_OF_YEAR])
            calendar.timeInMillis = next.createdAt
            val day2 = Pair(calendar[Calendar.YEAR], calendar[Calendar.DAY_OF_YEAR])
            // Year and day of year together tell calendar days apart.
            current.isEndOfGroup = day1 != day2
        }
    }
}
