/*
 * Adds an optional Google token, defaulting to an empty string, to the shared sign-up fields; link
 * and device have no defaults here, so callers must pass both.
 */
package com.torvarex.entities.sign_up

class GoogleSignupRequest(

        val googleToken: String? = "",

        firstName: String? = "",
        lastName: String? = "",
        email: String? = "",
        picture: String? = "",
        link: String,
        device: String?

) : SignUpBaseRequest(firstName, lastName, email, picture, link, device)
