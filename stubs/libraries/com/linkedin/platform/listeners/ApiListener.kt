// Stand-in for the LinkedIn mobile SDK (see com.linkedin.platform.APIHelper): API call callback.
package com.linkedin.platform.listeners

import com.linkedin.platform.errors.LIApiError

interface ApiListener {
    fun onApiSuccess(apiResponse: ApiResponse)
    fun onApiError(liApiError: LIApiError)
}
