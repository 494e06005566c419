/*
 * Dagger module that builds the Google, LinkedIn and Facebook sign-up managers around the
 * BaseActivity passed to its constructor, and also provides a SocialServicesDataMapper. Dagger
 * scopes are per component instance, so each component keeps one manager per service, all tied to
 * that activity. A new activity therefore needs a new module and component.
 */
package com.torvarex.omivoyage.signup.di.ui

import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.signup.SocialServicesDataMapper
import com.torvarex.omivoyage.signup.managers.FacebookSignupManager
import com.torvarex.omivoyage.signup.managers.GoogleSignupManager
import com.torvarex.omivoyage.signup.managers.LinkedInSignupManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SignupSdkModule(val activity: BaseActivity) {

    @Provides
    @Singleton
    fun provideGoogleManager(): GoogleSignupManager {
        return GoogleSignupManager(activity)
    }

    @Provides
    @Singleton
    fun provideLinkedManager(): LinkedInSignupManager {
        return LinkedInSignupManager(activity)
    }

    @Provides
    @Singleton
    fun provideFacebookManager(): FacebookSignupManager {
        return FacebookSignupManager(activity)
    }

    @Provides
    @Singleton
    fun provideMapper(): SocialServicesDataMapper {
        // The mapper is the only provided object that does not need the activity.
        return SocialServicesDataMapper()
    }
}
