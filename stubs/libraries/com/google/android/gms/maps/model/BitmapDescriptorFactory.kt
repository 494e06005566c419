// Stand-in for play-services-maps (see SupportMapFragment): marker icons, kept as resource ids.
package com.google.android.gms.maps.model

import android.support.annotation.DrawableRes

class BitmapDescriptor internal constructor(@DrawableRes val resourceId: Int)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(resourceId)
}
