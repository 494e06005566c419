/*
 * Maps request statuses, including null, to a text color and a string resource id.
 */
package com.torvarex.omivoyage.utils.data

import android.content.Context

import com.torvarex.entities.request.RequestStatus
import com.torvarex.omivoyage.R

/**
 * Any status other than PENDING, ACCEPTED or DECLINED, including null, falls through to green.
 */
fun RequestStatus?.getTextColor (context: Context):Int{
    if (this == RequestStatus.PENDING) return context.resources.getColor(R.color.colorGray)
    if (this == RequestStatus.ACCEPTED) return context.resources.getColor(R.color.colorGreen)
    if (this == RequestStatus.DECLINED) return context.resources.getColor(R.color.colorRedGoogle)
    return context.resources.getColor(R.color.colorGreen)
}

/**
 * Returns a resource id, not text; ACCEPTED, null and any other status all get status_confirmed.
 */
fun RequestStatus?.getText (): Int{
    if (this == RequestStatus.PENDING) return R.string.pending
    if (this == RequestStatus.DECLINED) return R.string.declined
    return R.string.status_confirmed
}
