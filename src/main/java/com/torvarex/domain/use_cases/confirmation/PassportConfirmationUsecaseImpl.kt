/*
 * Uploads a passport image part to the confirmation repository, which is injected from a component
 * that is created before the init block runs.
 */
package com.torvarex.domain.use_cases.confirmation

import com.torvarex.data.repository.confirmation.ConfirmationRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.confirmation.di.ConfirmationRepositoryModule
import com.torvarex.domain.use_cases.confirmation.di.DaggerConfirmationRepositoryComponent
import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import okhttp3.MultipartBody

class PassportConfirmationUsecaseImpl : BaseUseCase(), PassportConfirmationUsecase {


    /**
     * This initializer runs before init, so injection finds a built component; if the two are
     * swapped, init fails.
     */
    private  val repositoryComponent = DaggerConfirmationRepositoryComponent.builder()
            .confirmationRepositoryModule(ConfirmationRepositoryModule()).build()

    @Inject
    lateinit var repository : ConfirmationRepository

    init {
        repositoryComponent.inject(this)
    }


    /**
     * The multipart part is passed along as is, and only the observer receives the response.
     */
    override fun requestConfirmation(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part) {
        repository.sendPassportRequest(callback, token, img)
    }


}
