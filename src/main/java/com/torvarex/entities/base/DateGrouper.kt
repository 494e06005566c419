package com.torvarex.entities.base

import java.util.Calendar

class DateGrouper {

    /**
     * Marks current as ending its group when next falls on a different day of month. Does nothing
     * if either is null.
     */
    fun setGroupBorder(current: DateGrouppable?, next: DateGrouppable?) {
        if (current != null && next != null) {

            // Uses the device's default time zone, so the grouping follows local calendar days.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = current.createdAt
            val day1 = calendar[Calendar.DAY_OF_MONTH]
            calendar.timeInMillis = next.createdAt
            val day2 = calendar[Calendar.DAY_OF_MONTH]
            // Only DAY_OF_MONTH is compared, so month and year play no part.
            current.isEndOfGroup = day1 != day2
        }
    }
}
