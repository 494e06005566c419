// Stand-in for Anko's sdk25-coroutines listeners (org.jetbrains.anko.sdk25.coroutines, not served by
// Maven Central): each replaces the view's listener, and every event launches the suspend handler as a
// kotlinx-coroutines 0.22.5 coroutine on the Android main thread.
package org.jetbrains.anko.sdk25.coroutines

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import kotlinx.coroutines.experimental.CoroutineDispatcher
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import kotlin.coroutines.experimental.migration.toContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.experimental.Continuation as ExperimentalContinuation
import kotlin.coroutines.experimental.CoroutineContext as ExperimentalContext
import kotlin.coroutines.experimental.intrinsics.COROUTINE_SUSPENDED as EXPERIMENTAL_SUSPENDED

/** Main-thread dispatcher: runs in place when already on the main thread, otherwise posts to a main-looper Handler. */
internal object MainThread : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())
    override fun isDispatchNeeded(context: ExperimentalContext) = Looper.myLooper() != Looper.getMainLooper()
    override fun dispatch(context: ExperimentalContext, block: Runnable) {
        handler.post(block)
    }
}

/**
 * This Kotlin compiles suspend lambdas for kotlin.coroutines, while 0.22.5's launch starts its block
 * with kotlin.coroutines.experimental continuations; this block adapter starts the lambda with the
 * launched coroutine's continuation converted by kotlin-coroutines-experimental-compat.
 */
private class ExperimentalBlock(private val block: suspend CoroutineScope.() -> Unit) :
    (CoroutineScope, ExperimentalContinuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: ExperimentalContinuation<Unit>): Any? {
        val result = block.startCoroutineUninterceptedOrReturn(scope, completion.toContinuation())
        return if (result === COROUTINE_SUSPENDED) EXPERIMENTAL_SUSPENDED else result
    }
}

/** launch(MainThread) for a suspend lambda of this compiler (see ExperimentalBlock). */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
private fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    launch(MainThread, block = ExperimentalBlock(block) as suspend CoroutineScope.() -> Unit)

/** Replaces the click listener; each click launches [handler] with the clicked view. */
fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> launchOnMain { handler(v) } }
}

/** Replaces the long-click listener; each long click launches [handler] and reports [returnValue] as consumed or not. */
fun View.onLongClick(returnValue: Boolean = false, handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnLongClickListener { v ->
        launchOnMain { handler(v) }
        returnValue
    }
}

/**
 * Replaces the touch listener; each event launches [handler] and reports [returnValue] as consumed or not.
 * Unlike the other handlers this one has no CoroutineScope receiver: the app's touch handlers pass their
 * enclosing class as `this` (DatePickerDialog.newInstance(this)).
 */
fun View.onTouch(returnValue: Boolean = false, handler: suspend (v: View, event: MotionEvent) -> Unit) {
    setOnTouchListener { v, event ->
        launchOnMain { handler(v, event) }
        returnValue
    }
}

/** Replaces the checked-change listener; each change launches [handler]. */
fun CompoundButton.onCheckedChange(handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked -> launchOnMain { handler(buttonView, isChecked) } }
}
