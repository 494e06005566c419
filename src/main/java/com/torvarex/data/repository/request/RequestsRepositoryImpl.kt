/*
 * Implements the trip-request contract by turning each call into one request on a
 * Retrofit-generated RequestsService, wrapping the returned stream with defaultObservable and
 * subscribing the caller's observer to it. Construction builds a networking component, injects the
 * Retrofit instance into this object, and only then creates the service, so every method depends
 * on init having completed.
 */
package com.torvarex.data.repository.request

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.RequestsService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.data.repository.base.BaseRepository
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.MakeRequestResponse
import com.torvarex.entities.request.MyRequestsResponse
import com.torvarex.entities.request.RequestListResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import retrofit2.Retrofit

class RequestsRepositoryImpl : BaseRepository(), RequestsRepository {

    @Inject
    lateinit var retrofit: Retrofit

    /**
     * Declared above init, so this initializer runs first and the component exists when init
     * injects; a new component is built for every repository instance.
     */
    private val networkComponent: NetworkingComponent = DaggerNetworkingComponent.builder()
        .retrofitModule(RetrofitModule()).build()

    private lateinit var service: RequestsService

    init {
        // Must come before the service is created: retrofit is lateinit, and reading it
        // uninitialized throws UninitializedPropertyAccessException.
        networkComponent.inject(this)
        service = retrofit.create(RequestsService::class.java)
    }

    override fun makeTripRequest(callback: DefaultObserver<MakeRequestResponse>, token: String, tripId: Long) {
        // The subscribe call returns nothing here, so the passed observer is the only handle for
        // results, errors and cancelling.
        defaultObservable(service.sendRequest(token, tripId)).subscribe(callback)
    }

    override fun getRequests(callback: DefaultObserver<RequestListResponse>, token: String, tripId: Long) {
        defaultObservable(service.getTripRequests(token, tripId)).subscribe(callback)
    }

    override fun getMyRequests(callback: DefaultObserver<MyRequestsResponse>, token: String, start: Int, count: Int) {
        defaultObservable(service.getMyRequests(token, start, count)).subscribe(callback)
    }

    override fun changeRequestStatus(callback: DefaultObserver<BaseApiResponse>, token: String, request: ChangeRequestStatus) {
        defaultObservable(service.changeRequestStatus(token, request)).subscribe(callback)
    }

}
