/*
 * Callbacks a screen gets for progress, errors and an updated location permission status.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

interface LocationPermissionView {

    fun showPermissionProgress()
    fun hidePermissionProgress()
    fun showPermissionError(message: String?)

    fun updatePermissionStatus()
}
