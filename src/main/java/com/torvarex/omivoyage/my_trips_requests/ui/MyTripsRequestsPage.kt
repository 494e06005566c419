/*
 * Lists the two pages, each pairing a title string resource with a layout resource.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import com.torvarex.omivoyage.R

enum class MyTripsRequestsPage(val titleRes: Int, val layoutResId: Int) {
    MY_TRIPS(R.string.my_trips, R.layout.view_trips_list),
    MY_REQUESTS(R.string.my_requests, R.layout.view_requests_list)

}
