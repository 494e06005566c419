// Stand-in for the GoogleDirection library (see GoogleDirection): a computed route.
package com.akexorcist.googledirection.model

import com.google.android.gms.maps.model.LatLng

class Direction(val status: String?, val routeList: List<Route>) {
    val isOK: Boolean get() = status == "OK"
}

class Route(val legList: List<Leg>)

class Leg(val directionPoint: ArrayList<LatLng>)
