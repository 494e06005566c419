/*
 * Maps passport approval states to display text and colors, and adds Java-friendly wrappers.
 */
package com.torvarex.omivoyage.utils.data

import android.content.Context

import com.torvarex.entities.profile.PassportApproval
import com.torvarex.omivoyage.R

/**
 * The when is an expression, so it must cover each PassportApproval constant; NOT_APPROVED shows
 * the not-confirmed label.
 */
fun PassportApproval.getStatusText (context: Context):String{
    return when (this){
        PassportApproval.NOT_APPROVED -> context.getString(R.string.status_not_confirmed)
        PassportApproval.PENDING -> context.getString(R.string.pending)
        PassportApproval.REJECTED -> context.getString(R.string.rejected)
        PassportApproval.APPROVED -> context.getString(R.string.status_confirmed)
    }
}

/**
 * Red marks both NOT_APPROVED and REJECTED, gray marks PENDING and green marks APPROVED.
 */
fun PassportApproval.getStatusColor (context: Context):Int{
    return when (this){
        PassportApproval.NOT_APPROVED -> context.resources.getColor(R.color.colorRedGoogle)
        PassportApproval.PENDING -> context.resources.getColor(R.color.colorGray)
        PassportApproval.REJECTED -> context.resources.getColor(R.color.colorRedGoogle)
        PassportApproval.APPROVED -> context.resources.getColor(R.color.colorGreen)
    }
}

/**
 * The extension already compiles to a static getStatusText(PassportApproval, Context), so this
 * wrapper with the same signature needs its own JVM name to avoid a clash.
 */
@JvmName("getStatusTextOf") fun getStatusText(status: PassportApproval, context: Context): String = status.getStatusText(context)

@JvmName("getStatusColorOf") fun getStatusColor(status: PassportApproval, context: Context): Int = status.getStatusColor(context)
