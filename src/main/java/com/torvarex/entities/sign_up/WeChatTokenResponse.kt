/*
 * Gson maps the JSON field access_token to accessToken, openid to openId and errcode to errCode;
 * every field carries @Expose, so Gson instances that exclude unexposed fields still read them.
 */
package com.torvarex.entities.sign_up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeChatTokenResponse(

        @Expose
        @SerializedName("access_token")
        val accessToken: String,

        @Expose
        @SerializedName("openid")
        val openId: String,

        @Expose
        @SerializedName("errcode")
        val errCode: Int? = 0

)
