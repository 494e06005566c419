/*
 * Converts profile data from each social login provider into the matching signup request, and tags
 * every request with the ANDROID value. Facebook and LinkedIn data arrive as JSONObject, Google
 * data as a GoogleSignInAccount and VK data as a VKResponse. Each method reads only the fields it
 * needs and fills in defaults for some missing names or pictures.
 */
package com.torvarex.omivoyage.signup

import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.VkSignUpRequest
import com.torvarex.omivoyage.utils.data.ANDROID
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.vk.sdk.api.VKResponse

import org.json.JSONException
import org.json.JSONObject

class SocialServicesDataMapper {

    /**
     * A missing key, including the nested picture.data.url, makes getString throw JSONException to
     * the caller.
     */
    @Throws(JSONException::class)
    fun mapFacebook(value: JSONObject): FacebookSignUpRequest {
        val url = value.getJSONObject("picture").getJSONObject("data").getString("url")
        return FacebookSignUpRequest(value.getString("facebookToken"),
                value.getString("first_name"),
                value.getString("last_name"),
                value.getString("email"),
                if (url.isNullOrEmpty()) "" else url,
                "com.facebook.katana",
                ANDROID)
    }

    fun mapLinkedInRequest(value: JSONObject): LinkedSignupRequest {
        val url = value.getString("pictureUrl")
        return LinkedSignupRequest("linkedInToken",
                value.getString("firstName"),
                value.getString("lastName"),
                value.getString("emailAddress"),
                if (url.isNullOrEmpty()) "" else url,
                value.getString("publicProfileUrl"),
                ANDROID
        )
    }

    fun mapGoogleRequest(value: GoogleSignInAccount): GoogleSignupRequest {
        val url = value.photoUrl?.toString()
        // A blank given name, or the literal text null, becomes New. The family name is handled
        // the same way and becomes User.
        val signupRequest = GoogleSignupRequest(value.idToken,
                if (value.givenName.isNullOrEmpty() || value.givenName == "null") "New" else value.givenName,
                if (value.familyName.isNullOrEmpty() || value.familyName == "null") "User" else value.familyName,
                value.email,
                if (url.isNullOrEmpty()) "" else url,
                "https://plus.google.com/" + value.id,
                ANDROID)
        // This runs after the defaults are set. When givenName is null, firstName becomes
        // displayName in place of New. An empty given name keeps New.
        if (value.givenName == null) signupRequest.firstName = value.displayName
        return signupRequest
    }

    fun mapVkRequest(response: VKResponse?): VkSignUpRequest? {
        // The safe calls mean that a null response yields a request whose name and picture fields
        // are null. Only the first element of the response array is read.
        val jsonArray = response?.json?.getJSONArray("response")
        val userJsonObject = jsonArray?.getJSONObject(0)
        return VkSignUpRequest(
                    userJsonObject?.getString("first_name"),
                    userJsonObject?.getString("last_name"),
                    null,
                    userJsonObject?.getString("photo_200_orig"),
                    "https://vk.com/" + userJsonObject?.getString("domain"),
                    ANDROID)
    }

}
