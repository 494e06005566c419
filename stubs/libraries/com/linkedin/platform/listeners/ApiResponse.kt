// Stand-in for the LinkedIn mobile SDK (see com.linkedin.platform.APIHelper): a successful response.
package com.linkedin.platform.listeners

import org.json.JSONObject

class ApiResponse(val statusCode: Int, val responseData: String, val responseDataAsJson: JSONObject)
