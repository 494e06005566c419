/*
 * Collects a trip's origin and destination (country and city) and its departure and return dates,
 * then submits them through the injected AddTripPresenter. Typing in a country field sends a
 * search for the field's text. Each country controller is linked to the city controller on the
 * same side, which is given the idFrom or idTo object. Date fields open a picker whose tag tells
 * onDateSet which date was set. The presenter reports back through showProgress, hideProgress,
 * onAdded and showError, and only passport-approved profiles may submit.
 */
package com.torvarex.omivoyage.add_trip.ui

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.torvarex.entities.profile.PassportApproval
import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse
import com.torvarex.entities.trip.PlaceIds
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.add_trip.di.ui.AddTripPresenterModule
import com.torvarex.omivoyage.add_trip.di.ui.DaggerAddTripUIComponent
import com.torvarex.omivoyage.add_trip.ui.adapter.CitiesAdapter
import com.torvarex.omivoyage.add_trip.ui.adapter.CitySuggestionController
import com.torvarex.omivoyage.add_trip.ui.adapter.CountriesAdapter
import com.torvarex.omivoyage.add_trip.ui.adapter.CountriesSuggestionController
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenter
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripView
import com.torvarex.omivoyage.all_trips.ui.AllTripsFragment
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.utils.KeyboardUtils
import com.torvarex.omivoyage.utils.convertToDate
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.fragmentManager
import com.torvarex.omivoyage.utils.filterFormatDate
import com.torvarex.omivoyage.utils.recordTripAdded
import com.torvarex.omivoyage.utils.views.afterTextChanged
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_trip.*
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sdk25.coroutines.onTouch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.jetbrains.anko.yesButton

class AddTripActivity : BaseActivity(), AddTripView, DatePickerDialog.OnDateSetListener, AnkoLogger {

    @Inject
    lateinit var addTripPresenter: AddTripPresenter

    private lateinit var countriesFromController: CountriesSuggestionController
    private lateinit var citiesFromController: CitySuggestionController
    private lateinit var citiesToController: CitySuggestionController
    private lateinit var countriesToController: CountriesSuggestionController


    private var dialog: DatePickerDialog? = null
    /**
     * The same instance is handed to the city controller and later put into the AddTripRequest, so
     * changes made through the controller reach the request; assigning a new object here would
     * detach the two.
     */
    private var idFrom: PlaceIds = PlaceIds()
    private var idTo: PlaceIds = PlaceIds()

    /**
     * 0L means no date has been picked yet; the return picker then falls back to today as its
     * minimum, and a trip submitted without a date carries 0.
     */
    private var fromDate: Long = 0L
    private var toDate: Long = 0L

    private lateinit var token: String

    private lateinit var countryFromAdapter: CountriesAdapter
    private lateinit var countryToAdapter: CountriesAdapter
    private lateinit var citiesFromAdapter: CitiesAdapter
    private lateinit var citiesToAdapter: CitiesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_trip)
        initDependencies()
        initToolbar()

        // The token must be read before initSuggestionsViews, because every controller and search
        // request receives it; a missing token throws here and stops onCreate.
        token = PreferencesHelper.getInstance(this)?.token ?: throw NullPointerException()

        initSuggestionsViews()

        editDateFrom.onTouch { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN opens the picker, so one tap creates a single dialog rather
                // than one for each move and up event of the same gesture.
                dialog = DatePickerDialog.newInstance(this)
                dialog?.show(fragmentManager(), AllTripsFragment.DIALOG_FROM_DATE)
                dialog?.minDate = Calendar.getInstance()
            }
        }

        editDateTo.onTouch { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dialog = DatePickerDialog.newInstance(this)
                dialog?.show(fragmentManager(), AllTripsFragment.DIALOG_TO_DATE)
                // The return date cannot be earlier than the chosen departure date
                val date = Calendar.getInstance()
                // Example: if the departure was set to a date next week, fromDate holds that date
                // and the return picker cannot go earlier; with 0L, today is the limit.
                if (fromDate != 0L)
                    date.timeInMillis = fromDate
                dialog?.minDate = date
            }
        }

        btnAddTrip.onClick {
            // A null profile or any approval state other than APPROVED leads to the alert instead
            // of a request.
            if (MyProfileSource.profile != null && MyProfileSource.profile?.passportApproval == PassportApproval.APPROVED) {
                val addTripRequest = AddTripRequest(idTo, idFrom, fromDate, toDate)
                addTripPresenter.addTrip(token, addTripRequest)
            } else {
                // Confirming opens ConfirmationActivity, while declining just dismisses the alert,
                // leaving the form as it was.
                alert(getString(R.string.redirect_confirmation)){
                    title = getString(R.string.confirmation)
                    yesButton {
                        startActivity<ConfirmationActivity>()
                    }
                    noButton { }
                }.show()
            }
        }

        // Every text change, including deletions, sends a new search with the whole current text
        // of the field.
        editCountryFrom.afterTextChanged { _, _ ->
            val searchPlaceRequest = SearchPlaceRequest(editCountryFrom.text.toString())
            countryFromAdapter.presenter.getCountrySuggestions(token, searchPlaceRequest)
        }

        editCountryTo.afterTextChanged { _, _ ->
            val searchPlaceRequest = SearchPlaceRequest(editCountryTo.text.toString())
            countryToAdapter.presenter.getCountrySuggestions(token, searchPlaceRequest)
        }
    }

    private fun initSuggestionsViews() {
        citiesToAdapter = CitiesAdapter(this, R.layout.row_city_suggestion, ArrayList())
        citiesFromAdapter = CitiesAdapter(this, R.layout.row_city_suggestion, ArrayList())

        // City controllers are built first because each country controller below receives one
        // through citiesSuggestions.
        citiesFromController = CitySuggestionController(editCityFrom, citiesFromAdapter, token).init().progressbar(pbCityFrom).placeId(idFrom)
        citiesToController = CitySuggestionController(editCityTo, citiesToAdapter, token).init().progressbar(pbCityTo).placeId(idTo)

        countryFromAdapter = CountriesAdapter(this, R.layout.row_city_suggestion, ArrayList())
        countryToAdapter = CountriesAdapter(this, R.layout.row_city_suggestion, ArrayList())

        countriesFromController = CountriesSuggestionController(editCountryFrom, countryFromAdapter, token)
                .init().citiesSuggestions(citiesFromController)
        countriesToController = CountriesSuggestionController(editCountryTo, countryToAdapter, token)
                .init().citiesSuggestions(citiesToController)

    }

    /**
     * The tag compared here is the one given to show() when the dialog was opened, so departure
     * and return results share this single callback.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = convertToDate(year, monthOfYear, dayOfMonth)
        if(view?.tag == AllTripsFragment.DIALOG_FROM_DATE) {
            editDateFrom.setText(filterFormatDate(date))
            fromDate = date.time
            // Once a departure date is picked, focus and the soft keyboard move on to the
            // destination country.
            editCountryTo.requestFocus()
            KeyboardUtils.showSoftKeyboard(editCountryTo)
        } else if(view?.tag == AllTripsFragment.DIALOG_TO_DATE) {
            editDateTo.setText(filterFormatDate(date))
            toDate = date.time
            btnAddTrip.requestFocus()
        }
    }

    /**
     * Must run before the presenter is used; the module receives this activity twice.
     */
    private fun initDependencies() {
        DaggerAddTripUIComponent
                .builder()
                .addTripPresenterModule(AddTripPresenterModule(this, this))
                .build()
                .inject(this)
    }

    /**
     * The button is made INVISIBLE rather than GONE, so it keeps its space while the progress bar
     * shows.
     */
    override fun showProgress() {
        pbAddTrip.visibility = View.VISIBLE
        btnAddTrip.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        pbAddTrip.visibility = View.GONE
        btnAddTrip.visibility = View.VISIBLE
    }

    override fun onAdded(response: AddTripResponse) {
        // The recorded values are the texts currently in the four fields, read after the server
        // has accepted the trip.
        recordTripAdded(editCountryFrom.text.toString(), editCountryTo.text.toString(),
                editCityFrom.text.toString(), editCityTo.text.toString())
        // The result is set before closing so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    override fun showError(message: String?) {
        // Null or empty messages are ignored, so no blank toast appears.
        if(!message.isNullOrEmpty())
            toast(message!!)
    }

    override fun getToolbarNavigationIcon(): Int {
        return R.drawable.ic_close
    }
}
