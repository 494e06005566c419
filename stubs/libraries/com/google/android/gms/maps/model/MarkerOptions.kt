// Stand-in for play-services-maps (see SupportMapFragment): a marker to add, and the added marker.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor(val position: LatLng?, val title: String?, val icon: BitmapDescriptor?,
                                   private val onRemove: (Marker) -> Unit) {
    /** Takes the marker off its map. */
    fun remove() = onRemove(this)
}
