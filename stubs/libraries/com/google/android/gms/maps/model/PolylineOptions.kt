// Stand-in for play-services-maps (see SupportMapFragment): a polyline to add, and the added one.
package com.google.android.gms.maps.model

class PolylineOptions {
    val points: List<LatLng> get() = added.toList()
    private val added = mutableListOf<LatLng>()
    var width = 10f
        private set
    var color = 0xff000000.toInt()
        private set

    fun addAll(points: Iterable<LatLng>) = apply { added.addAll(points) }
    fun width(width: Float) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
}

class Polyline internal constructor(val points: List<LatLng>, val width: Float, val color: Int)
