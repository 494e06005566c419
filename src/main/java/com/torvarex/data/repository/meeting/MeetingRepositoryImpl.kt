/*
 * Forwards each meeting call to a Retrofit AgreementMeetingService built once for each instance.
 * The component, built here with both NetworkModule and RetrofitModule, injects the Retrofit field
 * during init, and the service is created from it right after. Each method maps its arguments one
 * to one onto a service call, applies defaultObservable and subscribes the caller's observer. No
 * method returns anything, so the caller cancels through that observer.
 */
package com.torvarex.data.repository.meeting

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.AgreementMeetingService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.data.repository.base.BaseRepository
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.entities.meeting.LocationPermissionRequest
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse
import com.torvarex.entities.profile.ConfirmationCodeResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import retrofit2.Retrofit

class MeetingRepositoryImpl: BaseRepository(), MeetingRepository {

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * Must stay above the init block, because property initializers and init run in declaration
     * order and init uses this component.
     */
    private var component: NetworkingComponent = DaggerNetworkingComponent.builder()
            .networkModule(NetworkModule())
            .retrofitModule(RetrofitModule()).build()

    private var service: AgreementMeetingService

    init {
        // Fills retrofit, so creating the service before this line would throw
        // UninitializedPropertyAccessException.
        component.inject(this)
        service = retrofit.create(AgreementMeetingService::class.java)
    }

    override fun getPosition(callback: DefaultObserver<MeetingPositionResponse>, token: String, chatId: Long) {
        // A DefaultObserver accepts only one subscription, so callers pass a fresh observer for
        // each call.
        service.getPosition(token, chatId).defaultObservable().subscribe(callback)
    }

    override fun sendPosition(callback: DefaultObserver<BaseApiResponse>, token: String, position: MeetingPosition) {
        service.sendLocation(token, position).defaultObservable().subscribe(callback)
    }

    override fun changeLocationPermission(callback: DefaultObserver<BaseApiResponse>, token: String, chatId: Long, request: LocationPermissionRequest) {
        // chatId is passed as its own argument next to the request body, whereas pay carries the
        // chat inside ChatIdRequest.
        service.changeShareLocationPermission(token, chatId, request).defaultObservable().subscribe(callback)
    }

    override fun generateConfirmationCode(callback: DefaultObserver<ConfirmationCodeResponse>, token: String, chatId: Long) {
        service.generateCode(token, chatId).defaultObservable().subscribe(callback)
    }

    override fun approveExchangeCode(callback: DefaultObserver<BaseApiResponse>, token: String, request: ApproveCodeRequest) {
        service.approveCode(token, request).defaultObservable().subscribe(callback)
    }

    override fun pay(callback: DefaultObserver<BaseApiResponse>, token: String, request: ChatIdRequest) {
        service.pay(token, request).defaultObservable().subscribe(callback)
    }

}
