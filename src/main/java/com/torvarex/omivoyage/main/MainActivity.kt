/*
 * Hosts the main screen: a ViewPager of four fragments that is moved only by a bottom navigation
 * bar. Each tab sets its own toolbar buttons and icon sizes. onCreate builds the navigation,
 * pager, toolbar and one shared badge builder, then asks the badges presenter for counts. The
 * presenter answers through fillBadgesInfo, which draws count badges on the request and chat
 * icons. Counts are fetched again on every tab selection and after every activity result, and are
 * cached so a tab change can redraw them at once.
 */
package com.torvarex.omivoyage.main

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.torvarex.entities.profile.BadgesInfo
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.all_trips.ui.AllTripsFragment
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.chat.ui.ChatListFragment
import com.torvarex.omivoyage.main.ui.GetBadgesPresenter
import com.torvarex.omivoyage.main.ui.GetBadgesPresenterImpl
import com.torvarex.omivoyage.main.ui.GetBadgesView
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsAndRequestsFragment
import com.torvarex.omivoyage.profile.ui.MyProfilePreferencesFragment
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.supportFragmManager
import com.minibugdev.drawablebadge.DrawableBadge

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.toolbar.view.*

import org.jetbrains.anko.AnkoLogger

class MainActivity : BaseActivity(), GetBadgesView, AnkoLogger {


    private lateinit var adapter: ViewPagerAdapter
    /**
     * Last counts from the presenter, kept so onTabClick can redraw badges with the right selected
     * or unselected drawable without waiting for a new request.
     */
    private var badges: BadgesInfo? = null
    lateinit var badgesPresenter: GetBadgesPresenter
    /**
     * One builder is reused for every badge, so fillBadgesInfo overwrites its drawable and size on
     * each call.
     */
    private lateinit var baseBadge: DrawableBadge.Builder
    /**
     * Set from the extras in handleExtras and read in onCreate, so it only takes effect if
     * handleExtras has run before that check.
     */
    private var toOpenProfileTab = false
    private var token: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initBottomNav()
        initPager()
        initToolbar()
        // maximumCounter(99) caps the number shown on a badge.
        baseBadge = DrawableBadge.Builder(this).badgeColor(R.color.colorRedGoogle).badgeSize(R.dimen.badge_size)
                .showBorder(false).textColor(R.color.mdtp_white).maximumCounter(99)
        // Every getBadges call below uses this token.
        token = PreferencesHelper.getInstance(this@MainActivity)!!.token

        // This runs before the selection listener is registered, so onTabClick is called directly
        // for the profile tab at index 3.
        if (toOpenProfileTab) {
            btmNavigation.currentItem = 3
            toolbar.btnFilter.visibility = View.GONE
            // The selection listener is set below, so the title and icon size follow here.
            onTabClick(3, getString(R.string.profile))

        }



        // Each menu item maps to its pager index and title, then counts are fetched again.
        // Returning true lets the item show as selected.
        btmNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.profileTab -> {
                    onTabClick(3, getString(R.string.profile))
                }
                R.id.allTripsTab -> {
                    onTabClick(0, getString(R.string.trips))
                }
                R.id.myTripsRequestsTab -> {
                    onTabClick(1, getString(R.string.my_trips))
                }
                R.id.chatsTab -> {
                    onTabClick(2, getString(R.string.chats))
                }

            }

            badgesPresenter.getBadges(token!!)
            true
        }
        // Assigned after the listener is registered. That is enough, because the listener body
        // only runs on later selections, when this lateinit is already set.
        badgesPresenter = GetBadgesPresenterImpl(this, this@MainActivity)
        badgesPresenter.getBadges(token!!)
    }

    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        extras?.let {
            toOpenProfileTab = it.getBoolean(MyProfilePreferencesFragment.UPDATE_LANG_TAB_EXTRA)
        }


    }


    /**
     * Enlarges the icon at pos and sets the title. It then shows the toolbar buttons for that tab:
     * filter for trips, add-trip for my trips, none for the rest. Finally it redraws badges from
     * the cached counts.
     */
    private fun onTabClick(pos: Int, toolbarTitle: String) {
        initIconSize(pos)
        changeToolbarTitle(toolbarTitle)


        when (pos) {
            0 -> {

                toolbar.btnAddTrip.visibility = View.GONE
                toolbar.btnFilter.visibility = View.VISIBLE
                toolbar.btnClose.visibility = View.GONE

            }

            1 -> {
                adapter.mFragmentList[1] = MyTripsAndRequestsFragment()
                adapter.notifyDataSetChanged()
                toolbar.btnAddTrip.visibility = View.VISIBLE
                toolbar.btnFilter.visibility = View.GONE
                toolbar.btnClearFilter.visibility = View.GONE
                toolbar.btnClose.visibility = View.GONE
            }
            else -> {
                toolbar.btnFilter.visibility = View.GONE
                toolbar.btnAddTrip.visibility = View.GONE
                toolbar.btnClearFilter.visibility = View.GONE
                toolbar.btnClose.visibility = View.GONE
            }
        }

        // The selected page decides which drawable each badge uses, so the cached counts are
        // redrawn after every switch.
        if (badges != null) {
            this.fillBadgesInfo(badges!!)
        }
    }


    private fun initBottomNav() {
        // A null tint list makes the bar show icon drawables in their own colours instead of a
        // tint.
        btmNavigation.itemIconTintList = null
        btmNavigation.setItemBackground(3, R.color.colorPrimary)
        initIconSize(0)
        btmNavigation.setIconsMarginTop(30)
        btmNavigation.enableAnimation(false)
        btmNavigation.enableShiftingMode(false)
        btmNavigation.enableItemShiftingMode(false)


        // Links the bar to the pager so the selected item and the current page stay in step.
        btmNavigation.setupWithViewPager(navViewPager)


    }

    /**
     * All icons are reset to 28 before the one at pos is enlarged to 32, so only one icon is large
     * at a time. For example, pos 2 gives 28, 28, 32, 28.
     */
    private fun initIconSize(pos: Int) {
        btmNavigation.setIconSize(28f, 28f)
        btmNavigation.setIconSizeAt(pos, 32f, 32f)
    }


    private fun initPager() {

        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(AllTripsFragment.newInstance())
        adapter.addFragment(MyTripsAndRequestsFragment())
        adapter.addFragment(ChatListFragment())
        adapter.addFragment(MyProfilePreferencesFragment.newInstance(0))

        navViewPager.adapter = adapter
        // A limit of 5 is above the four pages, so each page stays alive once created.
        navViewPager.offscreenPageLimit = 5

        // Paging is driven only by the bottom navigation, so swipes are swallowed
        navViewPager.setOnTouchListener { _, _ -> true }
    }


    /**
     * A count of 0 shows the plain icon (no badge). The selected tab gets the checked drawable and a
     * larger badge size. baseBadge is one shared builder, so each branch must set both
     * drawableResId and badgeSize itself.
     */
    override fun fillBadgesInfo(badgesInfo: BadgesInfo) {
        badges = badgesInfo
        if (badges != null) {

            // currentItem 1 is the my-trips tab. On any other tab, such as 0, this badge uses
            // selector_icon_star at badge_size instead of bag_checked at the larger size.
            val pendingRequestBadge = if (navViewPager.currentItem == 1) {
                baseBadge.drawableResId(R.drawable.bag_checked).badgeSize(R.dimen.badge_size_checked).build()
                        .get(badges!!.pendingRequestsCount)
            } else {
                baseBadge.drawableResId(R.drawable.selector_icon_star).badgeSize(R.dimen.badge_size).build()
                        .get(badges!!.pendingRequestsCount)
            }
            btmNavigation.getIconAt(1).setImageDrawable(pendingRequestBadge)
            // Same rule for chats: the checked drawable is used only while page 2 is current.
            val chatCountBadge = if (navViewPager.currentItem == 2) {
                baseBadge.drawableResId(R.drawable.chat_checked).badgeSize(R.dimen.badge_size_checked).build()
                        .get(badges!!.unreadChatCount)
            } else {
                baseBadge.drawableResId(R.drawable.selector_icon_chat).badgeSize(R.dimen.badge_size).build()
                        .get(badges!!.unreadChatCount)
            }
            btmNavigation.getIconAt(2).setImageDrawable(chatCountBadge)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment held by the manager, then fetches badge counts
        // again after any returned activity.
        supportFragmManager(this)?.fragments!!.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        badgesPresenter.getBadges(token!!)
    }

}
