/*
 * Shows trips as rows of a RecyclerView, each with the traveller's avatar, route, dates, name,
 * rating and a pending-requests badge. onBindViewHolder fills the row through ViewHolder.bind,
 * passing onTripClick as the row's click action, then shows or hides the badge. A tap reads the
 * current profile from MyProfileSource and either shows an error toast, offers the confirmation
 * screen, or opens trip details. The last case casts the adapter's context to BaseActivity so that
 * it can start details for a result.
 */
package com.torvarex.omivoyage.all_trips.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.profile.PassportApproval
import com.torvarex.entities.trip.Trip
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.base.adapter.RecyclerViewAdapter
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.formatTripDate
import kotlinx.android.synthetic.main.row_trip.view.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class TripsAdapter(context: Context, items: List<Trip>) :
        RecyclerViewAdapter<Trip, TripsAdapter.ViewHolder>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_trip, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val data = getItem(position)
        // The click lambda captures this position's trip, so a recycled row always opens the trip
        // it currently shows.
        holder!!.bind(data!!) {
            onTripClick(data)
        }

        // Both branches set visibility because rows are recycled: a count of 0 hides the badge,
        // while a count of 3 shows it with the text "3".
        if (data == null || data.pendingRequestsCount != 0) {
            holder.itemView.dividerRequests?.visibility = View.VISIBLE
            holder.itemView.requestsCountContainer?.visibility = View.VISIBLE
            holder.itemView.txtRequestsCount?.text = "${data?.pendingRequestsCount}"
        } else {
            holder.itemView.dividerRequests?.visibility = View.GONE
            holder.itemView.requestsCountContainer?.visibility = View.GONE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(trip: Trip, clickAction: (Trip) -> Unit) {
            // With no picture URL, a recycled row drops the earlier traveller's picture for the
            // placeholder.
            if (trip.travellerPicture.isNotEmpty()) {
                // The same drawable serves as the placeholder while loading and as the image on
                // error.
                val placeholderDrawable = R.drawable.ic_person
                Glide.with(context).load(trip.travellerPicture)
                        .apply(RequestOptions().error(placeholderDrawable).placeholder(placeholderDrawable).fitCenter())
                        .into(itemView.imgAvatar)
            } else {
                // Clearing cancels any load still pending for this view, so a slow earlier request
                // cannot overwrite the placeholder.
                Glide.with(context).clear(itemView.imgAvatar)
                itemView.imgAvatar.setImageResource(R.drawable.ic_person)
            }

            itemView.txtCityFrom.text = trip.departurePlace.city
            itemView.txtCityTo.text = trip.arrivalPlace.city

            itemView.txtCountryFrom.text = trip.departurePlace.country
            itemView.txtCountryTo.text = trip.arrivalPlace.country

            itemView.txtDateFrom.text = formatTripDate(trip.dateOfDeparture)
            itemView.txtDateTo.text = formatTripDate(trip.dateOfArrival)

            itemView.txtName.text = trip.travellerName

            // The rating is formatted into the rating_placeholder string resource.
            itemView.txtRating.text = context.getString(R.string.rating_placeholder, trip.travellerRating)

            // The listener is set again on each bind, replacing the handler of the row's earlier
            // trip.
            itemView.onClick {
                clickAction(trip)
            }
        }
    }

    private fun onTripClick(trip: Trip) {
        // The profile is read when the row is tapped, not when it is bound, so approval changes
        // apply without rebinding.
        val profile = MyProfileSource.profile
        if (profile == null) {
            context.toast(R.string.profile_fetch_error)
            return
        }
        // Without an approved passport the user is offered the confirmation flow instead
        if (profile.passportApproval != PassportApproval.APPROVED) {
            val source = context.getString(R.string.redirect_confirmation)
            context.alert(source) {
                title = context.getString(R.string.confirmation)
                positiveButton(android.R.string.yes) {
                    context.startActivity<ConfirmationActivity>()
                }
                // The negative button only dismisses the dialog.
                negativeButton(android.R.string.no) {}
            }.show()
            return
        }

        // The trip id travels as an extra, and the host activity gets the result back under
        // DELETE_TRIP_CODE.
        val intent = context.intentFor<TripDetailsActivity>(
                Pair(TripDetailsActivity.TRIP_ID_EXTRA, trip.tripId)
        )
        (context as BaseActivity).startActivityForResult(intent, TripDetailsActivity.DELETE_TRIP_CODE)
    }
}
