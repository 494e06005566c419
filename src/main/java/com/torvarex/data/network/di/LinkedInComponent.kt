/*
 * Dagger component that combines NetworkModule's client and Gson with the LinkedIn Retrofit, then
 * fills the @Inject fields of LinkedInApiRepositoryImpl.
 */
package com.torvarex.data.network.di

import com.torvarex.data.network.di.modules.LinkedInRetrofitModule
import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.repository.sign_up.LinkedInApiRepositoryImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class, LinkedInRetrofitModule::class])
interface LinkedInComponent {
    fun inject(repository: LinkedInApiRepositoryImpl)
}
