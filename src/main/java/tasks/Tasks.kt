/*
 * A CompletionSource owns one Task whose volatile isDone flag starts false and is set only by
 * markDone(), so other threads see the change.
 */
package tasks

/** Called with the result of a task that succeeded (Play services' OnSuccessListener). */
interface SuccessListener {
    fun onSuccess(p0: Any?)
}

/** The producing side of a task (Play services' TaskCompletionSource): its [task] is marked done when the work has succeeded. */
class CompletionSource {
    @JvmField val task = Task()

    class Task {
        @Volatile
        var isDone: Boolean = false
            private set

        fun markDone() {
            isDone = true
        }
    }
}
