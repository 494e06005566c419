// Stand-in for material-intro-screen (not on Maven Central): an AppCompatActivity showing the added
// slides in a ViewPager above a bar of back button, page dots and next button, built in code (no
// resources of its own). Its views take the app's ids view_pager, button_back, indicator and
// button_next when the app declares them. Passing the last slide (swipe or next) leads to an empty
// exit page; reaching it calls onFinish() and finishes the activity. A slide whose canMoveFurther()
// is false keeps the user on it and shows cantMoveFurtherErrorMessage().
package agency.tango.materialintroscreen

import agency.tango.materialintroscreen.animations.ViewTranslationWrapper
import agency.tango.materialintroscreen.widgets.InkPageIndicator
import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

open class MaterialIntroActivity : AppCompatActivity() {

    private val slides = mutableListOf<SlideFragment>()
    private lateinit var root: FrameLayout
    private lateinit var pager: ViewPager
    private lateinit var indicator: InkPageIndicator
    private lateinit var backButton: ImageButton
    private lateinit var nextButton: ImageButton
    lateinit var backButtonTranslationWrapper: ViewTranslationWrapper
        private set
    lateinit var nextButtonTranslationWrapper: ViewTranslationWrapper
        private set
    private var lastSlideAlphaExit = false
    private var current = 0
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply { id = idNamed("view_pager", PAGER_ID) }
        backButton = button("button_back", android.R.drawable.ic_media_previous) { if (current > 0) pager.currentItem = current - 1 }
        nextButton = button("button_next", android.R.drawable.ic_media_next) { moveFurther() }
        indicator = InkPageIndicator(this).apply { id = idNamed("indicator", View.generateViewId()) }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(backButton)
            addView(indicator, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(nextButton)
        }
        root = FrameLayout(this).apply {
            addView(pager, MATCH_PARENT, MATCH_PARENT)
            addView(bar, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        }
        setContentView(root)
        backButtonTranslationWrapper = ViewTranslationWrapper(backButton)
        nextButtonTranslationWrapper = ViewTranslationWrapper(nextButton)
        pager.adapter = SlidesAdapter()
        pager.addOnPageChangeListener(PageListener())
    }

    fun addSlide(slide: SlideFragment) {
        slides.add(slide)
        pager.adapter?.notifyDataSetChanged()
        indicator.pageCount = slides.size
        if (slides.size == 1) applyColors(0, 0f)
    }

    /** Hides the back button (alpha 0); an enter translation may bring it back. */
    fun hideBackButton() {
        backButton.alpha = 0f
    }

    /** Fades the whole screen out while the last slide is swiped away. */
    fun enableLastSlideAlphaExitTransition(enable: Boolean) {
        lastSlideAlphaExit = enable
    }

    /** Called once the user has gone past the last slide, just before the activity finishes. */
    open fun onFinish() {}

    private fun moveFurther() {
        if (current >= slides.size) return
        if (slides[current].canMoveFurther()) pager.currentItem = current + 1 else showCantMoveFurther()
    }

    private fun showCantMoveFurther() {
        val message = slides[current].cantMoveFurtherErrorMessage()
        if (message.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun applyColors(position: Int, offset: Float) {
        if (slides.isEmpty()) return
        val from = slides[position.coerceAtMost(slides.size - 1)]
        val to = slides[(position + 1).coerceAtMost(slides.size - 1)]
        root.setBackgroundColor(blend(from.backgroundColor(), to.backgroundColor(), offset))
        val buttons = blend(from.buttonsColor(), to.buttonsColor(), offset)
        backButton.setColorFilter(buttons)
        nextButton.setColorFilter(buttons)
    }

    private fun blend(fromRes: Int, toRes: Int, offset: Float) =
            ArgbEvaluator().evaluate(offset, ContextCompat.getColor(this, fromRes), ContextCompat.getColor(this, toRes)) as Int

    private fun button(idName: String, icon: Int, onClick: () -> Unit) = ImageButton(this).apply {
        id = idNamed(idName, View.generateViewId())
        setImageResource(icon)
        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener { onClick() }
    }

    private fun idNamed(name: String, fallback: Int) =
            resources.getIdentifier(name, "id", packageName).takeIf { it != 0 } ?: fallback

    private inner class PageListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            indicator.setPosition(position, offset)
            val entered = if (position == 0) offset else 1f
            backButtonTranslationWrapper.enterTranslate(entered)
            nextButtonTranslationWrapper.enterTranslate(entered)
            if (lastSlideAlphaExit) root.alpha = if (position == slides.size - 1) 1 - offset else 1f
            applyColors(position, offset)
        }

        override fun onPageSelected(position: Int) {
            if (position > current && current < slides.size && !slides[current].canMoveFurther()) {
                pager.currentItem = current
                showCantMoveFurther()
                return
            }
            current = position
            if (position == slides.size && !finished) {
                finished = true
                onFinish()
                finish()
            }
        }
    }

    private inner class SlidesAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount() = if (slides.isEmpty()) 0 else slides.size + 1
        override fun getItem(position: Int): Fragment = if (position < slides.size) slides[position] else ExitPage()
    }

    /** The empty page after the last slide. */
    class ExitPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
                View(inflater.context)
    }

    private companion object {
        /** Fixed (so restored pages find their container), far from aapt (0x7f...) and framework ids. */
        const val PAGER_ID = 0x00fffe01
    }
}
