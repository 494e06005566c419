/*
 * Serves the comment calls through ProfileService, the same Retrofit interface that
 * ProfileRepositoryImpl uses. The service is created after this instance's own component injects
 * Retrofit in init. Both methods apply defaultObservable and subscribe the caller's observer,
 * returning nothing.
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
import com.torvarex.entities.meeting.CommentsResponse
import com.torvarex.entities.meeting.PostCommentRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import retrofit2.Retrofit

class CommentsRepositoryImpl: BaseRepository(), CommentsRepository {

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * init reads this component, so it must be declared above init.
     */
    private var component: NetworkingComponent = DaggerNetworkingComponent.builder()
            .networkModule(NetworkModule())
            .retrofitModule(RetrofitModule()).build()

    private var service: ProfileService

    init {
        component.inject(this)
        // Relies on the injection above, because retrofit is lateinit and throws if it is read
        // before being set.
        service = retrofit.create(ProfileService::class.java)
    }

    override fun getComments(callback: DefaultObserver<CommentsResponse>, token: String, userId: Long, start: Int, count: Int) {
        // userId, start and count are passed through unchanged, with no range check here.
        service.getComments(token, userId, start, count).defaultObservable().subscribe(callback)
    }

    override fun postComment(callback: DefaultObserver<BaseApiResponse>, token: String, request: PostCommentRequest) {
        service.postComment(token, request).defaultObservable().subscribe(callback)
    }

}
