/*
 * Lets Java code step out of Compose read observation: take current(), pass that Frame to enter(),
 * do the work, then hand restore() the same Frame, the Snapshot enter() returned and the Frame's
 * readObserver(). The file-level suppression is what lets these calls reach Snapshot members that
 * Compose keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package snapshots

import androidx.compose.runtime.snapshots.Snapshot
import functions.InitBlock

/**
 * Steps out of read observation of Compose snapshots, as Snapshot.withoutReadObservation does,
 * in three calls: [current], [enter], [restore]. Compose's own functions do the work.
 */
object Snapshots {
    /** This thread's snapshot. */
    class Frame(@JvmField val snapshot: Snapshot) {
        /** The snapshot's read observer. */
        fun readObserver(): InitBlock? = snapshot.readObserver
    }

    /** The snapshot this thread is in, or null outside one. */
    @JvmStatic
    fun current(): Frame? = Snapshot.currentThreadSnapshot?.let(::Frame)

    /** Makes a snapshot of [frame] without read observation current; returns it for [restore]. */
    @JvmStatic
    fun enter(frame: Frame?): Snapshot = Snapshot.makeCurrentNonObservable(frame?.snapshot)

    /** Goes back to [frame]'s snapshot from [entered], with its read [observer]. */
    @JvmStatic
    fun restore(frame: Frame?, entered: Snapshot, observer: InitBlock?) {
        // The unchecked cast gives restoreNonObservable the function type it takes; a null
        // observer stays null through the cast.
        @Suppress("UNCHECKED_CAST")
        Snapshot.restoreNonObservable(frame?.snapshot, entered, observer as ((Any) -> Unit)?)
    }
}
