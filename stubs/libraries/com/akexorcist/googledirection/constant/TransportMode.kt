// Stand-in for the GoogleDirection library (see GoogleDirection): transport modes.
package com.akexorcist.googledirection.constant

object TransportMode {
    const val DRIVING = "driving"
    const val WALKING = "walking"
    const val BICYCLING = "bicycling"
    const val TRANSIT = "transit"
}
