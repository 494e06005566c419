// Stand-in for the GoogleDirection library (see GoogleDirection): result of a route request.
package com.akexorcist.googledirection

import com.akexorcist.googledirection.model.Direction

interface DirectionCallback {
    fun onDirectionSuccess(direction: Direction?, rawBody: String?)
    fun onDirectionFailure(t: Throwable?)
}
