// Stand-in for the LinkedIn mobile SDK (see com.linkedin.platform.LISessionManager): a failed sign-in.
package com.linkedin.platform.errors

class LIAuthError(val errorMessage: String) {
    override fun toString() = errorMessage
}
