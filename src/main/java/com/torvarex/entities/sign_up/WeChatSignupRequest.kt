/*
 * Sign-up request whose link defaults to "com.tencent.mm" and whose device defaults to "Android",
 * so every argument may be left out.
 */
package com.torvarex.entities.sign_up

class WeChatSignupRequest(
        firstName: String? = "",
        lastName: String? = "",
        email: String? = "",
        picture: String? = "",
        link: String = "com.tencent.mm",
        device: String? = "Android"

) : SignUpBaseRequest(firstName, lastName, email, picture, link, device)
