/*
 * Dropdown adapter that also serves as the city-suggestions view: its presenter calls
 * updateSuggestions or showSuggestionsError, which replace the list or toast the message, and both
 * call hideProgress first. Its filter does no matching and republishes the current list, so the
 * dropdown shows what the presenter last supplied.
 */
package com.torvarex.omivoyage.add_trip.ui.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.torvarex.entities.trip.CitySuggestion
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.add_trip.ui.presenter.CitySuggestionsPresenterImpl
import com.torvarex.omivoyage.add_trip.ui.presenter.CitySuggestionsView
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.toast

class CitiesAdapter(context: Context,val resource: Int,var items: List<CitySuggestion>):ArrayAdapter<CitySuggestion>(context,resource,items),CitySuggestionsView, AnkoLogger{

    /**
     * Created with this adapter as its view, so presenter callbacks land on the methods below.
     */
    val presenter = CitySuggestionsPresenterImpl(this,context)
    /**
     * Both callbacks default to no-ops, and the owner assigns them after construction.
     */
    var onItemClick : (CitySuggestion)->Unit = {}
    var hideProgress : ()->Unit = {}


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(resource, parent, false)
        }
        val item = getItem(position)
        // Rows are recycled, so the text and click handler are set again for every position to
        // avoid showing or reporting a stale item.
        view?.findViewById<AppCompatTextView>(R.id.txtSuggestion)?.text = "${item.city}, ${item.country}"
        view?.findViewById<AppCompatTextView>(R.id.txtSuggestion)?.onClick {
            onItemClick(item)
        }
        return view!!
    }

    override fun updateSuggestions(list: List<CitySuggestion>) {
        hideProgress()
        info(items)
        // Replacing items changes what getItem and getCount report, and the list given to the
        // ArrayAdapter constructor is left as it was.
        items = list
        notifyDataSetChanged()

    }

    override fun getFilter(): Filter {
        return object: Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                var results = FilterResults()

                results.values = items
                results.count = items.size

                return results
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                var suggestion = resultValue as CitySuggestion

                // Text written into the input when a suggestion is picked, with a space before the
                // comma, unlike the row text.
                return "${suggestion.city} , ${suggestion.country}"
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
               if(results?.count!! > 0){
                    notifyDataSetChanged()
                }else{
                    notifyDataSetInvalidated()
                }
            }

        }
    }

    override fun showSuggestionsError(message: String?) {
        hideProgress()
        if (message != null) {
            context.toast(message)
        }
    }

    override fun getItem(position: Int): CitySuggestion {
        return items.get(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Ids are positions, so they change whenever the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
