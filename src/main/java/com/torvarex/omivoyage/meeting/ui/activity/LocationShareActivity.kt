/*
 * Shows a map on which the user and a chat partner share positions and can draw a walking route
 * between them. handleExtras supplies the chat id and the initial sharing state, and onCreate
 * builds the presenters and the toggle button. Once the map is ready, a timer ticks every 5
 * seconds while sharing is on. Each tick asks the presenter for the chatter's position and
 * requests the device location. Those results come back through updateChatterPosition and
 * gotLocation, which replace the markers, and onDestroy stops the timer.
 */
package com.torvarex.omivoyage.meeting.ui.activity

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View

import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.constant.TransportMode
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.util.DirectionConverter
import com.torvarex.entities.meeting.LocationPermissionRequest
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.meeting.ui.presenter.LocationPermissionPresenter
import com.torvarex.omivoyage.meeting.ui.presenter.LocationPermissionView
import com.torvarex.omivoyage.meeting.ui.presenter.LocationPermissionPresenterImpl
import com.torvarex.omivoyage.meeting.ui.presenter.LocationSharePresenter
import com.torvarex.omivoyage.meeting.ui.presenter.LocationSharePresenterImpl
import com.torvarex.omivoyage.meeting.ui.presenter.LocationShareView
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.getLocationPermission
import com.torvarex.omivoyage.utils.location.MyLocation
import com.torvarex.omivoyage.utils.views.isActive
import com.torvarex.omivoyage.utils.views.setActivation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.util.Timer

import kotlin.concurrent.timerTask

import kotlinx.android.synthetic.main.activity_location_share.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.toast

class LocationShareActivity: BaseActivity(), OnMapReadyCallback, LocationShareView, MyLocation.LocationResult, LocationPermissionView, DirectionCallback, AnkoLogger {

    override fun getToolbarNavigationIcon() = R.drawable.ic_arrow_back

    companion object {
        /**
         * Intent key for the boolean that gives the initial value of isSharingLocation.
         */
        val SHARE_LOCATION_EXTRA = "share_location_extra"
    }

    lateinit var locationPresenter: LocationSharePresenter
    lateinit var myLocation: MyLocation
    var chatId: Long = 0
    lateinit var token: String
    /**
     * Gates the timer ticks and is mirrored by the activation state of fabLocation; it changes
     * only in updatePermissionStatus.
     */
    var isSharingLocation = false
    private lateinit var permissionPresenter: LocationPermissionPresenter
    /**
     * Starts false and becomes true on the first chatter update, so the camera recentres only
     * once.
     */
    private var firstUpdate = false
    private lateinit var map: GoogleMap
    /**
     * Both positions stay at (0.0, 0.0) until the first location fix or chatter update arrives,
     * and the route button uses whatever they hold.
     */
    private var myPosition: MeetingPosition = MeetingPosition(0.0, 0.0)
    private var chatterPosition: MeetingPosition = MeetingPosition(0.0, 0.0)
    /**
     * The markers of the latest positions; each new position replaces its marker.
     */
    private var myMarker: Marker? = null
    private var chatterMarker: Marker? = null
    /**
     * Created in onMapReady and cancelled in onDestroy; it stays null if the map callback never
     * ran.
     */
    var timerSendLocation: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_share)

        val supportMapFragment: SupportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        supportMapFragment.getMapAsync(this)

        initToolbar()
        changeToolbarTitle(getString(R.string.location_sharing_title))
        locationPresenter = LocationSharePresenterImpl(this, this)
        permissionPresenter = LocationPermissionPresenterImpl(this, this)
        // The !! throws a NullPointerException if getInstance returns null or no token is stored.
        token = PreferencesHelper.getInstance(this)?.token!!
        myLocation = MyLocation(this, this)
        // With a chatId of 0, the user sees the error toast and the button never gets its state or
        // click handler. getMapAsync has already been called by this point, so the map still
        // loads.
        if (chatId == 0L){
            toast(getString(R.string.error_chat_info))
            return
        }
        myLocation = MyLocation(this, this)
        fabLocation.setActivation(isSharingLocation)
        fabLocation.onClick {
            // Only the request is sent here; the local flag and the button flip later in
            // updatePermissionStatus, once the presenter reports success.
            val newState = !fabLocation.isActive()
            permissionPresenter.changePermission(token, chatId, LocationPermissionRequest(newState))
        }
    }

    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        extras?.apply {
            chatId = this.getLong(ChatDetailsActivity.CHAT_ID_EXTRA)
            isSharingLocation = this.getBoolean(SHARE_LOCATION_EXTRA)
        }
    }

    override fun gotLocation(location: Location?) {
        location?.let {
            // Markers must be changed on the main thread, so this hop is needed. The location
            // request itself is started from the Timer's background thread.
            runOnUiThread {
                myPosition = MeetingPosition(it.latitude, it.longitude)
                locationPresenter.sendLocation(token, myPosition)
                // The old marker is removed before the new one is added, so at most one
                // own-position marker is on the map.
                myMarker?.remove()
                myMarker = map.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)).position(LatLng(location.latitude, location.longitude))
                        .title(getString(R.string.me)))
            }

        }
    }

    override fun onFailure(myLocation: MyLocation, exception: Exception) {
        toast(getString(R.string.fail_get_location))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        setupGoogleMapScreenSettings(map)
        getLocationPermission {
            // Every 5 seconds, while sharing is on, fetch the chatter's position and send our own
            val task = timerTask {
                if (isSharingLocation) {
                    locationPresenter.getLocation(token, chatId)
                    myLocation.retrieveCurrentLocation()
                }
            }
            timerSendLocation = Timer()
            // A delay of 0 makes the first tick fire at once. The period is 5000 ms, and ticks
            // keep firing while sharing is off, but then they do nothing.
            timerSendLocation?.scheduleAtFixedRate(task, 0, 5000)

        }
        btnBuildRoute.onClick {
            showBuildRouteProgress()
            // The route runs from the last stored positions; pressing before any update asks for a
            // route from (0.0, 0.0) to (0.0, 0.0).
            val myPositionLatLng = LatLng(myPosition.latitude, myPosition.longitude)
            val chatterLatLng = LatLng(chatterPosition.latitude, chatterPosition.longitude)
            GoogleDirection.withServerKey(getString(R.string.google_api_key))
                    .from(myPositionLatLng)
                    .to(chatterLatLng)
                    .transitMode(TransportMode.WALKING)
                    .execute(this@LocationShareActivity)
        }
    }

    override fun onDirectionSuccess(direction: Direction?, rawBody: String?) {
        hideBuildRouteProgress()
        if (direction?.isOK == true) {
            // Only the first route and its first leg are drawn. Earlier polylines are not removed,
            // so each success adds another 3-width blue line.
            val route = direction.routeList[0]
            val leg = route.legList[0]
            val directionPositionList = leg.directionPoint
            map.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 3, Color.BLUE))
        } else {
            // On a non-OK reply the status text is toasted; a null direction produces no message,
            // though the progress bar is still hidden.
            direction?.status?.apply { toast(this) }
        }
    }

    override fun onDirectionFailure(t: Throwable?) {
        hideBuildRouteProgress()
        // The button comes back even when the throwable has no message to show.
        t?.message?.apply { toast(this) }
    }

    private fun setupGoogleMapScreenSettings(mMap: GoogleMap) {
        mMap.apply {
            isBuildingsEnabled = true
            isIndoorEnabled = true
            uiSettings.apply {
                isScrollGesturesEnabled = true
                isZoomGesturesEnabled = true
                isTiltGesturesEnabled = true
                isRotateGesturesEnabled = true
            }
        }
    }

    override fun showLocationError(message: String?) {
        message?.run { toast(this) }
    }

    override fun updateMyPosition() {
        info("Sent my position")
    }

    private fun showBuildRouteProgress() {
        btnBuildRoute.visibility = View.INVISIBLE
        pbBuildRoute.visibility = View.VISIBLE
    }

    private fun hideBuildRouteProgress() {
        btnBuildRoute.visibility = View.VISIBLE
        pbBuildRoute.visibility = View.GONE
    }

    override fun updateChatterPosition(position: MeetingPosition) {
        chatterPosition = position
        val latLng = LatLng(chatterPosition.latitude, chatterPosition.longitude)
        // firstUpdate flips from false to true here, so only the first position moves the camera
        // and zooms to level 11; later updates move only the marker.
        if (!firstUpdate) {
            firstUpdate = !firstUpdate
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            map.animateCamera(CameraUpdateFactory.zoomTo(11.0f))
        }
        // Each update moves the chatter's marker: the earlier one is removed.
        chatterMarker?.remove()
        chatterMarker = map.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)).title("Chatter"))
    }

    override fun updatePermissionStatus() {
        // The new state is the inverse of the old one rather than a value from the server. A true
        // flag becomes false and the off toast is shown, which assumes each successful request was
        // a toggle.
        isSharingLocation = !isSharingLocation
        fabLocation.setActivation(isSharingLocation)
        if (isSharingLocation) {
            toast(R.string.location_on)
        } else {
            toast(R.string.location_off)
        }
    }

    override fun showPermissionProgress() {
        // The button is hidden while the request runs, so the user cannot send a second toggle at
        // the same time.
        fabLocation.visibility = View.GONE
        pbLocationPermission.visibility = View.VISIBLE
    }

    override fun hidePermissionProgress() {
        fabLocation.visibility = View.VISIBLE
        pbLocationPermission.visibility = View.GONE
    }

    override fun showPermissionError(message: String?) {
        message?.apply {
            toast(this)
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops later ticks from calling the presenters after
        // the views are gone. purge drops cancelled tasks from the timer's queue.
        timerSendLocation?.apply {
            purge()
            cancel()
        }
        super.onDestroy()
    }
}
