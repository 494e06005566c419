/*
 * Dagger singleton component that injects UserProfileInfoActivity from the fetch, comments and
 * photo-edit presenter modules; the fetch and photo-edit modules take constructor arguments, so
 * their instances must be passed when the component is built.
 */
package com.torvarex.omivoyage.profile.di.ui

import com.torvarex.omivoyage.profile.di.ui.comments.GetCommentsPresenterModule
import com.torvarex.omivoyage.profile.di.ui.edit.EditPhotoPresenterModule
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import dagger.Component
import javax.inject.Singleton

@Component(modules = [FetchProfilePresenterModule::class, GetCommentsPresenterModule::class, EditPhotoPresenterModule::class])
@Singleton
interface UserProfileUIComponent {
    fun inject(activity: UserProfileInfoActivity)

}
