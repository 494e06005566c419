// Stand-in for the LinkedIn mobile SDK (see com.linkedin.platform.LISessionManager): sign-in callback.
package com.linkedin.platform.listeners

import com.linkedin.platform.errors.LIAuthError

interface AuthListener {
    fun onAuthSuccess()
    fun onAuthError(error: LIAuthError?)
}
