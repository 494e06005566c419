/*
 * Backend implementation of ChatRepository. On construction it builds its own NetworkingComponent,
 * has it inject the backend Retrofit, and creates a ChatService from that Retrofit. Each method
 * maps to one ChatService call, applies the shared defaultObservable transformation, and
 * subscribes the caller's observer, which starts the request at once. Initialisers run in
 * declaration order, so component is assigned before init and injection precedes service creation.
 */
package com.torvarex.data.repository.chat

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.ChatService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.data.repository.base.BaseRepository
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.ChatDetailsResponse
import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.ChatsListResponse
import com.torvarex.entities.chat.FetchMessagesRequest
import com.torvarex.entities.chat.MarkReadRequest
import com.torvarex.entities.chat.SendMessageRequest
import com.torvarex.entities.chat.SuggestPriceRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import retrofit2.Retrofit

class ChatRepositoryImpl : BaseRepository(), ChatRepository {

    /**
     * lateinit, set by component.inject during init. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var retrofit: Retrofit

    private var component: NetworkingComponent = DaggerNetworkingComponent.builder()
            .networkModule(NetworkModule())
            .retrofitModule(RetrofitModule()).build()

    /**
     * Has no initialiser and is assigned in init. Kotlin accepts this because every constructor
     * path runs that block.
     */
    private var service: ChatService

    init {
        // Must come before the next line, because retrofit stays unset until this call.
        component.inject(this)
        // Retrofit builds a proxy that turns each annotated ChatService method into an HTTP call.
        service = retrofit.create(ChatService::class.java)
    }

    override fun getChatsList(callback: DefaultObserver<ChatsListResponse>, token: String, start: Int, count: Int) {
        // subscribe with an Observer returns nothing, so cancelling the DefaultObserver is the
        // only way to stop delivery. Network and parse failures arrive through callback's onError.
        service.getChats(token, start, count).defaultObservable().subscribe(callback)
    }

    override fun getChatDetails(callback: DefaultObserver<ChatDetailsResponse>, token: String, chatId: Long) {
        // chatId is forwarded unchanged. An unknown id is left to the backend to reject through
        // onError.
        service.getChatDetails(token, chatId).defaultObservable().subscribe(callback)
    }

    override fun getChatMessages(callback: DefaultObserver<ChatMessageListResponse>, token: String, chatId: Long, start: Int, count: Int) {
        service.getChatMessages(token, chatId, start, count).defaultObservable().subscribe(callback)
    }

    override fun fetchLastMessages(callback: DefaultObserver<ChatMessageListResponse>, token: String, request: FetchMessagesRequest) {
        service.fetchLastMessages(token, request).defaultObservable().subscribe(callback)
    }

    override fun markAsRead(callback: DefaultObserver<BaseApiResponse>, token: String, request: MarkReadRequest) {
        service.markAsRead(token, request).defaultObservable().subscribe(callback)
    }

    override fun postMessage(callback: DefaultObserver<BaseApiResponse>, token: String, request: SendMessageRequest) {
        // The repository's postMessage maps to ChatService.sendMessage, and the request is passed
        // through untouched.
        service.sendMessage(token, request).defaultObservable().subscribe(callback)
    }

    override fun suggestPrice(callback: DefaultObserver<BaseApiResponse>, token: String, request: SuggestPriceRequest) {
        // Same pattern as the other methods, with the response delivered as a BaseApiResponse.
        service.suggestPrice(token, request).defaultObservable().subscribe(callback)
    }
}
