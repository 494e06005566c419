/*
 * Pages the trip filter screens for a ViewPager, one page per FilterPage constant in declaration
 * order. Each page view is inflated from its constant's layout when requested, added to the
 * container, and removed on destroy. The view itself serves as the page key.
 */
package com.torvarex.omivoyage.all_trips.ui

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torvarex.omivoyage.R

import org.jetbrains.anko.AnkoLogger

class FiltersPagerAdapter(val context: Context) : PagerAdapter(), AnkoLogger {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position indexes FilterPage.values(), so it must be below getCount(); 0 gives
        // DATE_FILTER and 2 gives RATING_FILTER.
        val page = FilterPage.values()[position]
        val view = LayoutInflater.from(context).inflate(page.layoutResId, container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, viewObject: Any): Boolean = view == viewObject as View

    override fun getCount(): Int = FilterPage.values().size

    override fun getPageTitle(position: Int): CharSequence {
        val page = FilterPage.values()[position]
        return context.getString(page.titleRes)
    }

    enum class FilterPage(val titleRes: Int, val layoutResId: Int) {
        DATE_FILTER(R.string.date_filter, R.layout.view_date_filter),
        PLACE_FILTER(R.string.from_to_filter, R.layout.view_place_filter),
        RATING_FILTER(R.string.rating, R.layout.view_rating_filter)
    }
}
