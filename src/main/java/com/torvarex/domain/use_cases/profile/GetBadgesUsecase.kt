/*
 * Declares retrieving badges using only a token, delivered to the given observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.entities.profile.BadgesResponse

import io.reactivex.observers.DefaultObserver

interface GetBadgesUsecase {

    fun getBadges(callback: DefaultObserver<BadgesResponse>, token: String)

}
