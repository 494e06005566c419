package com.torvarex.entities.profile

/**
 * notifications has no default, so there is no no-argument constructor and Gson skips the
 * constructor. The defaults below are then not applied, and absent fields come out null, 0 or
 * false, including passportApproval and userType.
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
    var notifications: Boolean,
    var linkedInUrl: String? = null,
    var googleUrl: String? = null,
    var subscription: Boolean = false,
    var facebookUrl: String? = null,
    var weChatUrl: String? = null,
    var vkUrl: String? = null,
    var userType: UserType = UserType.PRIMARY
)
