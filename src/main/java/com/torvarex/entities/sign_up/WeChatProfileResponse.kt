/*
 * Gson maps the JSON field headimgurl to picture, nickname to nickname and errcode to the nullable
 * errCode; @Expose keeps each field for Gson instances that exclude unexposed fields.
 */
package com.torvarex.entities.sign_up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class WeChatProfileResponse(

        @Expose
        @SerializedName("headimgurl")
        val picture: String? = "",

        @Expose
        @SerializedName("nickname")
        val nickname: String? = "",

        @Expose
        @SerializedName("errcode")
        val errCode: Int?

)
