// Stand-in for the LinkedIn mobile SDK (see com.linkedin.platform.APIHelper): a failed API call.
package com.linkedin.platform.errors

class LIApiError(message: String, cause: Throwable?, val httpStatusCode: Int) : Exception(message, cause)
