// Stand-in for the file-private helpers of kotlinx-coroutines' Executors.kt (ResumeRunnable,
// ResumeUndispatchedRunnable, scheduledExecutor), which no kotlinx-coroutines version on Maven Central
// exposes; src/main/java/kotlinx/coroutines/experimental/ExecutorCoroutineDispatcher.kt calls them.
// The 0.22.5 jar already holds a file-private class ResumeUndispatchedRunnable, so that one is a factory
// function here (no second class of the same name), and this facade class has its own name.
@file:JvmName("ResumeRunnables")

package kotlinx.coroutines.experimental

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.experimental.Continuation

/** Shared single-thread daemon scheduler for dispatchers whose executor cannot schedule by itself. */
internal val scheduledExecutor: ScheduledExecutorService by lazy {
    Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "kotlinx.coroutines.scheduledExecutor").apply { isDaemon = true }
    }
}

/** Resumes [continuation] with Unit through its normal dispatch. */
internal class ResumeRunnable(private val continuation: Continuation<Unit>) : Runnable {
    override fun run() = continuation.resume(Unit)
}

/** Resumes [continuation] with Unit right on the calling thread, as if already on [dispatcher]. */
internal fun ResumeUndispatchedRunnable(
    dispatcher: CoroutineDispatcher,
    continuation: CancellableContinuation<Unit>
): Runnable = Runnable { with(continuation) { dispatcher.resumeUndispatched(Unit) } }
