/*
 * Forwards each profile call to a ProfileService made from the Retrofit that this instance's own
 * Dagger component injects during init. Construction order matters: the component initializer runs
 * first, inject then sets retrofit, and only then can the service be created. Every method maps
 * its arguments directly onto one service call, applies defaultObservable and subscribes the
 * caller's observer. Results, errors and cancellation therefore all go through that observer.
 */
package com.torvarex.data.repository.profile

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.ProfileService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.data.repository.base.BaseRepository
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.BadgesResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.entities.profile.PushTokenRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import okhttp3.MultipartBody

import retrofit2.Retrofit

class ProfileRepositoryImpl: BaseRepository(), ProfileRepository {

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * Each instance builds a new component, so this Dagger setup runs again for every repository
     * created.
     */
    private var component: NetworkingComponent = DaggerNetworkingComponent.builder()
            .networkModule(NetworkModule())
            .retrofitModule(RetrofitModule()).build()

    private var service: ProfileService

    init {
        component.inject(this)
        // Reads retrofit, which holds a value only after the inject call above.
        service = retrofit.create(ProfileService::class.java)
    }

    override fun getProfile(callback: DefaultObserver<ProfileResponse>, token: String, userId: Long) {
        service.getProfileInfo(token, userId).defaultObservable().subscribe(callback)
    }

    override fun updateProfile(callback: DefaultObserver<BaseApiResponse>, token: String, request: EditProfileRequest) {
        service.editProfile(token, request).defaultObservable().subscribe(callback)
    }

    override fun updatePhoto(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part) {
        service.editProfileImage(token, img).defaultObservable().subscribe(callback)
    }

    override fun logout(callback: DefaultObserver<BaseApiResponse>, token: String) {
        // Sends only the token, and anything done with local session data is left to whoever
        // handles the observer.
        service.logout(token).defaultObservable().subscribe(callback)
    }

    override fun getBadges(callback: DefaultObserver<BadgesResponse>, token: String) {
        service.getBadgesInfo(token).defaultObservable().subscribe(callback)
    }

    override fun sendPushToken(callback: DefaultObserver<BaseApiResponse>, token: String, request: PushTokenRequest) {
        service.sendPushToken(token, request).defaultObservable().subscribe(callback)
    }

}
