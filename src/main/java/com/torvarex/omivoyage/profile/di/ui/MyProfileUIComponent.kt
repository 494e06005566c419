/*
 * Dagger singleton component that injects MyProfilePreferencesFragment with presenters from the
 * fetch, edit and logout presenter modules; those modules take their views as constructor
 * arguments, so module instances must be passed when the component is built.
 */
package com.torvarex.omivoyage.profile.di.ui

import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule
import com.torvarex.omivoyage.profile.di.ui.logout.LogoutPresenterModule
import com.torvarex.omivoyage.profile.ui.MyProfilePreferencesFragment
import dagger.Component
import javax.inject.Singleton

@Component(modules = [FetchProfilePresenterModule::class, EditProfilePresenterModule::class, LogoutPresenterModule::class])
@Singleton
interface MyProfileUIComponent {
    fun inject(fragment: MyProfilePreferencesFragment)

}
