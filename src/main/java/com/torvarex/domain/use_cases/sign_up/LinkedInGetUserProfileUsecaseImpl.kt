package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.repository.sign_up.LinkedInApiRepositoryImpl
import com.torvarex.entities.sign_up.LinkedSignupRequest

import io.reactivex.Observable

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Реализация Usecase для получение профиля пользователя из API LinkedIn.
 */
class LinkedInGetUserProfileUsecaseImpl : LinkedInGetUserProfileUsecase {

    val repository = LinkedInApiRepositoryImpl()

    /**
     * Set by the profile step and read by the email step of the same chain, so the profile request
     * must finish before the email request.
     */
    lateinit var request: LinkedSignupRequest

    override fun getUserInfo(code: String, redirectUri: String): Observable<LinkedSignupRequest> {

        return repository.getAccessToken(code, redirectUri)
                .flatMap {
                    // The same "Bearer <token>" value is sent with the profile and email requests
                    // and is stored as linkedToken.
                    createUserProfileObservable("Bearer ${it.token}")
                }
    }

    private fun createUserProfileObservable(accessToken: String): Observable<LinkedSignupRequest> {

        return repository.getUserProfile(accessToken)
                .map {
                    // This map yields Unit and only stores the request. The next flatMap ignores
                    // its value.
                    request = mapProfileResponse(it)
                }.flatMap {
                    repository.getUserEmail(accessToken)
                }.map {

                    // string() consumes the body, so it can be read only once. A missing key or an
                    // empty "elements" array throws JSONException, which ends the Observable with
                    // an error.
                    val response = JSONObject(it.string())
                    val elements = response.getJSONArray("elements")
                    val email = elements.getJSONObject(0).getJSONObject("handle~").getString("emailAddress")

                    request.email = email
                    request.linkedToken = accessToken

                    request
                }
    }

    /**
     * Метод для маппинга ответа от API с данными профиля пользователя
     * со всеми его заполненными полями на нашу модель, которая
     * будет использоваться в дальнейшем для авторизации.
     */
    private fun mapProfileResponse(info: ResponseBody): LinkedSignupRequest {

        val request = LinkedSignupRequest(email = "", link = "")

        // string() consumes the body, so it can be read only once.
        val response = JSONObject(info.string())

        val fNameObject = response.getJSONObject("firstName")
                .getJSONObject("localized")

        // В ключе "localized" могут придти разные ключи (в зависимости от локали),
        // поэтому вычисляем ключ локали путем перебора элементов.
        val fNameEntry = fNameObject.keys()
        // Every key overwrites the previous one, so the value of the last key wins. An empty
        // "localized" leaves firstName unset.
        while (fNameEntry.hasNext()) {
            request.firstName = fNameObject.getString(fNameEntry.next())
        }

        val lNameObject = response.getJSONObject("lastName")
                .getJSONObject("localized")

        // В ключе "localized" могут придти разные ключи (в зависимости от локали),
        // поэтому берём значение по первому ключу.
        val lNameEntry = lNameObject.keys()
        // An empty "localized" leaves lastName unset.
        if (lNameEntry.hasNext()) {
            request.lastName = lNameObject.getString(lNameEntry.next())
        }

        // Аватарки может не быть. Если она есть, то достаем ссылку на нее
        // из ответа API. Если в ответе более 1 аватарки, то выбираем
        // ту, индекс которой в списке = 1.
        try {
            val profilePicObject = response.getJSONObject("profilePicture")
                    .getJSONObject("displayImage~")
                    .getJSONArray("elements")
                    .getJSONObject(0)
                    .getJSONArray("identifiers")

            // An empty identifiers array gives an empty string. A missing key earlier leaves
            // picture unset.
            request.picture = when {
                profilePicObject.length() > 1 -> profilePicObject.getJSONObject(1)
                        .getString("file")
                profilePicObject.length() == 1 -> profilePicObject
                        .getJSONObject(0).getString("file")
                else -> ""
            }

        } catch (e: Exception) {
            // Если нет аватарки, то будет исключение.
            e.printStackTrace()
        }
        return request
    }
}
