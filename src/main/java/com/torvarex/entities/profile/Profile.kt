package com.torvarex.entities.profile

/**
 * Every field has a default, so there is a no-argument constructor that Gson calls; fields absent
 * from the JSON keep the defaults below, passportApproval and userType included.
 */
open class Profile(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var picture: String? = null,
    var phone: String? = "",
    var passportApproval: PassportApproval = PassportApproval.NOT_APPROVED,
    var passportComment: String? = "",
    var rating: Float = 0f,
    var transactionsCount: Int = 0,
    var hasConnectedTrips: Boolean = true,
    var lang: String = "",
    var notifications: Boolean = false,
    var linkedInUrl: String? = null,
    var googleUrl: String? = null,
    var subscription: Boolean = false,
    var facebookUrl: String? = null,
    var weChatUrl: String? = null,
    var vkUrl: String? = null,
    var userType: UserType = UserType.PRIMARY
)
