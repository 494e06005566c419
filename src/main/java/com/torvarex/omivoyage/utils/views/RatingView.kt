package com.torvarex.omivoyage.utils.views

import android.content.Context
import android.support.v7.widget.AppCompatRatingBar
import android.util.AttributeSet

/**
 * A rating bar (the minimum-rating filter, a feedback rating) that reports each change, by the
 * user or by code, with the new rating.
 */
class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatRatingBar(context, attrs) {

    fun setOnRatingChangeListener(listener: (view: RatingView, rating: Float) -> Unit) {
        setOnRatingBarChangeListener { _, rating, _ -> listener(this, rating) }
    }
}
