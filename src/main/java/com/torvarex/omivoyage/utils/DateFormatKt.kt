/*
 * Helpers turn epoch-millisecond Longs, or a Date, into display strings using fixed
 * SimpleDateFormat patterns, building a new formatter on each call. The formatters take no Locale,
 * so month and weekday names follow the device's default locale, and each zone set here is the
 * default one. convertToDate goes the other way, building a Date from separate year, month and day
 * values.
 */
package com.torvarex.omivoyage.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun Long.formatTripDate(): String {
    val format = SimpleDateFormat("dd.MM.yyyy")
    format.timeZone = TimeZone.getDefault()
    return format.format(Date(this))
}

fun Date.filterFormatDate(): String {
    val format = SimpleDateFormat("dd MM yyyy")
    return format.format(this)
}

fun Long.hourMinuteFormat(): String {
    val format = SimpleDateFormat("HH:mm")
    format.timeZone = Calendar.getInstance().timeZone
    return format.format(Date(this))
}

fun Long.monthDayFormat(): String {
    val format = SimpleDateFormat("MMM dd")
    format.timeZone = Calendar.getInstance().timeZone
    return format.format(Date(this))
}

fun Long.messageDate(): String {
    val format = SimpleDateFormat("dd MMMM, EEEE")
    format.timeZone = TimeZone.getDefault()
    return format.format(Date(this))
}

fun Long.messageTime() : String {
    val format = SimpleDateFormat("HH:mm")
    format.timeZone = TimeZone.getDefault()
    return format.format(Date(this))
}

/**
 * The month is Calendar's zero-based field, so 0 is January: convertToDate(y, 0, 5) gives the 5th
 * of January at hour 23, with minutes, seconds and milliseconds left at their current values.
 */
fun convertToDate(year: Int, month: Int, dayOfMonth: Int): Date {
    val cal = Calendar.getInstance()
    cal.set(Calendar.YEAR, year)
    cal.set(Calendar.MONTH, month)
    cal.set(Calendar.DATE, dayOfMonth)
    cal.set(Calendar.HOUR_OF_DAY, 23)
    return cal.time
}

@JvmName("formatTripDateOf") fun formatTripDate(date: Long): String = date.formatTripDate()

@JvmName("filterFormatDateOf") fun filterFormatDate(date: Date): String = date.filterFormatDate()
