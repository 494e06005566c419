/*
 * Receives badge data from the presenter when a fetch succeeds.
 */
package com.torvarex.omivoyage.main.ui

import com.torvarex.entities.profile.BadgesInfo

interface GetBadgesView {

    fun fillBadgesInfo(badgesInfo: BadgesInfo)
}
