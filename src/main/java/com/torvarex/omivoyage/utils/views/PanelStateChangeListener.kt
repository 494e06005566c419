/*
 * Registers a slide listener that passes each non-null new panel state to the given callback.
 * Slide offsets are ignored.
 */
package com.torvarex.omivoyage.utils.views

import android.view.View

import com.sothree.slidinguppanel.SlidingUpPanelLayout

fun SlidingUpPanelLayout.onStateChanged(onStateChange: (SlidingUpPanelLayout.PanelState) -> Unit) {
    this.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelSlide(panel: View?, slideOffset: Float) {
        }

        // A null newState is dropped, so the callback never receives null.
        override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
            newState?.let {
                onStateChange.invoke(it)
            }
        }
    })
}
