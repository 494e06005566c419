/*
 * Adds a mutable linkedToken to the shared sign-up fields; callers must pass email and link, while
 * device defaults to "Android".
 */
package com.torvarex.entities.sign_up

class LinkedSignupRequest(

        var linkedToken: String? = "",

        firstName: String? = "",
        lastName: String? = "",
        email: String?,
        picture: String? = "",
        link: String,
        device: String? = "Android"

) : SignUpBaseRequest(firstName, lastName, email, picture, link, device)
