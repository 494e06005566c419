/*
 * Dagger component that supplies the confirmation use cases and injects them into the passport
 * confirmation presenter's fields.
 */
package com.torvarex.omivoyage.confirmation.di.domain

import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenterImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [PhoneConfirmationModule::class, PassportConfirmationModule::class])
interface ConfirmationUsecaseComponent {

    fun inject(presenter: PassportConfirmationPresenterImpl)
}
