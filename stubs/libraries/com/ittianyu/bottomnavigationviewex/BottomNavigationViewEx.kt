// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx, not
// served by Maven Central): the design library's BottomNavigationView plus the members MainActivity
// calls. currentItem, setupWithViewPager, icon access/size and item backgrounds do real work;
// enableAnimation and setIconsMarginTop only style the items and are no-ops here.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.support.design.bottomnavigation.LabelVisibilityMode
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

@Suppress("RestrictedApi")
class BottomNavigationViewEx : BottomNavigationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var userListener: OnNavigationItemSelectedListener? = null
    private var viewPager: ViewPager? = null
    private var syncingPager = false

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // A page change made by the pager itself (not by a menu click) selects the matching item.
            if (!syncingPager && position in 0 until menu.size() && currentItem != position) currentItem = position
        }
    }

    init {
        // The app's listener is kept in userListener, so the pager sync survives its replacement.
        super.setOnNavigationItemSelectedListener { item ->
            val accepted = userListener?.onNavigationItemSelected(item) ?: true
            val pager = viewPager
            val index = indexOf(item.itemId)
            if (accepted && pager != null && index >= 0 && pager.currentItem != index) {
                syncingPager = true
                try {
                    pager.setCurrentItem(index, false)
                } finally {
                    syncingPager = false
                }
            }
            accepted
        }
    }

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        userListener = listener
    }

    /** Index of the checked menu item (-1 when none); setting it selects that item as a click would. */
    var currentItem: Int
        get() = (0 until menu.size()).firstOrNull { menu.getItem(it).isChecked } ?: -1
        set(index) {
            selectedItemId = menu.getItem(index).itemId
        }

    /** Keeps [viewPager]'s page and the selected item in step, in both directions. */
    fun setupWithViewPager(viewPager: ViewPager?) {
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        if (viewPager == null) return
        viewPager.addOnPageChangeListener(pageListener)
        val index = currentItem
        if (index >= 0 && viewPager.adapter != null && viewPager.currentItem != index) viewPager.setCurrentItem(index, false)
    }

    /** Background (drawable or colour resource) of the item at [index]. */
    fun setItemBackground(index: Int, background: Int) {
        itemViewAt(index).setBackgroundResource(background)
    }

    /** The icon view of the item at [index]. */
    fun getIconAt(index: Int): ImageView = itemViewAt(index).findViewById<ImageView>(android.support.design.R.id.icon)!!

    /** Sets every icon to [width] x [height] dp. */
    fun setIconSize(width: Float, height: Float) {
        for (i in 0 until menuView.childCount) setIconSizeAt(i, width, height)
    }

    /** Sets the icon of the item at [index] to [width] x [height] dp. */
    fun setIconSizeAt(index: Int, width: Float, height: Float) {
        val icon = getIconAt(index)
        icon.layoutParams = icon.layoutParams.apply {
            this.width = dp(width)
            this.height = dp(height)
        }
    }

    /** Cosmetic in BottomNavigationViewEx (top margin of the icons): no-op here. */
    @Suppress("UNUSED_PARAMETER")
    fun setIconsMarginTop(marginTop: Int) {}

    /** Cosmetic in BottomNavigationViewEx (item animation): no-op here. */
    @Suppress("UNUSED_PARAMETER")
    fun enableAnimation(enable: Boolean) {}

    /** false: every item always shows its label (LABEL_VISIBILITY_LABELED); true: the design library's automatic mode. */
    fun enableShiftingMode(enable: Boolean) {
        labelVisibilityMode = if (enable) LabelVisibilityMode.LABEL_VISIBILITY_AUTO else LabelVisibilityMode.LABEL_VISIBILITY_LABELED
    }

    /** false: the selected item does not slide sideways (setItemHorizontalTranslationEnabled). */
    fun enableItemShiftingMode(enable: Boolean) {
        isItemHorizontalTranslationEnabled = enable
    }

    private val menuView: BottomNavigationMenuView
        get() = getChildAt(0) as BottomNavigationMenuView

    private fun itemViewAt(index: Int) = menuView.getChildAt(index) as BottomNavigationItemView

    private fun indexOf(itemId: Int) = (0 until menu.size()).firstOrNull { menu.getItem(it).itemId == itemId } ?: -1

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
