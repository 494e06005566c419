/*
 * View callbacks for the stats request: turning progress on and off and showing the received
 * counts.
 */
package com.torvarex.omivoyage.base.splash

import com.torvarex.entities.sign_up.TripsUsersCount

interface GetStatsView {

    fun showGetStatsProgress()

    fun hideGetStatsProgress()

    fun setData(stats: TripsUsersCount)
}
