/*
 * Contract for a presenter that fetches badges using a token and routes the response or an error
 * message back.
 */
package com.torvarex.omivoyage.main.ui

import com.torvarex.entities.profile.BadgesResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface  GetBadgesPresenter: DisposablePresenter<GetBadgesView> {
    fun getBadges(token: String)
    fun onGettingBadges(response: BadgesResponse)
    fun onError(message: String?)


}
