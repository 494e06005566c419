package com.torvarex.omivoyage.utils.views

import android.content.Context
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A place field of the trip filters: an autocomplete text field with a small progress bar at its
 * end, shown while suggestions load.
 */
class SuggestionFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    val textView = AppCompatAutoCompleteTextView(context).apply { threshold = 1; maxLines = 1 }
    val progressBar = ProgressBar(context).apply { visibility = View.GONE }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(progressBar, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }
}
