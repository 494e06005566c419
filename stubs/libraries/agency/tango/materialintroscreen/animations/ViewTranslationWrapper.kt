// Stand-in for material-intro-screen (not on Maven Central; see MaterialIntroActivity): the
// translations of one button. MaterialIntroActivity applies the enter translation while the first
// slide scrolls away (0 to 1), and keeps it at 1 on the later slides.
@file:Suppress("UNUSED_PARAMETER")

package agency.tango.materialintroscreen.animations

import android.view.View

class ViewTranslationWrapper(private val view: View) {
    private var enterTranslation: IViewTranslation? = null

    fun setEnterTranslation(translation: IViewTranslation) = apply { enterTranslation = translation }

    fun enterTranslate(percentage: Float) {
        enterTranslation?.translate(view, percentage)
    }

    /** The resting state; no default translation can be set in this stand-in, so the view stays as is. */
    fun defaultTranslate(percentage: Float) {}
}
