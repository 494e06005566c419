// Stand-in for play-services-maps (see SupportMapFragment): receives the map.
package com.google.android.gms.maps

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
