/*
 * Wraps the VK sign-up request so it can be passed through a Parcel. The copy constructor lifts an
 * existing request into this type. writeToParcel flattens its six fields as strings in a fixed
 * order. CREATOR rebuilds an instance through the Parcel constructor, which reads them back in
 * that same order.
 */
package com.torvarex.omivoyage.entity_mapping

import android.os.Parcel
import android.os.Parcelable

import com.torvarex.entities.sign_up.VkSignUpRequest

import kotlin.jvm.JvmField

class VkSignupRequestParcelable(firstName: String? = "", lastName: String? = "",
                                email: String? = "", picture: String? = "",
                                link: String, device: String?) : VkSignUpRequest(firstName, lastName, email,
        picture, link, device), Parcelable {
    constructor(request: VkSignUpRequest) : this(request.firstName, request.lastName, request.email,
            request.picture, request.link, request.device)

    /**
     * Reads must follow the exact order writeToParcel writes them. link is the one non-null
     * parameter, so a null read becomes an empty string.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString() ?: "",
            source.readString()
    )

    /**
     * This order is the layout the Parcel constructor expects: firstName, lastName, email,
     * picture, link, device. Changing it on one side only would shift every field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeString(picture)
        writeString(link)
        writeString(device)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VkSignupRequestParcelable> = object : Parcelable.Creator<VkSignupRequestParcelable> {
            override fun createFromParcel(source: Parcel): VkSignupRequestParcelable = VkSignupRequestParcelable(source)
            override fun newArray(size: Int): Array<VkSignupRequestParcelable?> = arrayOfNulls(size)
        }
    }
}
