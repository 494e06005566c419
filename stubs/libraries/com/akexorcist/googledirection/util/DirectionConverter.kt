// Stand-in for the GoogleDirection library (see GoogleDirection): route points to a map polyline.
package com.akexorcist.googledirection.util

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

object DirectionConverter {
    /** [width] is in dp. */
    @JvmStatic
    fun createPolyline(context: Context, locationList: List<LatLng>, width: Int, color: Int): PolylineOptions =
            PolylineOptions().addAll(locationList).width(width * context.resources.displayMetrics.density).color(color)
}
