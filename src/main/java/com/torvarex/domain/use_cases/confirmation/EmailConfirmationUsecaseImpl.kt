/*
 * Exposes email code requests and submissions as observables taken straight from the confirmation
 * repository, for the caller to subscribe to.
 */
package com.torvarex.domain.use_cases.confirmation

import com.torvarex.data.repository.confirmation.ConfirmationRepository
import com.torvarex.domain.use_cases.confirmation.di.ConfirmationRepositoryModule
import com.torvarex.domain.use_cases.confirmation.di.DaggerConfirmationRepositoryComponent
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EmailConfirmationCodeResponse

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Unlike the other confirmation use cases, it has no BaseUseCase parent and takes no observer or
 * token; callers handle subscription themselves.
 */
class EmailConfirmationUsecaseImpl : EmailConfirmationUsecase {

    /**
     * Initialized before the init block by declaration order, which the injection depends on.
     */
    private  val repositoryComponent = DaggerConfirmationRepositoryComponent.builder()
            .confirmationRepositoryModule(ConfirmationRepositoryModule()).build()

    @Inject
    lateinit var repository : ConfirmationRepository

    init {
        repositoryComponent.inject(this)
    }

    override fun activateCode(email: String, code: Int): Observable<BaseApiResponse> = repository.activateCode(email, code)

    override fun getCode(email: String): Observable<EmailConfirmationCodeResponse> = repository.getEmailCode(email)
}
