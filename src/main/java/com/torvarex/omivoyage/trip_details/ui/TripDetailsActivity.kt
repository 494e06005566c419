/*
 * Shows one trip with its route, dates and traveller, and lets the trip's owner manage incoming
 * requests while other users send, view or cancel their own request. onCreate reads the token,
 * injects four presenters and asks TripDetailsPresenter for the trip. fillTripDetails fills the
 * screen and then calls initUserTypeState and initMyRequest, which pick the owner layout or the
 * requester layout. The fields tripId, requestId, tripDetails and token are shared by every
 * callback. The click handler on btnMakeRequest is replaced by several methods, and the last one
 * set is the one that runs. A broadcast receiver, registered between onStart and onStop, reloads
 * the trip when a push update names the same trip.
 */
package com.torvarex.omivoyage.trip_details.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.Request
import com.torvarex.entities.request.RequestStatus
import com.torvarex.entities.trip.TripDetails
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.trip_details.di.ui.ChangeRequestStatusModule
import com.torvarex.omivoyage.trip_details.di.ui.DaggerTripDetailsUIComponent
import com.torvarex.omivoyage.trip_details.di.ui.DeleteTripPresenterModule
import com.torvarex.omivoyage.trip_details.di.ui.TripDetailsPresenterModule
import com.torvarex.omivoyage.trip_details.di.ui.TripRequestsPresenterModule
import com.torvarex.omivoyage.trip_details.ui.adapter.AcceptedRequestSection
import com.torvarex.omivoyage.trip_details.ui.adapter.PendingRequestSection
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripView
import com.torvarex.omivoyage.trip_details.ui.presenter.RequestStatusView
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsView
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsView
import com.torvarex.omivoyage.utils.formatTripDate
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.data.getText
import com.torvarex.omivoyage.utils.data.getTextColor

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_trip_details.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sdk25.coroutines.onLongClick

class TripDetailsActivity : BaseActivity(), TripDetailsView,
        TripRequestsView,
        RequestStatusView, DeleteTripView, AnkoLogger {

    /**
     * Loads the trip. Its results come back through fillTripDetails and the progress and error
     * callbacks. Like the other presenters it is injected only in initDependencies, so it stays
     * uninitialized when onCreate returns early.
     */
    @Inject
    lateinit var tripDetailsPresenter: TripDetailsPresenter

    @Inject
    lateinit var requestsPresenter: TripRequestsPresenter

    @Inject
    lateinit var requestStatusPresenter: ChangeRequestStatusPresenter

    @Inject
    lateinit var deleteTripPresenter: DeleteTripPresenter
    /**
     * Stays null until the first fillTripDetails. Several handlers read isMyTrip with !!, so they
     * assume a load has already finished.
     */
    var tripDetails: TripDetails? = null

    /**
     * Called from showRequestSentView after a request is sent. It stores the id and turns the main
     * button into a cancel action. initMyRequest then redraws the request card. If tripDetails is
     * not loaded, the trip is the user's own, or there is no profile, initMyRequest's else branch
     * puts back the make-request handler and label.
     */
    override fun initRequestSentState(requestId: Long) {
        this.requestId = requestId
        btnMakeRequest.text = getString(R.string.cancel_request)
        btnMakeRequest.onClick {
            alert(getString(R.string.want_to_delete_request)) {
                title = getString(R.string.request_removal)
                positiveButton(android.R.string.yes) {
                    // Cancelling your own request sends a DECLINED status. On success
                    // changeToDeclinedState reloads the trip, which sets requestId again from the
                    // server.
                    val changeStatus = ChangeRequestStatus(requestId, RequestStatus.DECLINED.status)
                    requestStatusPresenter.declineRequest(token!!, changeStatus)
                }
                negativeButton(android.R.string.no) {

                }
            }.show()
        }
        initMyRequest()
    }

    /**
     * Broadcasts with no extras are ignored. getLong returns 0 when the key is missing, and the
     * tripId != 0 check stops that from matching. The tripId check also means that, after an early
     * return in onCreate, the uninjected presenter is never reached here.
     */
    private val updateDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.extras != null) {
                // Reads the token again from preferences before the reload uses it.
                token = PreferencesHelper.getInstance(context!!)?.getToken()
                val updatedTripId = intent.extras!!.getLong(TRIP_ID_EXTRA)
                if (tripId != 0L && updatedTripId == tripId) {
                    tripDetailsPresenter.getTripDetails(token!!, tripId)
                }
            }
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so updates arrive only while the screen is
     * visible. These two calls must stay paired, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(UpdateAction.TRIP_DETAILS_UPDATE.value)
        registerReceiver(updateDataReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(updateDataReceiver)
    }

    override fun showRequestSentView(requestId: Long) {
        initRequestSentState(requestId)

    }

    /**
     * Only a user who is not the owner and has no request yet (requestId == 0) gets the "too many
     * requests" toast in place of sending. This uses !! on isMyTrip, so the trip must already be
     * loaded.
     */
    override fun showTooMuchRequestsView() {
        if (!tripDetails?.isMyTrip!! && tripDetails?.requestId == 0L) {
            btnMakeRequest.onClick {
                toast(R.string.max_requests_number)
            }
        }
    }

    private var adapter: SectionedRecyclerViewAdapter? = null

    /**
     * Builds a new adapter on every call. For example, statuses PENDING, ACCEPTED, CLOSED and
     * DECLINED give one pending row and two accepted rows. The DECLINED request appears in neither
     * section.
     */
    override fun fillRequests(items: List<Request>) {
        rvRequests.layoutManager = LinearLayoutManager(this)
        val pendingSectionParams = SectionParameters.Builder(R.layout.row_request_pending)
                .headerResourceId(R.layout.layout_pending_requests_header)
                .build()
        val pendingList = items.filter { it.status == RequestStatus.PENDING }.toMutableList()

        val pendingSection = PendingRequestSection(pendingList, this, pendingSectionParams)

        val acceptedSectionParams = SectionParameters.Builder(R.layout.row_request_accepted)
                .headerResourceId(R.layout.layout_accepted_requests_header)
                .build()

        val acceptedList = items.filter { it.status == RequestStatus.ACCEPTED || it.status == RequestStatus.CLOSED || it.status == RequestStatus.APPROVED_PRICE }.toMutableList()
        val acceptedSection = AcceptedRequestSection(this, acceptedList, acceptedSectionParams)
        adapter = SectionedRecyclerViewAdapter()
        // The accepted section is added first, so it is shown above the pending one.
        adapter!!.addSection(acceptedSection)
        adapter!!.addSection(pendingSection)
        // A status change in either section reloads the trip. For the owner, initUserTypeState
        // then fetches the requests again, so this list is rebuilt.
        pendingSection.onStatusChange = {
            tripDetailsPresenter.getTripDetails(token!!, tripId)
        }
        acceptedSection.onStatusChange = {
            tripDetailsPresenter.getTripDetails(token!!, tripId)
        }
        rvRequests.adapter = adapter!!
    }

    /**
     * Loading the request list shows no progress indicator.
     */
    override fun hideGetRequestsProgress() {

    }

    override fun showGetRequestsProgress() {

    }

    override fun showRequestsError(message: String?) {
        message?.let { toast(message) }
    }

    /**
     * tripId == 0 means no trip was passed. requestId == 0 means the current user has no request
     * on this trip.
     */
    var tripId = 0L
    var requestId = 0L

    /**
     * A missing extra leaves tripId at 0, and onCreate then stops after showing a toast.
     */
    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        extras?.let {
            tripId = extras.getLong(TRIP_ID_EXTRA)
        }
    }

    /**
     * Also copies requestId from the server data, so each reload overrides the id set by
     * initRequestSentState.
     */
    override fun fillTripDetails(tripDetails: TripDetails) {
        this.tripDetails = tripDetails
        requestId = tripDetails.requestId
        txtCountryFrom.text = tripDetails.departurePlace.country
        txtCountryTo.text = tripDetails.arrivalPlace.country
        txtCityFrom.text = tripDetails.departurePlace.city
        txtCityTo.text = tripDetails.arrivalPlace.city
        txtDateFrom.text = formatTripDate(tripDetails.dateOfDeparture)
        txtDateTo.text = formatTripDate(tripDetails.dateOfArrival)
        // An empty picture skips Glide, so imgAvatar keeps whatever it showed before.
        if (!tripDetails.travellerPicture.isNullOrEmpty()) {
            Glide.with(this).load(tripDetails.travellerPicture)
                    .apply(RequestOptions()
                            .error(R.drawable.ic_person)
                            .placeholder(R.drawable.ic_person)
                            .fitCenter())
                    .into(imgAvatar)
        }
        // For example, with 2 accepted requests the text is "2 / " followed by
        // TripDetailsPresenter.MAX_REQUESTS.
        txtRequestsCount.text = tripDetails.acceptedRequests.toString() + " / " + TripDetailsPresenter.MAX_REQUESTS
        txtName.text = tripDetails.travellerName
        txtRating.text = getString(R.string.rating_placeholder, tripDetails.rating)
        initUserTypeState()
        initMyRequest()
    }

    /**
     * The owner sees the delete button and the request list, and the requests are fetched. Other
     * users see the make-request button and no list. Views this method does not touch keep their
     * layout defaults.
     */
    private fun initUserTypeState() {
        if (tripDetails?.isMyTrip!!) {
            btnDeleteTrip.visibility = VISIBLE
            rvRequests.visibility = VISIBLE
            containerProfile.visibility = GONE
            btnMakeRequest.visibility = GONE
            requestsPresenter.getRequests(token!!, tripId)
        } else {
            rvRequests.visibility = GONE
            separatorTripInfo.visibility = GONE
            btnMakeRequest.visibility = VISIBLE
        }
    }

    /**
     * The card is shown only when all four conditions hold: the user has a request, the trip is
     * loaded, the trip is not the user's own, and a profile is available. Otherwise the button
     * goes back to sending a new request.
     */
    private fun initMyRequest() {
        if (requestId != 0L && tripDetails != null && !tripDetails?.isMyTrip!! && MyProfileSource.profile != null) {
            // A closed request can no longer be changed, so its actions are disabled
            if (tripDetails?.requestStatus == RequestStatus.CLOSED) {
                containerRequest.onLongClick {

                }
                btnMakeRequest.onClick {

                }
                btnMakeRequest.visibility = View.GONE

            }

            containerRequest.visibility = VISIBLE
            // The guard keeps a CLOSED request's empty long-click handler from being replaced with
            // the delete prompt.
            if (tripDetails?.requestStatus != RequestStatus.CLOSED) containerRequest.onLongClick {
                alert(getString(R.string.want_to_delete_request)) {
                    title = getString(R.string.request_removal)
                    positiveButton(android.R.string.yes) {
                        val changeStatus = ChangeRequestStatus(requestId, RequestStatus.DECLINED.status)
                        requestStatusPresenter.declineRequest(token!!, changeStatus)
                    }
                    negativeButton(android.R.string.no) {

                    }
                }.show()
            }

            val loggedUser = MyProfileSource.profile!!
            txtRequesterName.text = loggedUser.firstName + " " + loggedUser.lastName
            if (!loggedUser.picture.isNullOrEmpty()) {
                Glide.with(this).load(loggedUser.picture)
                        .apply(RequestOptions()
                                .error(R.drawable.ic_person)
                                .placeholder(R.drawable.ic_person)
                                .fitCenter())
                        .into(imgRequestAvatar)
            }

            // A missing status is treated as PENDING and written back into tripDetails, so the
            // later checks and the !! lookups see a value.
            if (tripDetails?.requestStatus == null) {
                tripDetails?.requestStatus = RequestStatus.PENDING
            }
            txtRequestStatus.textColor = tripDetails?.requestStatus?.getTextColor(this)!!
            txtRequestStatus.text = getString(tripDetails?.requestStatus?.getText()!!)

            // The arrow is shown once a request has moved past PENDING. Tapping the card opens the
            // chat only when a chatId exists.
            if (tripDetails?.requestStatus == RequestStatus.PENDING) {
                btnArrow.visibility = View.GONE
            } else {
                btnArrow.visibility = View.VISIBLE
            }

        } else {
            containerRequest.visibility = GONE
            // This handler sets RESULT_CANCELED, while the first handler in onCreate sets
            // RESULT_OK.
            btnMakeRequest.onClick {
                setResult(Activity.RESULT_CANCELED)
                requestsPresenter.makeTripRequest(token!!, tripId)
            }

            btnMakeRequest.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorBlue)))
            btnMakeRequest.text = getString(R.string.make_request)
            containerRequest.visibility = GONE
        }
    }

    /**
     * The progress bar and the scroll content swap visibility, so only one of them shows at a
     * time.
     */
    override fun showTripDetailsProgress() {
        pbTripDetails.visibility = VISIBLE
        scrollTripContent.visibility = GONE
    }

    override fun hideTripDetailsProgress() {
        pbTripDetails.visibility = GONE
        scrollTripContent.visibility = VISIBLE
    }

    override fun getToolbarNavigationIcon(): Int {
        return R.drawable.ic_arrow_back
    }

    /**
     * INVISIBLE keeps the button's space, so the layout does not shift while the spinner shows.
     */
    override fun showMakeRequestProgress() {
        pbMakeRequest.visibility = VISIBLE
        btnMakeRequest.visibility = INVISIBLE
    }

    override fun hideMakeRequestProgress() {
        pbMakeRequest.visibility = GONE
        btnMakeRequest.visibility = VISIBLE
    }

    override fun showStatusError(message: String?) {
        message?.let { toast(message) }
    }


    /**
     * Status changes reuse the make-request spinner, because the cancel action sits on that
     * button.
     */
    override fun showStatusChangeProgress() {
        showMakeRequestProgress()
    }

    override fun hideStatusChangeProgress() {
        hideMakeRequestProgress()
    }

    /**
     * Reloads the trip, and fillTripDetails then redraws the request state from the server.
     */
    override fun changeToDeclinedState() {
        tripDetailsPresenter.getTripDetails(token!!, tripId)
    }

    override fun redirectToTripsList() {
        // RESULT_OK tells the calling screen that the trip was deleted.
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    override fun showTripDetailsError(message: String?) {
        message?.let { toast(message) }
    }

    var token: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details)
        containerRequest.visibility = GONE

        token = PreferencesHelper.getInstance(this)?.getToken()
        // An early return here skips injection. onPause and onResume check for this, and the
        // receiver is protected by its tripId check.
        if (tripId == 0L) {
            toast(R.string.trip_not_found)
            return
        }
        if (tripDetails?.requestStatus == RequestStatus.CLOSED) {
            btnMakeRequest.visibility = View.GONE
        }
        initDependencies()
        // The load starts only after initDependencies, since the presenter does not exist before
        // it.
        tripDetailsPresenter.getTripDetails(token!!, tripId)
        // This is the first click handler only. initMyRequest, initRequestSentState and
        // showTooMuchRequestsView replace it later, and the last one set wins.
        btnMakeRequest.onClick {
            requestsPresenter.makeTripRequest(token!!, tripId)
            setResult(Activity.RESULT_OK)
        }
        // Opens the traveller's profile by travellerId, or shows a toast if the trip has not
        // loaded yet.
        containerProfile.onClick {
            if (tripDetails == null) {
                toast(R.string.trip_not_found)
                return@onClick
            }
            startActivity<UserProfileInfoActivity>(UserProfileInfoActivity.USER_ID_EXTRA to tripDetails?.travellerId)
        }
        btnDeleteTrip.onClick {
            alert(getString(R.string.want_to_delete_trip)) {
                title = getString(R.string.trip_deletion)
                positiveButton(android.R.string.yes) {
                    // A trip can be deleted only when it is loaded and has zero accepted requests.
                    // Otherwise the user gets a toast and nothing is deleted.
                    if (tripDetails != null && tripDetails?.acceptedRequests == 0) {
                        deleteTripPresenter.deleteTrip(token!!, tripId)
                    } else {
                        toast(R.string.trip_has_requests)
                    }
                }
                negativeButton(android.R.string.no) {

                }
            }.show()
        }
        // Opens the chat only when chatId is neither null nor 0.
        containerRequest.onClick {
            if (tripDetails?.chatId != null && tripDetails?.chatId != 0L) {
                startActivity<ChatDetailsActivity>(ChatDetailsActivity.CHAT_ID_EXTRA to tripDetails?.chatId)
            }
        }
    }

    /**
     * Only requestStatusPresenter is disposed here and attached again in onResume. The other
     * presenters are not handled in these callbacks.
     */
    override fun onPause() {
        super.onPause()
        // onCreate returns before injection when no trip id was passed
        if (::requestStatusPresenter.isInitialized) {
            requestStatusPresenter.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::requestStatusPresenter.isInitialized) {
            requestStatusPresenter.attachView(this)
        }
    }

    override fun showDeleteTripError(message: String?) {
        message?.let { toast(message) }
    }


    override fun showDeleteTripProgress() {
        pbDeletion.visibility = VISIBLE
        btnDeleteTrip.visibility = GONE
    }

    override fun hideDeleteTripProgress() {
        btnDeleteTrip.visibility = VISIBLE
        pbDeletion.visibility = View.GONE
    }

    private fun initDependencies() {
        // Each module is given this activity twice. The builder must run before any presenter
        // field is read.
        DaggerTripDetailsUIComponent.builder()
                .tripDetailsPresenterModule(TripDetailsPresenterModule(this, this))
                .tripRequestsPresenterModule(TripRequestsPresenterModule(this, this))
                .changeRequestStatusModule(ChangeRequestStatusModule(this, this))
                .deleteTripPresenterModule(DeleteTripPresenterModule(this, this))
                .build()
                .inject(this)
    }

    companion object {
        /**
         * The same key is read from the launching extras in handleExtras and from update
         * broadcasts in updateDataReceiver.
         */
        val TRIP_ID_EXTRA = "TRIP_ID_EXTRA"
        val DELETE_TRIP_CODE = 4123
    }
}
