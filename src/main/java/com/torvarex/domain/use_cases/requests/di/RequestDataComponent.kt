/*
 * Dagger component that fills the @Inject repository field of the four request use-case classes
 * from RequestRepositoryModule. Because it is @Singleton-scoped like that module's provider, one
 * component instance gives the same repository to every object it injects.
 */
package com.torvarex.domain.use_cases.requests.di

import com.torvarex.domain.use_cases.requests.ChangeRequestsStatusUsecaseImpl
import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecaseImpl
import com.torvarex.domain.use_cases.requests.GetRequestsListUsecaseImpl
import com.torvarex.domain.use_cases.requests.TripRequestUsecaseImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(RequestRepositoryModule::class))
interface RequestDataComponent {
    fun inject(usecase: TripRequestUsecaseImpl)
    fun inject(usecase: GetRequestsListUsecaseImpl)
    fun inject(usecase: ChangeRequestsStatusUsecaseImpl)
    fun inject(usecase: GetMyRequestsUsecaseImpl)
}
