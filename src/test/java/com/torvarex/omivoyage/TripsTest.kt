/*
 * Robolectric tests for the app's trip screens, run against a backend that the AppTestCase base
 * reaches through call, signIn and server.store(). Most tests first build backend state with API
 * calls (sign-ins, addTrip, requests and their status). They then launch an activity and poll with
 * waitUntil, because loading and search finish asynchronously. Starting another screen is only
 * recorded, so a test reads the intent with nextStarted, launches the target itself and hands
 * results back with receiveResult. The top-level helpers after the class are shared with the
 * request tests: day builds timestamps, pick and pickDate fill fields, and pull, dragAtEnd and row
 * imitate gestures and layout on lists.
 */
package com.torvarex.omivoyage

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.torvarex.entities.profile.PassportApproval
import com.torvarex.entities.trip.CitySuggestion
import com.torvarex.entities.trip.CountrySuggestion
import com.torvarex.omivoyage.add_trip.ui.AddTripActivity
import com.torvarex.omivoyage.all_trips.ui.AllTripsFragment
import com.torvarex.omivoyage.all_trips.ui.TripsAdapter
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.formatTripDate
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.utils.views.RatingView
import com.torvarex.omivoyage.utils.views.SuggestionFieldView
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class TripsTest : AppTestCase() {

    @Test
    fun allTripsComeFiveAPageUntilTheEndAndReloadOnPull() {
        // ann is the app's signed-in user; bob only owns the trips that fill the feed.
        approvedApp("ann@example.com")
        val bob = signIn("bob@example.com")
        val main = launch(MainActivity::class.java)
        val rv = main.findViewById<RecyclerView>(R.id.rvTrips)
        // Waiting for the empty view ensures the first load has ended with no trips, so the rows
        // that appear later come from the pull and not from that load.
        waitUntil("the empty view") { main.findViewById<View>(R.id.emptyViewTrips).visibility == View.VISIBLE }

        // Seven trips from city 101 to 201, with ids in creation order. The feed lists them newest
        // first, five per page, so with ids 1..7 the first page is 7, 6, 5, 4, 3.
        val ids = (1..7).map { addTrip(bob, 101, 201) }
        main.findViewById<SwipeRefreshLayout>(R.id.refreshTrips).pull()
        waitUntil("the first page") { rv.tripIds() == ids.reversed().take(5) }
        assertEquals(View.GONE, main.findViewById<View>(R.id.emptyViewTrips).visibility)
        assertEquals(R.drawable.ic_person, rv.reboundPicture(0, R.id.imgAvatar)) // bob has no picture

        // Reaching the end of five rows asks for the next page; only two trips are left, so it
        // brings 2 and 1.
        rv.dragAtEnd()
        rv.dragAtEnd() // while the page loads: not asked for again
        // The full-list check further down would fail if the second drag had loaded the page
        // twice, because its rows would then appear twice.
        waitUntil("the second page") { rv.tripIds().size == 7 }
        rv.dragAtEnd()
        // With all seven rows shown, one more drag ends in the all_data_is_loaded toast instead of
        // another page.
        waitUntil("the end message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.all_data_is_loaded) }
        rv.dragAtEnd()
        assertEquals(ids.reversed(), rv.tripIds())

        // Clearing the recorded toasts means the later wait for the end message can only match a
        // toast shown after the reload.
        ShadowToast.reset()
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1)) // a while later
        // Pulling starts over from the first page, so the list drops back from 7 rows to 5, and
        // paging works again up to the same end message.
        main.findViewById<SwipeRefreshLayout>(R.id.refreshTrips).pull()
        waitUntil("the first page again") { rv.tripIds().size == 5 }
        rv.dragAtEnd()
        waitUntil("the second page again") { rv.tripIds().size == 7 }
        rv.dragAtEnd()
        waitUntil("the end message again") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.all_data_is_loaded) }
    }

    @Test
    fun placeFiltersSendTheChosenCountriesAndCityAndClearResetsThem() {
        approvedApp("ann@example.com")
        val bob = signIn("bob@example.com")
        // The trailing comments and the filter labels show what the city ids are in the backend's
        // place data: 103 Marseille and 101 Paris in France, 201 Berlin and 202 Munich in Germany,
        // 403 Seville, 301 Rome.
        val marseilleBerlin = addTrip(bob, 103, 201)
        val parisMunich = addTrip(bob, 101, 202)
        addTrip(bob, 403, 201) // Seville - Berlin
        addTrip(bob, 103, 301) // Marseille - Rome
        // The activity is built with a controller rather than launch, so the test can later drive
        // it through pause, stop, restart and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val rv = main.findViewById<RecyclerView>(R.id.rvTrips)
        waitUntil("all trips") { rv.tripIds().size == 4 }

        main.findViewById<View>(R.id.btnFilter).performClick()
        // The main screen's place fields are SuggestionFieldView wrappers; field unwraps the
        // AutoCompleteTextView that pick types into.
        pick(main.field(R.id.autocompleteFromCountry), "Fra", listOf("France"))
        pick(main.field(R.id.autocompleteToCountry), "Germ", listOf("Germany"))
        main.findViewById<View>(R.id.btnSearch).performClick()
        // France to Germany keeps Marseille–Berlin and Paris–Munich and drops Seville–Berlin and
        // Marseille–Rome; comparing as a set ignores their order.
        waitUntil("France to Germany") { rv.tripIds().toSet() == setOf(marseilleBerlin, parisMunich) }

        // the user leaves the screen and comes back: the chosen country still leads the city field
        controller.pause().stop().restart().start().resume()
        val fromCity = main.field(R.id.autocompleteFromCity)
        // After the stop and restart, the from-city field is still enabled, as it is on the
        // add-trip screen once a country is picked.
        assertTrue(fromCity.isEnabled)
        pick(fromCity, "ill", listOf("Marseille")) // not Seville: the country's id goes along
        main.findViewById<View>(R.id.btnSearch).performClick()
        // The city narrows the departure side to Marseille, while Germany still holds on the
        // arrival side, which leaves one trip.
        waitUntil("Marseille to Germany") { rv.tripIds() == listOf(marseilleBerlin) }

        main.findViewById<View>(R.id.btnClearFilter).performClick()
        main.findViewById<View>(R.id.btnSearch).performClick()
        // Clearing and searching again brings back all four trips, so none of the earlier country
        // or city picks stays in the query.
        waitUntil("all trips again") { rv.tripIds().size == 4 }
    }

    @Test
    fun dateAndRatingFiltersAndAFromDateAfterTheToDate() {
        approvedApp("ann@example.com")
        val bob = signIn("bob@example.com")
        val early = addTrip(bob, 101, 201, day(5), day(6))
        addTrip(bob, 101, 201, day(20), day(21))
        val fifteenth = addTrip(bob, 101, 201, day(15, 10), day(15, 18))
        val main = launch(MainActivity::class.java)
        val rv = main.findViewById<RecyclerView>(R.id.rvTrips)
        waitUntil("all trips") { rv.tripIds().size == 3 }

        main.findViewById<View>(R.id.btnFilter).performClick()
        pickDate(main, main.findViewById(R.id.editToDate), AllTripsFragment.DIALOG_TO_DATE, 10)
        main.findViewById<View>(R.id.btnSearch).performClick()
        // The trips run on days 5–6, 20–21 and within day 15. Only the one arriving on day 6 lands
        // by day 10.
        waitUntil("trips arriving by day 10") { rv.tripIds() == listOf(early) }

        // a from-date after the to-date moves the to-date along to it
        pickDate(main, main.findViewById(R.id.editFromDate), AllTripsFragment.DIALOG_FROM_DATE, 15)
        // Picking day 15 as the from-date while the to-date is day 10 makes both fields show the
        // same date text.
        assertEquals(main.findViewById<EditText>(R.id.editFromDate).text.toString(),
                main.findViewById<EditText>(R.id.editToDate).text.toString())
        main.findViewById<View>(R.id.btnSearch).performClick()
        // A from-date and to-date on the same day still take in the trip from 10:00 to 18:00 of
        // that day, and none of the trips on other days.
        waitUntil("trips of day 15") { rv.tripIds() == listOf(fifteenth) }

        main.findViewById<View>(R.id.btnClearFilter).performClick()
        // The filter is cleared first so that only the rating applies. bob, the traveller on all
        // three trips, has no ratings (his details show Rating 0.0), so a minimum of 1 empties the
        // list.
        main.findViewById<RatingView>(R.id.ratingTrip).rating = 1f
        main.findViewById<View>(R.id.btnSearch).performClick()
        waitUntil("no traveller rated 1 or more") { main.findViewById<View>(R.id.emptyViewTrips).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.btnClearFilter).performClick()
        main.findViewById<View>(R.id.btnSearch).performClick()
        waitUntil("all trips again") { rv.tripIds().size == 3 }
    }

    @Test
    fun countryAndCitySuggestionsOnAddTrip() {
        approvedApp("ann@example.com")
        val add = launch(AddTripActivity::class.java)
        pick(add.findViewById(R.id.editCountryFrom), "Spa", listOf("Spain"))
        val city = add.findViewById<AutoCompleteTextView>(R.id.editCityFrom)
        assertEquals("Spain", add.findViewById<TextView>(R.id.editCountryFrom).text.toString())
        assertTrue(city.isEnabled)
        city.setText("il")
        // Idling two seconds gives any delayed search time to start, so the hidden progress bar
        // afterwards means no search was started, not that one was still pending.
        shadowOf(add.mainLooper).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, add.findViewById<View>(R.id.pbCityFrom).visibility) // no search under 3 letters
        pick(city, "ill", listOf("Seville"))
        assertEquals("Seville", city.text.toString())
    }

    @Test
    fun aTripAddedFromMyTripsIsSavedAndShowsInMyTripsAndAllTrips() {
        approvedApp("ann@example.com")
        val main = launch(MainActivity::class.java)
        // Setting the selected bottom-navigation item switches to the my-trips tab, as a tap
        // would.
        main.tab(R.id.myTripsRequestsTab)
        waitUntil("no trips of mine") { main.findViewById<View>(R.id.emptyViewMyTrips).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.btnAddTrip).performClick()
        // Robolectric only records started activities; the test checks the recorded intent here
        // and launches it itself next.
        val intent = nextStarted()
        assertEquals(AddTripActivity::class.java.name, intent.target())

        val add = launch(AddTripActivity::class.java, intent)
        pick(add.findViewById(R.id.editCountryFrom), "Fra", listOf("France"))
        pick(add.findViewById(R.id.editCityFrom), "Lyo", listOf("Lyon"))
        pick(add.findViewById(R.id.editCountryTo), "Ita", listOf("Italy"))
        pick(add.findViewById(R.id.editCityTo), "Mil", listOf("Milan"))
        // The add-trip screen files its pickers under the same tags as the trips fragment, so the
        // constants from AllTripsFragment find them. Departure is on day 3 and arrival on day 4.
        pickDate(add, add.findViewById(R.id.editDateFrom), AllTripsFragment.DIALOG_FROM_DATE, 3)
        pickDate(add, add.findViewById(R.id.editDateTo), AllTripsFragment.DIALOG_TO_DATE, 4)
        add.findViewById<View>(R.id.btnAddTrip).performClick()
        // The activity finishing is the sign that the save succeeded; the store count then
        // confirms that exactly one trip reached the backend.
        waitUntil("the trip saved") { add.isFinishing }
        assertEquals(1, server.store().tripCount())

        // Delivering RESULT_OK for the recorded intent makes the main screen reload my trips, as
        // the wait that follows shows.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        val mine = main.findViewById<RecyclerView>(R.id.rvMyTrips)
        waitUntil("my trip") { mine.tripIds().size == 1 }
        assertEquals("Lyon", mine.row(0).findViewById<TextView>(R.id.txtCityFrom).text.toString())
        assertEquals("Milan", mine.row(0).findViewById<TextView>(R.id.txtCityTo).text.toString())
        waitUntil("the trip in all trips") { main.findViewById<RecyclerView>(R.id.rvTrips).tripIds() == mine.tripIds() }
    }

    @Test
    fun addingATripNeedsAnApprovedPassportAndPlacesAndDatesInOrder() {
        // The user is signed in without approval, so the passport is not approved. The profile is
        // loaded first because the add-trip screen acts on it.
        val token = signInApp("ann@example.com")
        MyProfileSource.fetchProfile(token)
        waitUntil("the profile") { MyProfileSource.profile != null }
        val add = launch(AddTripActivity::class.java)
        val btnAdd = add.findViewById<View>(R.id.btnAddTrip)
        btnAdd.performClick()
        // Without an approved passport, adding shows a dialog whose positive button leads to the
        // confirmation screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(ConfirmationActivity::class.java.name, nextStarted().target())

        approve(token)
        btnAdd.performClick()
        waitUntil("no places") { ShadowToast.getTextOfLatestToast() == "Put places of your trip" }
        pick(add.findViewById(R.id.editCountryFrom), "Fra", listOf("France"))
        pick(add.findViewById(R.id.editCityFrom), "Lyo", listOf("Lyon"))
        pick(add.findViewById(R.id.editCountryTo), "Ita", listOf("Italy"))
        pick(add.findViewById(R.id.editCityTo), "Mil", listOf("Milan"))
        // Only the arrival date (day 3) is set, so the next check fails on the missing departure.
        pickDate(add, add.findViewById(R.id.editDateTo), AllTripsFragment.DIALOG_TO_DATE, 3)
        btnAdd.performClick()
        waitUntil("no departure") { ShadowToast.getTextOfLatestToast() == "Put date of departure!" }
        // A departure on day 5, after an arrival on day 3, fails the order check; none of the
        // three attempts saves a trip.
        pickDate(add, add.findViewById(R.id.editDateFrom), AllTripsFragment.DIALOG_FROM_DATE, 5)
        btnAdd.performClick()
        waitUntil("departure after arrival") { ShadowToast.getTextOfLatestToast() == "Arrival date must be later than departure!" }
        assertEquals(0, server.store().tripCount())
    }

    @Test
    fun tripDetailsFromARowShowTheTripAndReloadOnTheUpdateBroadcast() {
        approvedApp("ann@example.com")
        val bob = signIn("bob@example.com")
        val carl = signIn("carl@example.com")
        val trip = addTrip(bob, 101, 301, day(5), day(6))
        val main = launch(MainActivity::class.java)
        val rv = main.findViewById<RecyclerView>(R.id.rvTrips)
        waitUntil("the trip") { rv.tripIds() == listOf(trip) }
        rv.row(0).performClick()
        val intent = nextStarted()
        assertEquals(TripDetailsActivity::class.java.name, intent.target())

        val details = launch(TripDetailsActivity::class.java, intent)
        fun text(id: Int) = details.findViewById<TextView>(id).text.toString()
        waitUntil("the details") { text(R.id.txtCityFrom) == "Paris" }
        // The requests count reads 0 / 4 before any request and 1 / 4 once one is accepted.
        assertEquals(listOf("Rome", "France", "Italy", day(5).formatTripDate(), day(6).formatTripDate(), "bob Test", "Rating 0.0", "0 / 4"),
                listOf(R.id.txtCityTo, R.id.txtCountryFrom, R.id.txtCountryTo, R.id.txtDateFrom, R.id.txtDateTo, R.id.txtName,
                        R.id.txtRating, R.id.txtRequestsCount).map { text(it) })

        // carl asks to join and bob accepts; the push that tells of it broadcasts the update
        call("POST", "user/edit", carl, """{"subscription":true}""")
        // The request id comes from the data of the reply to carl's request; bob, the traveller,
        // accepts it next.
        val request = call("POST", "trip/request/$trip", carl).getAsJsonObject("data").get("id").asLong
        call("POST", "trip/request/status", bob, """{"requestId":$request,"requestStatus":"ACCEPTED"}""")
        // The test sends the update broadcast itself, with the update action and the trip id. The
        // details screen then reloads and shows the accepted request.
        details.sendBroadcast(Intent(UpdateAction.TRIP_DETAILS_UPDATE.value).putExtra(TripDetailsActivity.TRIP_ID_EXTRA, trip))
        waitUntil("the reload") { text(R.id.txtRequestsCount) == "1 / 4" }
    }

    @Test
    fun myTripIsDeletedOnlyWithoutAcceptedRequestsAndLeavesTheLists() {
        val ann = approvedApp("ann@example.com")
        val bob = signIn("bob@example.com")
        call("POST", "user/edit", bob, """{"subscription":true}""")
        // kept gets a request from bob that ann accepts, so deleting it must be refused; gone has
        // no requests and can be deleted.
        val kept = addTrip(ann, 101, 201)
        val request = call("POST", "trip/request/$kept", bob).getAsJsonObject("data").get("id").asLong
        call("POST", "trip/request/status", ann, """{"requestId":$request,"requestStatus":"ACCEPTED"}""")
        val gone = addTrip(ann, 102, 202)
        val main = launch(MainActivity::class.java)
        val rv = main.findViewById<RecyclerView>(R.id.rvTrips)
        waitUntil("both trips") { rv.tripIds() == listOf(gone, kept) }

        val withRequest = launch(TripDetailsActivity::class.java,
                Intent(app, TripDetailsActivity::class.java).putExtra(TripDetailsActivity.TRIP_ID_EXTRA, kept))
        // The delete button shows on the details of the user's own trip once they are loaded, so
        // the test waits for it before clicking.
        waitUntil("its details") { withRequest.findViewById<View>(R.id.btnDeleteTrip).visibility == View.VISIBLE }
        withRequest.findViewById<View>(R.id.btnDeleteTrip).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmed delete of kept is refused with the trip_has_requests message.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.trip_has_requests) }

        rv.row(0).performClick()
        val intent = nextStarted()
        val details = launch(TripDetailsActivity::class.java, intent)
        waitUntil("its details") { details.findViewById<View>(R.id.btnDeleteTrip).visibility == View.VISIBLE }
        details.findViewById<View>(R.id.btnDeleteTrip).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The details screen finishes after deleting, and only kept is left in the store.
        waitUntil("the deletion") { details.isFinishing }
        assertEquals(1, server.store().tripCount())
        // The details screen's own result code goes back to the main screen, which then drops the
        // deleted row.
        shadowOf(main).receiveResult(intent, shadowOf(details).resultCode, null)
        waitUntil("the trip gone") { rv.tripIds() == listOf(kept) }
    }

    @Test
    fun myTripsComePagedAndAPullReloadsThemWithPagingAgain() {
        val ann = approvedApp("ann@example.com")
        val main = launch(MainActivity::class.java)
        main.tab(R.id.myTripsRequestsTab)
        val rv = main.findViewById<RecyclerView>(R.id.rvMyTrips)
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refreshMyTrips)
        waitUntil("no trips of mine") { main.findViewById<View>(R.id.emptyViewMyTrips).visibility == View.VISIBLE }

        // Six of ann's own trips make one full page of five and a second page of one.
        val ids = (1..6).map { addTrip(ann, 101, 201) }
        refresh.pull()
        waitUntil("the first page") { rv.tripIds() == ids.reversed().take(5) }
        rv.dragAtEnd()
        waitUntil("the second page") { rv.tripIds() == ids.reversed() }
        rv.dragAtEnd()
        waitUntil("the end message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.all_data_is_loaded) }

        // This trip is added after the end message. The pull shows it first and lets paging run
        // again, up to seven rows.
        val newer = addTrip(ann, 102, 202)
        refresh.pull()
        waitUntil("the first page again") { rv.tripIds() == (listOf(newer) + ids.reversed()).take(5) }
        rv.dragAtEnd()
        waitUntil("the rest") { rv.tripIds() == listOf(newer) + ids.reversed() }

        // back on the tab after another one: the first page again, without the end message
        val toasts = ShadowToast.shownToastCount()
        val newest = addTrip(ann, 103, 203)
        main.tab(R.id.allTripsTab)
        main.tab(R.id.myTripsRequestsTab)
        waitUntil("the first page on return") { rv.tripIds() == (listOf(newest, newer) + ids.reversed()).take(5) }
        // The unchanged toast count shows that the return did not repeat the end message from the
        // earlier paging.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /**
     * Opens the picker by touching the field, then waits until a DatePickerDialog is attached
     * under the tag in the activity's framework fragment manager; lateinit plus also keeps the
     * found dialog for the steps after the wait.
     */
    private fun pickDate(activity: android.app.Activity, field: View, tag: String, inDays: Int) {
        val t = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        lateinit var dialog: DatePickerDialog
        waitUntil("the date picker") {
            (activity.fragmentManager.findFragmentByTag(tag) as DatePickerDialog?)?.also { dialog = it } != null
        }
        // Today plus inDays, with Calendar rolling over months and years: ten days from 25 January
        // gives 4 February.
        val date = Calendar.getInstance().apply { add(Calendar.DATE, inDays) }
        // Selecting the day, notifying the listener and dismissing follows the picker's own
        // confirm path, so the field receives the date as if the user had pressed OK.
        dialog.onDayOfMonthSelected(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        dialog.notifyOnDateListener()
        dialog.dismiss()
    }

    private fun android.app.Activity.field(id: Int) = findViewById<SuggestionFieldView>(id).textView

    private fun MainActivity.tab(id: Int) {
        // Setting the selected item id goes through the bottom navigation's selection listener, as
        // a tap on that item would.
        findViewById<BottomNavigationViewEx>(R.id.btmNavigation).selectedItemId = id
    }
}

// ---------------------------------------------------------------- shared by the trip and request tests

/** Noon (or [hour]) of the day [days] from today, in epoch ms. */
internal fun day(days: Int, hour: Int = 12): Long = Calendar.getInstance().apply {
    // Days are added before the time is set, in the default time zone: day(15, 10) is 10:00:00.000
    // local time, fifteen days from today.
    add(Calendar.DATE, days)
    set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** Adds a trip at the backend as its traveller would; returns its id. */
internal fun AppTestCase.addTrip(token: String, fromCity: Int, toCity: Int, departure: Long = day(5), arrival: Long = day(6)): Long =
        call("POST", "trip/add", token, """{"departurePlace":{"cityId":$fromCity},"arrivalPlace":{"cityId":$toCity},
            "dateOfDeparture":$departure,"dateOfArrival":$arrival}""").getAsJsonObject("data").get("id").asLong

/** Signs a user in to the app, lets the reviewers approve the passport, and loads the profile. */
internal fun AppTestCase.approvedApp(email: String): String = signInApp(email).also { approve(it) }

/** The reviewers approve the user's passport; the app loads the profile again. */
internal fun AppTestCase.approve(token: String) {
    // The passport is approved directly in the server's store, not through the API. The app only
    // sees the change after fetchProfile loads the profile again, hence the wait for APPROVED.
    server.store().moderatePassport(server.store().userIdForToken(token)!!, true, null)
    MyProfileSource.fetchProfile(token)
    waitUntil("the approved profile") { MyProfileSource.profile?.passportApproval == PassportApproval.APPROVED }
}

/** Types [typed] into a place field, waits for exactly the [expected] suggestions and taps the first. */
internal fun AppTestCase.pick(field: AutoCompleteTextView, typed: String, expected: List<String>) {
    field.setText(typed)
    val adapter = field.adapter
    // Each suggestion maps to its country name, or else is cast to a city suggestion. The list
    // must equal expected exactly and in order, so extra or missing matches keep the wait going.
    waitUntil("suggestions for $typed") {
        (0 until adapter.count).map { (adapter.getItem(it) as? CountrySuggestion)?.country ?: (adapter.getItem(it) as CitySuggestion).city } == expected
    }
    // The row is built from the adapter and its txtSuggestion view is clicked, the path a tap on
    // the first suggestion takes; the checks after pick show that the field then holds that name.
    adapter.getView(0, null, field.parent as ViewGroup).findViewById<View>(R.id.txtSuggestion).performClick()
}

/**
 * Reads the ids from the adapter in list order. Before an adapter is set it gives an empty list,
 * so waits can poll from the start.
 */
internal fun RecyclerView.tripIds(): List<Long> = (adapter as TripsAdapter?)?.items?.map { it.tripId } ?: emptyList()

/** Scrolls to the last row and starts a drag there, as a user reaching the end of the list does. */
internal fun RecyclerView.dragAtEnd() {
    // Laying out the last row first, and asserting that it is the last visible one, puts the list
    // at its end before the gesture.
    val last = adapter!!.itemCount - 1
    row(last)
    assertEquals(last, (layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    val t = SystemClock.uptimeMillis()
    // A finger going down at y 600 and up at y 300 drags the content upward by 300 pixels, toward
    // the end, with events 50 ms apart.
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240f, 600f, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240f, 300f, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 240f, 300f, 0))
}

/** Pulls the list down to refresh, as the layout does when the user's pull passes its threshold. */
internal fun SwipeRefreshLayout.pull() {
    // Setting isRefreshing shows the spinner but does not call the listener, so the private
    // mListener is read by reflection and its onRefresh is called, as a real pull would.
    isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The row view at [position], laid out. */
internal fun RecyclerView.row(position: Int): View {
    // The list is measured and laid out at 480 by 800 so that its rows in view get view holders;
    // the !! fails if the row at that position is still not laid out.
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 800)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

internal fun Intent.target(): String = component!!.className

