/*
 * Holds the mutable profile fields that the provider-specific sign-up requests share, and each
 * subclass forwards its constructor arguments here.
 */
package com.torvarex.entities.sign_up

open class SignUpBaseRequest(

        var firstName: String? = "",

        var lastName: String? = "",

        var email: String?,
        var picture: String? = "",
        var link: String = "",
        var device: String? = "Android"

) {

    /**
     * Shows link in quotes and the other fields unquoted, so a null field prints as null.
     */
    override fun toString(): String {
        return "SignUpBaseRequest(firstName=$firstName, lastName=$lastName, email=$email, picture=$picture, link='$link', device=$device)"
    }
}
