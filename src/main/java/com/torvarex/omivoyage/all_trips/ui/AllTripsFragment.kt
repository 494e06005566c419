/*
 * Shows a paged, filterable list of trips and a sliding filter panel whose inputs edit one shared
 * TripFilter. onViewCreated reads the token, resets the paging state, builds the list, injects the
 * presenter, sets up the panel and the suggestion controllers, wires the listeners and asks for
 * the first page. Each request goes through allTripsPresenter with params.start, params.count and
 * tripFilter. The presenter answers through the AllTripsView callbacks: refillList replaces the
 * list and moves the paging window, and appendTripsList adds a further page. params is one object
 * shared by the fragment, the PaginationController and these callbacks.
 */
package com.torvarex.omivoyage.all_trips.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.torvarex.entities.trip.DateFilter
import com.torvarex.entities.trip.PlaceFilter
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.entities.trip.Trip
import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.add_trip.ui.adapter.CitiesAdapter
import com.torvarex.omivoyage.add_trip.ui.adapter.CitySuggestionController
import com.torvarex.omivoyage.add_trip.ui.adapter.CountriesAdapter
import com.torvarex.omivoyage.add_trip.ui.adapter.CountriesSuggestionController
import com.torvarex.omivoyage.all_trips.di.ui.AllTripsPresenterModule
import com.torvarex.omivoyage.all_trips.di.ui.DaggerAllTripsUIComponent
import com.torvarex.omivoyage.base.fragment.BaseFragment
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsAndRequestsFragment
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.KeyboardUtils
import com.torvarex.omivoyage.utils.convertToDate
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.filterFormatDate
import com.torvarex.omivoyage.utils.fragmentManager
import com.torvarex.omivoyage.utils.views.afterTextChanged
import com.torvarex.omivoyage.utils.views.onStateChanged
import com.torvarex.omivoyage.utils.views.pageChangedListener
import com.torvarex.omivoyage.utils.views.recycler.PaginationController
import com.torvarex.omivoyage.utils.views.recycler.PaginationParams
import com.minibugdev.drawablebadge.DrawableBadge
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_all_trips.*

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sdk25.coroutines.onTouch
import org.jetbrains.anko.support.v4.toast

class AllTripsFragment : BaseFragment(), AllTripsView, DatePickerDialog.OnDateSetListener {

    /**
     * Filled by initDependencies. Every request before that call would throw, because the property
     * is lateinit.
     */
    @Inject lateinit var allTripsPresenter: AllTripsPresenter

    private lateinit var tripsAdapter: TripsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Gets the same params instance as the fragment. Its load callback requests the next page
     * using whatever start and count refillList or the controller left there.
     */
    private lateinit var paginationController: PaginationController<Trip, TripsAdapter.ViewHolder>
    private lateinit var citiesToAdapter: CitiesAdapter
    private lateinit var citiesFromAdapter: CitiesAdapter
    private lateinit var suggestionToController: CitySuggestionController
    private lateinit var suggestionFromController: CitySuggestionController

    private lateinit var countriesFromAdapter: CountriesAdapter
    private lateinit var countriesToAdapter: CountriesAdapter
    /**
     * Stay null until initCitySuggestions links each country controller to its city controller.
     */
    private var suggestionToCountry: CountriesSuggestionController? = null
    private var suggestionFromCountry: CountriesSuggestionController? = null

    private lateinit var token: String
    /**
     * This instance is handed to the four suggestion controllers. Filter resets therefore change
     * its fields in place rather than assign a new TripFilter.
     */
    private var tripFilter: TripFilter = TripFilter()
    private var prefs: PreferencesHelper? = null
    private var params = PaginationParams(false, false, 0, 5)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_all_trips, container, false)

    /**
     * The setup order matters. The token must exist before the controllers and requests use it.
     * initListInitialState must run before any component captures params or tripFilter. The
     * pagination lambda refers to allTripsPresenter but only runs later, so building the list
     * before the injection works.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferencesHelper.getInstance(context!!)
        // Throws if the preferences hold no token. The screen cannot load trips without one.
        token = prefs?.token!!
        initListInitialState()
        initTripsListAdapter()
        initDependencies()
        initFiltersDropdown()
        initCitySuggestions()

        //ShowFilters
        activity?.findViewById<Toolbar>(R.id.toolbar)?.findViewById<AppCompatImageButton>(R.id.btnFilter)?.onClick {
            panelFilters.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }

        //Clear Filters and default state
        activity?.findViewById<Toolbar>(R.id.toolbar)?.findViewById<AppCompatButton>(R.id.btnClearFilter)?.onClick {
            // Resets every filter input and the matching TripFilter fields. It sends no request;
            // the new state is only applied when Search is pressed.
            ratingTrip.rating = 0f
            editFromDate.setText(null)
            editToDate.setText(null)
            autocompleteFromCity.textView.setText(null)
            autocompleteToCity.textView.setText(null)
            autocompleteToCountry.textView.setText(null)
            autocompleteFromCountry.textView.setText(null)
            tripFilter.placeFilter = PlaceFilter()
            tripFilter.dateFilter = DateFilter()
            tripFilter.minRating = null
            // Clears the country id kept by each city controller, so city suggestions are no
            // longer limited to the country picked earlier.
            suggestionFromController.countrySuggestionId = null
            suggestionToController.countrySuggestionId = null
        }


        //Dates
        editFromDate.onTouch(false) { _, motionEvent ->
            if (motionEvent!!.action == MotionEvent.ACTION_DOWN) {
                val datePickerDialog = DatePickerDialog.newInstance(this)
                // The earliest selectable from-date is the moment the field is touched.
                datePickerDialog.minDate = Calendar.getInstance()
                datePickerDialog.show(activity?.fragmentManager(), DIALOG_FROM_DATE)
            }
        }

        // Until a from-date later than the to-date is picked, the to-picker's minimum is also the
        // current moment. onDateSet swaps in a listener with a later minimum.
        editToDate.onTouch(false) { _, motionEvent ->
            showToDateDialog(motionEvent!!, Calendar.getInstance())
        }


        //Rating
        ratingTrip.setOnRatingChangeListener { _, rating ->
            if (rating == 0f) {
                tripFilter.minRating = null
            } else {
                tripFilter.minRating = rating
            }
        }


        //Search Button
        btnSearch.onClick {
            // Without active filters the plain icon is restored. Otherwise a badged icon marks
            // that filters are applied.
            if (tripFilter.isNotActive()) {
                activity?.findViewById<Toolbar>(R.id.toolbar)?.findViewById<AppCompatImageButton>(R.id.btnFilter)
                        ?.setImageDrawable(resources.getDrawable(R.drawable.ic_filter))
            } else {
                val drawable = DrawableBadge.Builder(activity!!)
                        .drawableResId(R.drawable.ic_filter)
                        .badgeColor(R.color.colorRedGoogle)
                        .badgeSize(R.dimen.toolbar_badge_size)
                        .showBorder(false)
                        .textColor(R.color.colorRedGoogle)
                        .maximumCounter(99)
                        .build()
                        .get(11)
                activity?.findViewById<Toolbar>(R.id.toolbar)?.findViewById<AppCompatImageButton>(R.id.btnFilter)
                        ?.setImageDrawable(drawable)
            }
            panelFilters.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            // A new filter always reloads from the first page. Without the reset, the query would
            // continue from the old page offset.
            params.reset()
            allTripsPresenter.getTripsWithNewFilter(token, params.start, params.count, tripFilter)
            KeyboardUtils.hideKeyboard(activity!!)
        }


        //FromCountry
        autocompleteFromCountry.textView.afterTextChanged { _, _ ->
            tripFilter.placeFilter.countryIdFrom = null
            val searchPlaceRequest = SearchPlaceRequest(autocompleteFromCountry.textView.text.toString())
            countriesFromAdapter.presenter.getCountrySuggestions(token, searchPlaceRequest)
        }

        //ToCountry
        autocompleteToCountry.textView.afterTextChanged { _, _ ->
            tripFilter.placeFilter.countryIdTo = null
            val searchPlaceRequest = SearchPlaceRequest(autocompleteToCountry.textView.text.toString())
            countriesToAdapter.presenter.getCountrySuggestions(token, searchPlaceRequest)
        }


        //Hide filters panel
        panelOverLay.onClick {
            panelFilters.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        activity?.findViewById<Toolbar>(R.id.toolbar)?.findViewById<AppCompatImageButton>(R.id.btnClose)?.onClick {
            panelFilters.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }


        //Refresh Data
        refreshTrips.setOnRefreshListener {
            params.reset()
            allTripsPresenter.getTripsWithNewFilter(token, params.start, params.count, tripFilter)
        }

        // Initial load, made after the presenter has been injected.
        allTripsPresenter.getTripsWithNewFilter(token, params.start, params.count, tripFilter)


    }

    /**
     * Ensures that each newly created view starts from the first page with an empty filter, even
     * though the fragment instance and its fields may outlive an earlier view.
     */
    private fun initListInitialState() {
        params.reset()
        tripFilter = TripFilter()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A trip added or deleted elsewhere changes the result set, so the list is reloaded from
        // the first page with the current filter. Cancelled results leave the list as it is.
        if ((requestCode == MyTripsAndRequestsFragment.ADD_TRIP_CODE || requestCode == TripDetailsActivity.DELETE_TRIP_CODE) &&
                resultCode == Activity.RESULT_OK) {
            params.reset()
            allTripsPresenter.getTripsWithNewFilter(token, params.start, params.count, tripFilter)
        }
    }


    private fun initCitySuggestions() {
        autocompleteToCity.textView.hint = getString(R.string.to_city)
        autocompleteFromCity.textView.hint = getString(R.string.from_city)
        autocompleteFromCountry.textView.hint = getString(R.string.from_country)
        autocompleteToCountry.textView.hint = getString(R.string.to_country)

        // The city fields start disabled. No code shown here enables them.
        autocompleteFromCity.textView.isEnabled = false
        autocompleteToCity.textView.isEnabled = false

        citiesToAdapter = CitiesAdapter(context!!, R.layout.row_city_suggestion, arrayListOf())
        citiesFromAdapter = CitiesAdapter(context!!, R.layout.row_city_suggestion, arrayListOf())

        countriesFromAdapter = CountriesAdapter(context!!, R.layout.row_city_suggestion, arrayListOf())
        countriesToAdapter = CountriesAdapter(context!!, R.layout.row_city_suggestion, arrayListOf())

        val cityToController = CitySuggestionController(autocompleteToCity.textView, citiesToAdapter, token).init()
        // The "to" controller gets false and the "from" controller gets true, together with the
        // shared tripFilter.
        suggestionToController = cityToController.progressbar(autocompleteToCity.progressBar).filter(tripFilter, false)

        val cityFromController = CitySuggestionController(autocompleteFromCity.textView, citiesFromAdapter, token).init()
        suggestionFromController = cityFromController.progressbar(autocompleteFromCity.progressBar).filter(tripFilter, true)

        val countryToController = CountriesSuggestionController(autocompleteToCountry.textView, countriesToAdapter, token).init().filter(tripFilter)
        // Links each country controller to the city controller on the same side, "to" with "to"
        // and "from" with "from".
        suggestionToCountry = countryToController.citiesSuggestions(suggestionToController)


        val countryFromController = CountriesSuggestionController(autocompleteFromCountry.textView, countriesFromAdapter, token).init().filter(tripFilter)
        suggestionFromCountry = countryFromController.citiesSuggestions(suggestionFromController)
    }


    private fun initFiltersDropdown() {
        //PANNEL
        panelFilters.onStateChanged { panelState ->
            when (panelState) {
                SlidingUpPanelLayout.PanelState.EXPANDED -> {
                    panelOverLay.visibility = View.VISIBLE
                    rvTrips.isFocusable = false
                    activity?.findViewById<Toolbar>(R.id.toolbar)!!.apply {
                        findViewById<AppCompatImageButton>(R.id.btnClose).visibility = View.VISIBLE
                        title = getString(R.string.filter)
                        findViewById<AppCompatImageButton>(R.id.btnFilter).visibility = View.GONE
                        findViewById<AppCompatButton>(R.id.btnClearFilter).visibility = View.VISIBLE
                    }
                }
                SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                    panelOverLay.visibility = View.GONE
                    rvTrips.isFocusable = true
                    activity?.findViewById<Toolbar>(R.id.toolbar)!!.apply {
                        findViewById<AppCompatImageButton>(R.id.btnClose).visibility = View.GONE
                        title = getString(R.string.all_trips)
                        findViewById<AppCompatImageButton>(R.id.btnFilter).visibility = View.VISIBLE
                        findViewById<AppCompatButton>(R.id.btnClearFilter).visibility = View.GONE
                    }
                }
                else -> {
                }
            }
        }

        //PAGER
        val filtersPagerAdapter = FiltersPagerAdapter(context!!)
        pagerFilters.adapter = filtersPagerAdapter
        // Keeps up to four pages on each side of the current page alive, so filter inputs on other
        // tabs are not rebuilt while the user switches tabs.
        pagerFilters.offscreenPageLimit = 4
        tabsFilter.setupWithViewPager(pagerFilters)
        // The pager re-measures the newly selected page on each page change.
        pagerFilters.pageChangedListener { position -> pagerFilters.reMeasureCurrentPage(position) }
    }


    companion object {
        /**
         * These tags are given to show() and read back from the dialog's tag in onDateSet to tell
         * which field was picked.
         */
        val DIALOG_FROM_DATE = "fromDateDialog"
        val DIALOG_TO_DATE = "toDateDialog"

        fun newInstance(): AllTripsFragment {
            val args = Bundle()
            val fragment = AllTripsFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Both pickers share this listener. The dialog tag decides whether the from-date or the
     * to-date is updated.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        val date = convertToDate(year, monthOfYear, dayOfMonth)     // Date with our selected Date
        val utcDate = date.time - TimeZone.getTimeZone("GMT").rawOffset

        when (view?.tag) {
            DIALOG_FROM_DATE -> {
                editFromDate.setText(date.filterFormatDate())
                tripFilter.dateFilter.from = utcDate
                // Keeps the range ordered. For example, with the to-date on the 10th, picking the
                // 12th as the from-date moves the to-date to the 12th as well.
                if (tripFilter.dateFilter.to != null) {
                    if (utcDate > tripFilter.dateFilter.to!!) {
                        // The new "to" is the new from-date, as the to-date field now shows.
                        val toDate = utcDate
                        tripFilter.dateFilter.to = toDate
                        editToDate.setText(date.filterFormatDate())
                        // Replaces the to-field listener so that its picker's minimum becomes the
                        // new to-date instead of the current moment. Each later tap builds a
                        // Calendar from toDate.
                        editToDate.onTouch(false) { _, motionEvent ->
                            val nextCal = Calendar.getInstance()
                            nextCal.timeInMillis = toDate
                            showToDateDialog(motionEvent!!, nextCal)
                        }
                    }
                }
            }

            // Picking a to-date never changes the from-date. Its order is kept only through the
            // picker's minDate.
            DIALOG_TO_DATE -> {
                editToDate.setText(date.filterFormatDate())
                tripFilter.dateFilter.to = utcDate
            }
        }
    }

    private fun showToDateDialog(motionEvent: MotionEvent, nextCal: Calendar) {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val datePickerDialog = DatePickerDialog.newInstance(this)
            datePickerDialog.minDate = nextCal
            datePickerDialog.show(activity?.fragmentManager(), DIALOG_TO_DATE)
        }
    }


    /**
     * Builds the DI component with this fragment as the view and injects allTripsPresenter.
     */
    private fun initDependencies() {
        DaggerAllTripsUIComponent
                .builder()
                .allTripsPresenterModule(AllTripsPresenterModule(context!!, this))
                .build()
                .inject(this)
    }


    private fun initTripsListAdapter() {
        val dataSet = arrayListOf<Trip>()
        tripsAdapter = TripsAdapter(context!!, dataSet)
        layoutManager = LinearLayoutManager(context)
        // Runs when the list needs another page. It reads params at call time, so it uses the
        // start and count last written by refillList or the controller.
        paginationController = PaginationController(tripsAdapter, params) {
            allTripsPresenter.getPagedTrips(token, params.start, params.count, tripFilter)
        }

        paginationController.attachTo(rvTrips)

        rvTrips.layoutManager = layoutManager
        rvTrips.adapter = tripsAdapter
        // The empty view shows whenever the adapter has no trips. showProgress hides it while a
        // load is running.
        rvTrips.setEmptyView(emptyViewTrips)
    }


    override fun showGetTripsError() {
        // Clears the loading flag after a failed request, so the pagination controller can ask for
        // the page again.
        params.isPageLoading = false
        toast(getString(R.string.get_trips_error))
    }

    override fun showProgress() {
        // While the swipe-refresh spinner is showing, the central progress bar stays hidden so
        // that two spinners never appear.
        if (!refreshTrips.isRefreshing) {
            pbTrips.visibility = View.VISIBLE
        }
        emptyViewTrips.visibility = View.GONE
    }


    override fun hideProgress() {
        pbTrips.visibility = View.GONE
        refreshTrips.isRefreshing = false
    }


    override fun showPaginationProgress() {
        if (!refreshTrips.isRefreshing) {
            pbTripsPage.visibility = View.VISIBLE
        }
    }

    override fun hidePaginationProgress() {
        // The page spinner is hidden 750 ms after the call, not immediately.
        Handler().postDelayed({ pbTripsPage.visibility = View.GONE }, 750)
    }


    /**
     * Appends a further page. Updating params for the next request is left to the
     * PaginationController.
     */
    override fun appendTripsList(response: TripsResponse) =
            paginationController.update(response.trips)

    /**
     * Called with a first page that replaces the list. The next request starts after the items
     * just shown. With count 5, start becomes 5 and count stays 5, so the next page asks for items
     * 5 to 9. Setting isLastPage to false allows paging again after an earlier filter reached its
     * end.
     */
    override fun refillList(response: TripsResponse) {
        params.isLastPage = false
        params.start = params.count
        params.count = 5
        tripsAdapter.setItems(response.trips)
    }


    /**
     * Disposes the presenter on each pause and reattaches this view on each resume, so presenter
     * work is dropped while the fragment is not in the foreground.
     */
    override fun onPause() {
        allTripsPresenter.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        allTripsPresenter.attachView(this)
    }


}
