/*
 * Sizes a dialog's window to the screen width minus a margin on each side, dims what lies behind
 * it and centres it. The work runs only when the dialog already has a window. There is one
 * overload for platform dialog fragments and one for support dialog fragments, which differ only
 * in how they reach the activity. Plain-function forms under their own JVM names serve Java
 * callers.
 */
package com.torvarex.omivoyage.utils.views

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager

import com.torvarex.omivoyage.utils.convertDpToPixel
import com.torvarex.omivoyage.utils.getScreenWidth

fun Dialog.initDialogLayout(fragment: DialogFragment, offset: Int = 36) {
    window?.run {
        // Say the offset converts to 108 px: a 1080 px wide screen then gives 1080 - 2 * 108 = 864
        // px.
        val width = getScreenWidth(fragment.activity) - convertDpToPixel(fragment.activity, offset) * 2
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        setLayout(width, height)
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // With a transparent window background, only what the content view draws is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes.gravity = Gravity.CENTER
    }
}

fun Dialog.initDialogLayout(fragment: android.support.v4.app.DialogFragment, offset: Int = 36) {
    window?.run {
        // The !! throws if the fragment is not attached to an activity.
        val width = getScreenWidth(fragment.activity!!) - convertDpToPixel(fragment.activity!!, offset) * 2
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        setLayout(width, height)
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes.gravity = Gravity.CENTER
    }
}

/**
 * The JvmName avoids a clash, since each extension already compiles to initDialogLayout(Dialog,
 * fragment, int).
 */
@JvmName("initDialogLayoutOf") fun initDialogLayout(dialog: Dialog, fragment: DialogFragment, offset: Int = 36) = dialog.initDialogLayout(fragment, offset)

@JvmName("initDialogLayoutOfSupport") fun initDialogLayout(dialog: Dialog, fragment: android.support.v4.app.DialogFragment, offset: Int = 36) = dialog.initDialogLayout(fragment, offset)
