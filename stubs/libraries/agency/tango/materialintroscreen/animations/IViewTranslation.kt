// Stand-in for material-intro-screen (not on Maven Central; see MaterialIntroActivity): how a view
// follows the slide scroll, percentage going from 0 to 1.
package agency.tango.materialintroscreen.animations

import android.support.annotation.FloatRange
import android.view.View

interface IViewTranslation {
    fun translate(view: View, @FloatRange(from = 0.0, to = 1.0) percentage: Float)
}
