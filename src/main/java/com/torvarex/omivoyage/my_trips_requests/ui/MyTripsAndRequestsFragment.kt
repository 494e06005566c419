/*
 * Hosts a view pager whose pages come from MyTripsRequestsPage, and fills the user's trips list
 * and requests list from two injected presenters. The presenters answer through the MyTripsView
 * and MyRequestsView callbacks implemented here. onViewCreated builds the pager, injects the
 * presenters and reads the token. onResume attaches both presenters and onPause disposes them.
 * Each time the tab becomes visible, it wires the refresh listeners and the add button, then asks
 * for both first pages. A null adapter field marks that the next answer replaces its list;
 * otherwise a PaginationController appends the answer using that list's shared PaginationParams.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.torvarex.entities.request.MyRequest
import com.torvarex.entities.trip.Trip
import com.torvarex.entities.trip.TripsResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.add_trip.ui.AddTripActivity
import com.torvarex.omivoyage.all_trips.ui.TripsAdapter
import com.torvarex.omivoyage.base.fragment.BaseFragment
import com.torvarex.omivoyage.my_trips_requests.di.ui.DaggerMyTripsRequestUIComponent
import com.torvarex.omivoyage.my_trips_requests.di.ui.MyRequestsPresenterModule
import com.torvarex.omivoyage.my_trips_requests.di.ui.MyTripsPresenterModule
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.views.recycler.EmptyRecyclerView
import com.torvarex.omivoyage.utils.views.recycler.PaginationController
import com.torvarex.omivoyage.utils.views.recycler.PaginationParams

import javax.inject.Inject

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.onPageChangeListener

/**
 * Fragment with a ViewPager whose pages display the user's trips and requests.
 */
class MyTripsAndRequestsFragment : BaseFragment(), MyTripsView, MyRequestsView, AnkoLogger {

    companion object {
        /**
         * Request code for starting AddTripActivity; onActivityResult gives it the same reload as
         * TripDetailsActivity.DELETE_TRIP_CODE.
         */
        val ADD_TRIP_CODE = 5215
    }

    @Inject
    lateinit var myRequestsPresenter: MyRequestsPresenter

    @Inject
    lateinit var myTripsPresenter: MyTripsPresenter

    /**
     * Assigned only in initRequestsList; the paths that call update reach it only once the adapter
     * exists, which means this is already set.
     */
    private lateinit var paginationRequests: PaginationController<MyRequest, MyRequestsAdapter.ViewHolder>
    private lateinit var paginationTrips: PaginationController<Trip, TripsAdapter.ViewHolder>
    /**
     * Each params object is shared with its PaginationController, so resets and increases made
     * here change what the controller requests next.
     */
    private var paramsTrips = PaginationParams(start = 0, count = 5)
    private var paramsRequests = PaginationParams(start = 0, count = 5)

    /**
     * Every presenter call below unwraps this with !!, so a missing stored token throws on the
     * first load.
     */
    private var token: String? = null
    /**
     * Null means the next requests answer builds a fresh adapter and replaces the list; non-null
     * means the answer is appended.
     */
    private var myRequestsAdapter: MyRequestsAdapter? = null
    private var tripsAdapter: TripsAdapter? = null
    private var toUpdate: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_trips_requests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager adapter supplies the page layouts that contain the lists, refresh layouts and
        // progress bars looked up by id later.
        initPager()
        initDependencies()
        // Throws if the fragment has no context; the token stays null if the helper or its token
        // is null.
        token = PreferencesHelper.getInstance(context!!)?.token
    }

    override fun onResume() {
        super.onResume()
        myTripsPresenter.attachView(this)
        myRequestsPresenter.attachView(this)
    }

    private fun initDependencies() {
        DaggerMyTripsRequestUIComponent
                .builder()
                .myTripsPresenterModule(MyTripsPresenterModule(this, context!!))
                .myRequestsPresenterModule(MyRequestsPresenterModule(context!!, this))
                .build()
                .inject(this)
    }

    private fun initPager() {
        val adapter = ViewsPagerAdapter(context)
        // A limit of 4 keeps every page up to five pages in the pager alive while another is
        // shown, so views looked up by id remain in the hierarchy.
        view!!.findViewById<ViewPager>(R.id.vpTripsRequests).offscreenPageLimit = 4
        view!!.findViewById<ViewPager>(R.id.vpTripsRequests).adapter = adapter
        view!!.findViewById<TabLayout>(R.id.tabs)
                .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.vpTripsRequests))
    }

    /**
     * Acts only when the tab is both visible and resumed, so a hint that arrives before onResume
     * loads nothing; each later visible hint repeats all of this work.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {

            // Trips refresh passes a literal start of 0 and count of 5 instead of paramsTrips; its
            // answer goes to onRefreshTrips, which rebuilds the adapter.
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyTrips).setOnRefreshListener {
                paramsTrips.reset()
                myTripsPresenter.getMyTripsRefresh(token!!, 0, 5)
            }
            // The requests adapter is kept here, so fillRequestsList sees isRefreshing and
            // rebuilds only when the refreshed page is non-empty.
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyRequests).setOnRefreshListener {
                paramsRequests.reset()
                myRequestsPresenter.getMyRequests(token!!, paramsRequests.start,
                        paramsRequests.count)
            }

            activity?.findViewById<Toolbar>(R.id.toolbar)
                    ?.findViewById<AppCompatImageButton>(R.id.btnAddTrip)?.onClick {
                // Started from the activity, which hands the result to every tab (all trips reload too)
                activity?.startActivityForResult(Intent(activity, AddTripActivity::class.java), ADD_TRIP_CODE)
            }

            // Null adapters make both answers replace the lists, from the first page.
            paramsRequests.reset()
            myRequestsAdapter = null
            paramsTrips.reset()
            tripsAdapter = null
            myRequestsPresenter.getMyRequests(token!!, paramsRequests.start, paramsRequests.count)
            myTripsPresenter.getMyTrips(token!!, paramsTrips.start, paramsTrips.count)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ADD_TRIP_CODE, TripDetailsActivity.DELETE_TRIP_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    toUpdate = true
                    paramsTrips.reset()
                    paramsRequests.reset()
                    // The requests answer then replaces the list instead of being appended to it.
                    myRequestsAdapter = null
                    // The trips adapter is not nulled because getMyTripsRefresh answers through
                    // onRefreshTrips, which always builds a new adapter.
                    myTripsPresenter.getMyTripsRefresh(token!!, paramsTrips.start, paramsTrips.count)
                    myRequestsPresenter.getMyRequests(token!!, paramsRequests.start,
                            paramsRequests.count)
                }
            }
        }
    }

    /**
     * The first answer after the adapter was nulled builds the list and returns early. A later
     * answer is appended unless a swipe refresh is running. The empty view is shown once the
     * adapter has no items.
     */
    override fun fillTripsList(response: TripsResponse) {
        // The layout manager is set only once, so repeated answers keep the same manager and its
        // scroll state.
        if (view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips).layoutManager == null) {
            view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips).layoutManager = LinearLayoutManager(context)
        }
        if (tripsAdapter == null) {
            initTripsList(response)
            tripsAdapter?.notifyDataSetChanged()
            return
        }
        // While refreshing, the answer is dropped because the refresh result arrives separately
        // through onRefreshTrips.
        if (!view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyTrips).isRefreshing) {
            paginationTrips.update(response.trips)
        }
        // The !! throws if the adapter's items are null.
        if (tripsAdapter?.items?.isEmpty()!!) {
            view!!.findViewById<AppCompatTextView>(R.id.emptyViewMyTrips).visibility = View.VISIBLE
        }
    }

    /**
     * Always replaces the list, whatever its current contents, and resets the pagination state
     * through initTripsList.
     */
    override fun onRefreshTrips(response: TripsResponse) {
        if (view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips).layoutManager == null) {
            view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips).layoutManager = LinearLayoutManager(context)
        }
        initTripsList(response)
        tripsAdapter?.notifyDataSetChanged()
    }

    /**
     * If the adapter is null, the list is built from this page. During a refresh, a non-empty page
     * clears and rebuilds the list. Every other answer is appended, including an empty refresh
     * answer, which leaves the old items shown.
     */
    override fun fillRequestsList(requests: List<MyRequest>) {

        if (view!!.findViewById<EmptyRecyclerView>(R.id.rvMyRequests).layoutManager == null) {
            view!!.findViewById<EmptyRecyclerView>(R.id.rvMyRequests).layoutManager = LinearLayoutManager(context)
        }
        if (myRequestsAdapter == null) {
            initRequestsList(requests)
        } else {
            if (view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyRequests).isRefreshing && !requests.isEmpty()) {
                myRequestsAdapter?.items?.clear()
                // The reset comes before initRequestsList so its increaseStart counts from the
                // first page again.
                paramsRequests.reset()
                initRequestsList(requests)
            } else {
                paginationRequests.update(requests)
            }
        }

    }

    /**
     * A new controller is built and attached on every rebuild, bound to the current adapter and
     * the shared paramsTrips.
     */
    private fun initTripsList(response: TripsResponse) {
        val trips = response.trips
        tripsAdapter = TripsAdapter(context!!, trips)
        view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips).setAdapter(tripsAdapter)
        view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips)
                .setEmptyView(view!!.findViewById<AppCompatTextView>(R.id.emptyViewMyTrips))
        // The controller runs this to load more; it reads paramsTrips at call time, so it uses the
        // start most recently advanced.
        paginationTrips = PaginationController(tripsAdapter!!, paramsTrips) {
            myTripsPresenter.getMyTrips(token!!, paramsTrips.start, paramsTrips.count)
        }
        paginationTrips.attachTo(view!!.findViewById<EmptyRecyclerView>(R.id.rvMyTrips))
        // Advances start past the page just shown, so the controller's next load-more request
        // continues from there; a fresh first page may have more pages after it.
        paramsTrips.increaseStart()
        paramsTrips.isLastPage = false
    }

    /**
     * Mirrors initTripsList for requests: a new adapter and empty view, a controller reading
     * paramsRequests, and start advanced past the shown page.
     */
    private fun initRequestsList(requests: List<MyRequest>) {

        myRequestsAdapter = MyRequestsAdapter(context!!, requests)
        view!!.findViewById<EmptyRecyclerView>(R.id.rvMyRequests).adapter = myRequestsAdapter
        view!!.findViewById<EmptyRecyclerView>(R.id.rvMyRequests).emptyView =
                view!!.findViewById<AppCompatTextView>(R.id.emptyViewMyRequests)
        paginationRequests = PaginationController(myRequestsAdapter!!, paramsRequests) {
            myRequestsPresenter.getMyRequests(token!!, paramsRequests.start, paramsRequests.count)
        }
        paginationRequests.attachTo(view!!.findViewById<EmptyRecyclerView>(R.id.rvMyRequests))
        paramsRequests.increaseStart()
        paramsRequests.isLastPage = false
    }

    override fun showMyTripsError(message: String) {
        // Clears the page-loading flag so scrolling can ask for the page again after a failure.
        paramsTrips.isPageLoading = false
        activity!!.toast(message)
        // Clears the flag set when a trips reload was triggered by an activity result.
        toUpdate = false
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachView in onResume.
        myTripsPresenter.dispose()
        myRequestsPresenter.dispose()
        // Sets an empty page-change listener on the pager.
        view!!.findViewById<ViewPager>(R.id.vpTripsRequests).onPageChangeListener { }
    }

    override fun showMyTripsProgress() {
        // The null check covers a page whose layout has not been inflated into the view yet.
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyTrips) != null) {
            if (!view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyTrips).isRefreshing) {
                view!!.findViewById<ProgressBar>(R.id.pbMyTrips).visibility = View.VISIBLE
            }
        }
    }

    override fun hideMyTripsProgress() {
        // Unlike hideProgress, this throws if either view is missing.
        view!!.findViewById<ProgressBar>(R.id.pbMyTrips).visibility = View.GONE
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyTrips).isRefreshing = false
    }

    override fun showMyRequestsError(message: String?) {
        // Clears the loading flag so scrolling can request the page again; a null message shows no
        // toast.
        paramsRequests.isPageLoading = false
        if (message != null) {
            activity!!.toast(message)
        }
    }

    override fun showMyRequestsProgress() {
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyRequests) != null) {
            if (!view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyRequests).isRefreshing) {
                view!!.findViewById<ProgressBar>(R.id.pbMyRequests).visibility = View.VISIBLE
            }
        }
    }

    override fun hideMyRequestsProgress() {
        hideProgress(view!!.findViewById<SwipeRefreshLayout>(R.id.refreshMyRequests),
                view!!.findViewById<ProgressBar>(R.id.pbMyRequests))
    }

    /**
     * Does nothing unless both views are present, so it is safe to call before the requests page
     * is inflated.
     */
    private fun hideProgress(refresh: SwipeRefreshLayout?, progress: ProgressBar?) {
        if (progress != null && refresh != null) {
            progress.visibility = View.GONE
            refresh.isRefreshing = false
        }
    }

    /**
     * Adapter for the ViewPager. The pages show the user's trips
     * and the user's requests.
     */
    inner class ViewsPagerAdapter(val context: Context?) : PagerAdapter() {
        /**
         * The position indexes MyTripsRequestsPage directly, so it must stay within 0 until
         * getCount().
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = MyTripsRequestsPage.values()[position]
            val view = LayoutInflater.from(context).inflate(page.layoutResId, container, false)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun isViewFromObject(view: View, viewObject: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so comparing the
            // two identifies the page.
            return view == viewObject as View
        }

        override fun getCount(): Int {
            return MyTripsRequestsPage.values().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            val page = MyTripsRequestsPage.values()[position]
            // The tab titles come from each page's string resource; this throws if the adapter was
            // given a null context.
            return context!!.getString(page.titleRes)
        }
    }
}
