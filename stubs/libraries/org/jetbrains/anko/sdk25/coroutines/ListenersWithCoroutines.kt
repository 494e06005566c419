// Stand-in for Anko's sdk25-coroutines listeners (org.jetbrains.anko.sdk25.coroutines, not served by
// Maven Central): each sets the view's listener and runs the suspend handler as a coroutine
// (kotlinx-coroutines 0.22.5) on the Android main thread.
package org.jetbrains.anko.sdk25.coroutines

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import kotlinx.coroutines.experimental.CoroutineDispatcher
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.launch
import kotlin.coroutines.experimental.CoroutineContext

/** Main-thread dispatcher: runs at once when already on the main thread, else posts to its Handler. */
internal object MainThread : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())
    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

/** Replaces the click listener; each click launches [handler] with the clicked view. */
fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> launch(MainThread) { handler(v) } }
}

/** Replaces the long-click listener; each long click launches [handler] and reports [returnValue]. */
fun View.onLongClick(returnValue: Boolean = false, handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnLongClickListener { v ->
        launch(MainThread) { handler(v) }
        returnValue
    }
}

/** Replaces the touch listener; each event launches [handler] and reports [returnValue] as consumed or not. */
fun View.onTouch(returnValue: Boolean = false, handler: suspend CoroutineScope.(v: View, event: MotionEvent) -> Unit) {
    setOnTouchListener { v, event ->
        launch(MainThread) { handler(v, event) }
        returnValue
    }
}

/** Replaces the checked-change listener; each change launches [handler]. */
fun CompoundButton.onCheckedChange(handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked -> launch(MainThread) { handler(buttonView, isChecked) } }
}
