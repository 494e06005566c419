/*
 * Lists country suggestions for an autocomplete field and also acts as the view that its
 * CountrySuggestionsPresenterImpl reports to. The presenter is built in init with this adapter,
 * and it pushes results through updateCountryList, which swaps items and redraws. Each row shows a
 * country name, and a tap on it is passed to onItemClick.
 */
package com.torvarex.omivoyage.add_trip.ui.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.torvarex.entities.trip.CountrySuggestion
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.add_trip.ui.presenter.CountrySuggestionView
import com.torvarex.omivoyage.add_trip.ui.presenter.CountrySuggestionsPresenterImpl
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * getCount and getItem read items, not the list handed to ArrayAdapter, so only items decides what
 * the rows show.
 */
class CountriesAdapter(context: Context, val resource:Int, var items:List<CountrySuggestion>) : ArrayAdapter<CountrySuggestion>(context,resource,items), CountrySuggestionView {

    override fun updateCountryList(list: List<CountrySuggestion>) {
        items=list
        notifyDataSetChanged()
    }

    override fun showCountryProgress() {

    }

    override fun hideCountryProgress() {

    }
    override fun showCountrySuggestionError(message: String?) {

    }


    val presenter: CountrySuggestionsPresenterImpl

    init {
        presenter= CountrySuggestionsPresenterImpl(context,this)
    }

    /**
     * A recycled row is reused when one is given. Its click listener is set again on each bind, so
     * a recycled row reports its current item.
     */
    override fun getView(position: Int, convertView1: View?, parent: ViewGroup?): View {
        var convertView=convertView1
        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(resource, parent, false)
        }
        val item=getItem(position)
        convertView?.findViewById<AppCompatTextView>(R.id.txtSuggestion)?.text=item.country
        convertView?.findViewById<AppCompatTextView>(R.id.txtSuggestion)?.onClick {
            onItemClick.invoke(item)
        }
        return convertView!!
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): CountrySuggestion {
        return items.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * It does nothing until a caller assigns a handler.
     */
    var onItemClick:(CountrySuggestion)->Unit={}

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * No matching is done here: every current item is returned whatever was typed, so the
             * dropdown lists whatever the presenter last supplied.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                var results = FilterResults()
                results.values = items
                results.count = items.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A count of zero invalidates the data set, and any other count only refreshes the
                // rows.
                if (results!!.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // A picked country is turned into this text for the field.
                return (resultValue as CountrySuggestion).country
            }
		}
	}

}
