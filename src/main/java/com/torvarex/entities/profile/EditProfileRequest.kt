/*
 * Profile edit body in which every field defaults to null, which Gson leaves out when serializing.
 */
package com.torvarex.entities.profile

class EditProfileRequest(
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var notifications: Boolean? = null,
    var lang: String? = null,
    var subscription: Boolean? = null,
    var paymentEmail: String? = null
)
