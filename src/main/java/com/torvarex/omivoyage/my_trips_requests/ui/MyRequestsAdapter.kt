/*
 * RecyclerView adapter for the user's trip requests, with each row showing the traveller's avatar,
 * route, rating, name, dates and a coloured request status. Item storage and getItem come from the
 * RecyclerViewAdapter base class. onBindViewHolder looks up the row's request and passes it to
 * ViewHolder.bind together with a click action, so the holder fills views without knowing about
 * navigation. A click opens TripDetailsActivity for that request's trip.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.request.MyRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.adapter.RecyclerViewAdapter
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.formatTripDate
import com.torvarex.omivoyage.utils.data.getText
import com.torvarex.omivoyage.utils.data.getTextColor

import kotlinx.android.synthetic.main.row_my_request.view.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class MyRequestsAdapter(context: Context, items: List<MyRequest>) :
        RecyclerViewAdapter<MyRequest, MyRequestsAdapter.ViewHolder>(context, items), AnkoLogger {

    /**
     * Inflates with the parent so layout params apply, but with attachToRoot false, because
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_my_request, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val item = getItem(position)
        // The callback is built on each bind and captures this item, so a recycled row opens the
        // trip it shows now; the holder is nullable in this signature, hence the safe call.
        holder?.bind(item!!) {
            context.startActivity<TripDetailsActivity>(TripDetailsActivity.TRIP_ID_EXTRA to item.trip.tripId)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(request: MyRequest, onRowClick: () -> Unit) {
            with(itemView) {
                // Glide loads only a non-empty picture URL. The person icon shows while the image
                // loads, if it fails, and when there is no picture.
                if (!request.trip.travellerPicture.isNullOrEmpty()) Glide.with(this@MyRequestsAdapter.context)
                        .load(request.trip.travellerPicture)
                        .apply(RequestOptions()
                                .error(R.drawable.ic_person)
                                .placeholder(R.drawable.ic_person)
                                .fitCenter())
                        .into(imgAvatar)
                else {
                    // Clearing cancels any earlier Glide load into this recycled view, so a late
                    // image from a previous row cannot replace the icon.
                    Glide.with(this@MyRequestsAdapter.context).clear(imgAvatar)
                    imgAvatar.setImageResource(R.drawable.ic_person)
                }

                txtCityFrom.text = request.trip.departurePlace.city
                txtCityTo.text = request.trip.arrivalPlace.city

                txtCountryFrom.text = request.trip.departurePlace.country
                txtCountryTo.text = request.trip.arrivalPlace.country

                txtRating.text = this@MyRequestsAdapter.context.getString(R.string.rating_placeholder, request.trip.travellerRating)

                txtName.text = request.trip.travellerName

                // getText gives a string resource id for the status, and getTextColor a colour
                // resolved with the context; that colour fills the label background through
                // ColorDrawable.
                txtRequestStatus.text = this@MyRequestsAdapter.context.getString(request.requestInfo.status.getText())

                txtRequestStatus.setBackgroundDrawable(ColorDrawable(request.requestInfo.status.getTextColor(this@MyRequestsAdapter.context)))

                txtDateFrom.text = request.trip.dateOfDeparture.formatTripDate()
                txtDateTo.text = request.trip.dateOfArrival.formatTripDate()

                // Each bind sets a new click listener on the whole row, replacing the one from the
                // item shown before.
                onClick { onRowClick() }
            }
        }

    }
}
