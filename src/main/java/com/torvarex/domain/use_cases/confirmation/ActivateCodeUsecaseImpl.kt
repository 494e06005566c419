/*
 * Sends a numeric confirmation code to the confirmation repository's number-activation call, with
 * the repository injected from a component held in a field.
 */
package com.torvarex.domain.use_cases.confirmation

import com.torvarex.data.repository.confirmation.ConfirmationRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.confirmation.di.ConfirmationRepositoryModule
import com.torvarex.domain.use_cases.confirmation.di.DaggerConfirmationRepositoryComponent
import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class ActivateCodeUsecaseImpl : BaseUseCase(), ActivateCodeUsecase {

    /**
     * Keep this declared above the init block: Kotlin runs initializers in order, so otherwise
     * init would see this field as null.
     */
    private  val repositoryComponent = DaggerConfirmationRepositoryComponent.builder()
            .confirmationRepositoryModule(ConfirmationRepositoryModule()).build()

    @Inject
    lateinit var repository : ConfirmationRepository


    init {
        repositoryComponent.inject(this)
    }

    override fun activateCode(callback: DefaultObserver<BaseApiResponse>, token: String, code: Int) {
        repository.activateNumber(callback, token, code)
    }

}
