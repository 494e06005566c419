/*
 * Declares the profile calls: reading a profile by user id, editing fields or the photo, logging
 * out, fetching badges and registering a push token. Each one reports its outcome only through the
 * DefaultObserver passed in.
 */
package com.torvarex.data.repository.profile

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.BadgesResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.entities.profile.PushTokenRequest

import io.reactivex.observers.DefaultObserver

import okhttp3.MultipartBody

interface ProfileRepository {
    fun getProfile(callback: DefaultObserver<ProfileResponse>, token: String, userId:Long)
    fun updateProfile(callback: DefaultObserver<BaseApiResponse>, token: String, request: EditProfileRequest)
    /**
     * img is a ready-built multipart part, and building it is left to the caller.
     */
    fun updatePhoto(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part)
    fun logout(callback: DefaultObserver<BaseApiResponse>, token: String)
    fun getBadges(callback: DefaultObserver<BadgesResponse>, token: String)
    fun sendPushToken(callback: DefaultObserver<BaseApiResponse>, token: String, request: PushTokenRequest)
}
