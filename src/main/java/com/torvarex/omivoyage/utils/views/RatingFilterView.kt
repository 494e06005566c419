package com.torvarex.omivoyage.utils.views

import android.content.Context
import android.support.v7.widget.AppCompatRatingBar
import android.util.AttributeSet

/**
 * The minimum-rating filter: a rating bar that reports each change, by the user or by code, with
 * the new rating.
 */
class RatingFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatRatingBar(context, attrs) {

    fun setOnRatingChangeListener(listener: (view: RatingFilterView, rating: Float) -> Unit) {
        setOnRatingBarChangeListener { _, rating, _ -> listener(this, rating) }
    }
}
