/*
 * Dagger component for the repositories that call the app's backend. NetworkModule supplies the
 * client and Gson, and RetrofitModule supplies the backend Retrofit. Each inject overload fills
 * the @Inject fields of one repository type. Under @Singleton, one component instance gives the
 * same Retrofit to every object it injects, but a different component instance builds its own.
 */
package com.torvarex.data.network.di

import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.data.repository.chat.ChatRepositoryImpl
import com.torvarex.data.repository.confirmation.ConfirmationRepositoryImpl
import com.torvarex.data.repository.meeting.MeetingRepositoryImpl
import com.torvarex.data.repository.profile.CommentsRepositoryImpl
import com.torvarex.data.repository.profile.ProfileRepositoryImpl
import com.torvarex.data.repository.request.RequestsRepositoryImpl
import com.torvarex.data.repository.sign_up.SignUpRepositoryImpl
import com.torvarex.data.repository.sign_up.WeChatApiRepository
import com.torvarex.data.repository.trips.TripsRepositoryImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class, RetrofitModule::class])
interface NetworkingComponent {
    /**
     * Dagger picks the overload from the argument's static type, so an object must be passed as
     * the exact type listed here to have its own fields filled.
     */
    fun inject(repository: SignUpRepositoryImpl)
    fun inject(repository: WeChatApiRepository)
    fun inject(repository: ProfileRepositoryImpl)
    fun inject(repository: ConfirmationRepositoryImpl)
    fun inject(repository: TripsRepositoryImpl)
    fun inject(repository: RequestsRepositoryImpl)
    fun inject(repository: CommentsRepositoryImpl)
    fun inject(repository: ChatRepositoryImpl)
    fun inject(repository: MeetingRepositoryImpl)
}
