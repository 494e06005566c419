/*
 * Kotlin extensions for common view chores. They set margins, pass text edits of autocomplete
 * fields to a callback, report only page selections of a WrapContentViewPager, and get or set a
 * floating action button's active state through JavaWrapper. The two text extensions have
 * identical bodies. Each returns the watcher it registers, so callers can later detach it with
 * removeTextChangedListener.
 */
package com.torvarex.omivoyage.utils.views

import android.support.design.widget.FloatingActionButton
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView

import com.torvarex.omivoyage.utils.JavaWrapper

/**
 * Does nothing when the layout params are not MarginLayoutParams. Any margin left out is set to 0,
 * not kept.
 */
fun View.setMargins(l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(l, t, r, b)
        requestLayout()
    }
}

fun AutoCompleteTextView.afterTextChanged(onTextChanged: (String, delta: Int) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This is the new text length minus the number of characters replaced. For example,
            // typing "c" after "ab" gives 3 - 0 = 3, and deleting the "c" again gives 2 - 1 = 1. A
            // null s gives 0.
            val deltaAfter = s?.length?.minus(before) ?: 0
            onTextChanged.invoke(s.toString(), deltaAfter)
        }
    }
    this.addTextChangedListener(textWatcher)
    return textWatcher
}

fun AppCompatAutoCompleteTextView.afterTextChanged(onTextChanged: (String, delta: Int) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val deltaAfter = s?.length?.minus(before) ?: 0
            onTextChanged.invoke(s.toString(), deltaAfter)
        }
    }
    this.addTextChangedListener(textWatcher)
    return textWatcher
}

/**
 * Only onPageSelected reaches the callback. Scroll progress and scroll state changes are ignored.
 */
fun WrapContentViewPager.pageChangedListener(onChange: (position: Int) -> Unit) = this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        onChange.invoke(position)
    }
})

/**
 * Each call creates a new JavaWrapper.
 */
fun FloatingActionButton.setActivation(active: Boolean) = JavaWrapper().setActivated(this, active)
fun FloatingActionButton.isActive() = JavaWrapper().isActive(this)
