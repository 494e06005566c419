// Stand-in for play-services-maps' SupportMapFragment (the lowest served version extends the androidx
// Fragment, not android.support.v4's): shows a plain empty view (no map rendering) and hands out a
// GoogleMap stand-in that records what the app draws.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class SupportMapFragment : Fragment() {

    /** The map of this fragment (tests read its markers, polylines and camera here). */
    val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

    /** Delivers the map on the main thread, after the current message, as the real map does. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
