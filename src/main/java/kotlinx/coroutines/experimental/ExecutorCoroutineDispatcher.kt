/*
 * Adapts a plain Executor into a coroutine dispatcher with delay support: dispatch runs each block
 * on the executor. Delayed resumes and timeouts are scheduled on the executor itself when it is a
 * ScheduledExecutorService. Otherwise they go to the shared scheduledExecutor.
 */
package kotlinx.coroutines.experimental

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.coroutines.experimental.CoroutineContext

public open class ExecutorCoroutineDispatcher(private val executor: Executor) : CoroutineDispatcher(), Delay {

    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    /**
     * @suppress
     */
    @Suppress("DEPRECATION_ERROR")
    override fun scheduleResumeAfterDelay(time: Long, unit: TimeUnit, continuation: CancellableContinuation<Unit>) {
        // Use the executor itself when it can schedule, otherwise fall back to the shared scheduler
        val future = if (executor is ScheduledExecutorService)
            // Whichever branch is taken, the resulting future is cancelled when the continuation's
            // job completes, so a cancelled delay does not leave a pending task.
            executor.schedule(ResumeUndispatchedRunnable(this, continuation), time, unit) else
            scheduledExecutor.schedule(ResumeRunnable(continuation), time, unit)
        (continuation as Job).cancelFutureOnCompletion(future)
    }

    /**
     * @suppress
     */
    override fun invokeOnTimeout(time: Long, unit: TimeUnit, block: Runnable): DisposableHandle {
        val future = if (executor is ScheduledExecutorService) executor.schedule(block, time, unit) else
            scheduledExecutor.schedule(block, time, unit)
        // Unlike scheduleResumeAfterDelay, the future is not tied to any job; the caller gets a
        // handle around it instead.
        return DisposableFutureHandle(future)
    }
}
