// Stand-in for the GoogleDirection library, which asks Google's Directions web service (not
// reachable here): the route is computed locally as a straight line from origin to destination,
// sampled at a few evenly spaced points, whatever the transport mode. The callback runs on the
// main thread, as the real one does.
@file:Suppress("UNUSED_PARAMETER")

package com.akexorcist.googledirection

import android.os.Handler
import android.os.Looper
import com.akexorcist.googledirection.constant.TransportMode
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Leg
import com.akexorcist.googledirection.model.Route
import com.google.android.gms.maps.model.LatLng

object GoogleDirection {
    @JvmStatic
    fun withServerKey(serverKey: String?) = DirectionRequest()
}

class DirectionRequest internal constructor() {
    private var origin: LatLng? = null
    private var destination: LatLng? = null
    var transportMode = TransportMode.DRIVING
        private set

    fun from(origin: LatLng) = apply { this.origin = origin }
    fun to(destination: LatLng) = apply { this.destination = destination }
    fun transitMode(transportMode: String) = apply { this.transportMode = transportMode }

    fun execute(callback: DirectionCallback) {
        val from = origin
        val to = destination
        val main = Handler(Looper.getMainLooper())
        if (from == null || to == null) {
            main.post { callback.onDirectionFailure(IllegalStateException("origin and destination are required")) }
            return
        }
        val points = ArrayList((0..POINTS).map { i ->
            val f = i.toDouble() / POINTS
            LatLng(from.latitude + (to.latitude - from.latitude) * f, from.longitude + (to.longitude - from.longitude) * f)
        })
        val direction = Direction("OK", listOf(Route(listOf(Leg(points)))))
        main.post { callback.onDirectionSuccess(direction, """{"status":"OK"}""") }
    }

    private companion object {
        const val POINTS = 8
    }
}
