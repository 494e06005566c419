/*
 * Dagger component that injects ConfirmationActivity, drawing its presenters from the three listed
 * modules.
 */
package com.torvarex.omivoyage.confirmation.di.ui

import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ConfirmationProfilePresenterModule::class,
                      EditProfilePresenterModule::class,
                      PassportConfirmPresenterModule::class])
/**
 * Any of these modules whose constructor takes a view or a context has to be handed to the builder
 * before build().
 */
interface ConfirmationUIComponent {

    fun inject(activity: ConfirmationActivity)
}
