/*
 * Dagger component that combines NetworkModule's client and Gson with the WeChat Retrofit, then
 * fills the @Inject fields of WeChatApiRepositoryImpl.
 */
package com.torvarex.data.network.di

import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.network.di.modules.WeChatRetrofitModule
import com.torvarex.data.repository.sign_up.WeChatApiRepositoryImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class, WeChatRetrofitModule::class])
interface WeChatComponent {
    fun inject(repository: WeChatApiRepositoryImpl)
}
