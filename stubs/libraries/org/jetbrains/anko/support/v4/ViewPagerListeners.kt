// Stand-in for Anko's support-v4 onPageChangeListener DSL (org.jetbrains.anko.support.v4, not served
// by Maven Central). The app's only call passes an empty block, so the builder has no handler-setting
// members: it is a listener that ignores the page events.
package org.jetbrains.anko.support.v4

import android.support.v4.view.ViewPager

/** The listener that onPageChangeListener's block configures. */
@Suppress("ClassName")
class __ViewPager_OnPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
}

/** Replaces the pager's page change listener (setOnPageChangeListener) with the one [init] configures. */
@Suppress("DEPRECATION")
fun ViewPager.onPageChangeListener(init: __ViewPager_OnPageChangeListener.() -> Unit) {
    setOnPageChangeListener(__ViewPager_OnPageChangeListener().apply(init))
}
