/*
 * Makes the WeChat profile response parcelable. writeToParcel writes two strings and an int error
 * code. CREATOR rebuilds the object through the Parcel constructor, which reads them back in the
 * same order.
 */
package com.torvarex.omivoyage.entity_mapping

import android.os.Parcel
import android.os.Parcelable

import com.torvarex.entities.sign_up.WeChatProfileResponse

import kotlin.jvm.JvmField

class WeChatProfileParcel(picture: String? = "", nickname: String? = "", errCode: Int? = 0) : WeChatProfileResponse(picture, nickname, errCode!!), Parcelable {
    /**
     * The order must mirror writeToParcel: picture, nickname, then the int errCode read with
     * readInt.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(picture)
        writeString(nickname)
        writeInt(errCode!!)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeChatProfileParcel> = object : Parcelable.Creator<WeChatProfileParcel> {
            override fun createFromParcel(source: Parcel): WeChatProfileParcel = WeChatProfileParcel(source)
            override fun newArray(size: Int): Array<WeChatProfileParcel?> = arrayOfNulls(size)
        }
    }
}
