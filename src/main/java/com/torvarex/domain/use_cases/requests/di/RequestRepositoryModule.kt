/*
 * Supplies the RequestsRepository binding for RequestDataComponent by creating a
 * RequestsRepositoryImpl. The @Singleton scope caches that instance for the life of each component
 * instance.
 */
package com.torvarex.domain.use_cases.requests.di

import com.torvarex.data.repository.request.RequestsRepository
import com.torvarex.data.repository.request.RequestsRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RequestRepositoryModule {

    @Provides
    @Singleton
    fun provideRequestRepository(): RequestsRepository {
        return RequestsRepositoryImpl()
    }
}
