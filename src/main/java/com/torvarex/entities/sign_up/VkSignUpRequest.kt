/*
 * Adds no token field of its own and only forwards the profile fields, so callers must supply link
 * and device.
 */
package com.torvarex.entities.sign_up

open class VkSignUpRequest(
        firstName: String? = "",
        lastName: String? = "",
        email: String? = "",
        picture: String? = "",
        link: String,
        device: String?

) : SignUpBaseRequest(firstName, lastName, email, picture, link, device)
