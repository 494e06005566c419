// Stand-in for play-services-maps' GoogleMap (see SupportMapFragment): renders nothing, but keeps the
// settings, markers, polylines and camera the app sets, so tests can read them.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap {
    var isBuildingsEnabled = false
    var isIndoorEnabled = false
    val uiSettings = UiSettings()

    val markers: List<Marker> get() = addedMarkers.toList()
    val polylines: List<Polyline> get() = addedPolylines.toList()
    private val addedMarkers = mutableListOf<Marker>()
    private val addedPolylines = mutableListOf<Polyline>()

    /** Where the camera looks (null until moved) and its zoom level. */
    var cameraTarget: LatLng? = null
        private set
    var cameraZoom = 2f
        private set

    fun addMarker(options: MarkerOptions) =
            Marker(options.position, options.title, options.icon) { addedMarkers.remove(it) }.also { addedMarkers.add(it) }

    fun addPolyline(options: PolylineOptions) =
            Polyline(options.points, options.width, options.color).also { addedPolylines.add(it) }

    fun moveCamera(update: CameraUpdate) {
        update.target?.let { cameraTarget = it }
        update.zoom?.let { cameraZoom = it }
    }

    /** No animation without rendering: the camera goes straight to its new place. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)
}

class UiSettings {
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isRotateGesturesEnabled = true
}
