/*
 * Dagger component that combines the presenter module and the SDK module to inject a
 * SignUpActivity.
 */
package com.torvarex.omivoyage.signup.di.ui

import com.torvarex.omivoyage.signup.ui.SignUpActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [SignUpPresenterModule::class, SignupSdkModule::class])
interface SignUpUiComponent {

    fun inject(activity: SignUpActivity)
}
