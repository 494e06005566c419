/*
 * Callbacks LocationSharePresenterImpl uses to show the other party's position, own-position
 * updates and errors.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.meeting.MeetingPosition

interface LocationShareView {

    fun updateChatterPosition(position: MeetingPosition)
    fun updateMyPosition()
    fun showLocationError(message: String?)
}
