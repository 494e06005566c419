/*
 * Request body holding one mutable flag for whether location is shared.
 */
package com.torvarex.entities.meeting

class LocationPermissionRequest(
    var isSharingLocation: Boolean
)
