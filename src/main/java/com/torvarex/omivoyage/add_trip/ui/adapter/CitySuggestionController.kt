/*
 * Drives city autocomplete on one text field. Edits schedule a delayed suggestion search through
 * the adapter's presenter. Picking a suggestion fills the field and copies its ids into the
 * optional PlaceIds and TripFilter. The setter methods only store references that are read when a
 * pick or search happens, so they may be called before or after init.
 */
package com.torvarex.omivoyage.add_trip.ui.adapter

import android.os.Handler
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.view.View
import android.widget.ProgressBar
import com.torvarex.entities.trip.CitySuggestion
import com.torvarex.entities.trip.PlaceIds
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.entities.trip.TripFilter
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.utils.views.afterTextChanged
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * token is used only by updateSuggestions, and init replaces any adapter passed in here.
 */
class CitySuggestionController(val textView: AppCompatAutoCompleteTextView, var adapter: CitiesAdapter?, token: String) :AnkoLogger {
	private var handler = Handler()
	private var itemChosen = false
	private var pb:ProgressBar? = null
	fun progressbar(pb:ProgressBar) = apply {
		this.pb = pb
	}

	private var placeIds:PlaceIds? = null
	fun placeId(placeIds: PlaceIds) = apply {
		this.placeIds = placeIds
	}


	var tripFilter:TripFilter? = null
	var isDeparture = false
	fun filter(tripsFilter: TripFilter,isDeparture:Boolean) = apply {
			tripFilter = tripsFilter
			this.isDeparture = isDeparture
	}

	var countrySuggestionId:Long?=null

	fun init() = apply {
		val list:List<CitySuggestion> =ArrayList()
		adapter= CitiesAdapter(textView.context,R.layout.row_city_suggestion,list)
		// itemChosen is set before setText, so the edit this causes does not start a new search.
		adapter?.onItemClick={ _city->
			itemChosen = true
			textView.setText(_city.city)
			if(placeIds!=null){
				placeIds?.cityId=_city.cityId
				placeIds?.countryId=_city.countryId
			}
			if(tripFilter!=null){
				if(isDeparture)
					// A true isDeparture fills the origin city and a false one fills the
					// destination.
					tripFilter?.placeFilter?.cityIdFrom=_city.cityId
				else
					tripFilter?.placeFilter?.cityIdTo=_city.cityId
			}
			textView.dismissDropDown()
			adapter?.hideProgress = {
				pb?.visibility = View.GONE
			}
		}
		adapter?.hideProgress = {
				pb?.visibility = View.GONE
		}
		textView.setAdapter(adapter)
		textView.setOnItemClickListener { adapterView, view, i, l ->
			itemChosen = true
		}
		textView.afterTextChanged { text, i ->
			info(i)
			// Debounce: request suggestions one second after the last edit, unless an item was just picked
			if (!(textView.text.isEmpty() || textView.text.length <= 2 || itemChosen)) {
				handler.removeCallbacks(updateSuggestions)
				handler.postDelayed(updateSuggestions, 1000)
			} else {
				// A shorter or just picked text cancels a search still waiting.
				handler.removeCallbacks(updateSuggestions)
			}
			// The flag is cleared after every edit, so only the single edit that follows a pick is
			// skipped.
			itemChosen = false
		}
	}

	/**
	 * The text is read when the delay ends, not when the search was scheduled.
	 */
	private var updateSuggestions = Runnable {
		if (pb != null) {
			pb?.visibility = View.VISIBLE
		}
		val request = SearchPlaceRequest(textView.text.toString(), countrySuggestionId)
		adapter?.presenter?.getSuggestions(token,request)
	}

}
