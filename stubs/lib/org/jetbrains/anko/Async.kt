/*
 * Stand-in for Anko's doAsync (the Anko library is not served here): runs the task on a
 * background thread with a weak reference to its receiver; a thrown error goes to the handler.
 */
package org.jetbrains.anko

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool()

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // With no handler the error is rethrown into the Future, whereas Anko swallows it.
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}
