/*
 * Callbacks for subscription, completion and failure; both the handle and the throwable may be
 * null.
 */
package observers

import disposal.Handle

/** Observes a work that only completes or fails (RxJava's CompletableObserver). */
interface CompletionObserver {
    fun onSubscribe(handle: Handle?)

    fun onComplete()

    fun onError(throwable: Throwable?)
}
