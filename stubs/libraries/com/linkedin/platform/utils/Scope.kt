// Stand-in for the LinkedIn mobile SDK (see com.linkedin.platform.LISessionManager): requested
// permissions.
package com.linkedin.platform.utils

class Scope private constructor(val permissions: List<String>) {

    override fun toString() = permissions.joinToString(" ")

    companion object {
        const val R_BASICPROFILE = "r_basicprofile"
        const val R_EMAILADDRESS = "r_emailaddress"

        @JvmStatic
        fun build(vararg permissions: String) = Scope(permissions.toList())
    }
}
