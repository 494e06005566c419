// Stand-in for material-intro-screen (not on Maven Central; see MaterialIntroActivity): a slide is
// a support Fragment whose colors and "may the user go on" check the activity asks for. Subclasses
// provide the view.
package agency.tango.materialintroscreen

import android.support.annotation.ColorRes
import android.support.v4.app.Fragment

open class SlideFragment : Fragment() {
    @ColorRes
    open fun backgroundColor(): Int = android.R.color.white

    @ColorRes
    open fun buttonsColor(): Int = android.R.color.black

    open fun canMoveFurther() = true

    open fun cantMoveFurtherErrorMessage() = ""
}
