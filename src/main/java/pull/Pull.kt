/*
 * Holds fling-end animations as suspend lambdas on a coroutine scope. Each casts its wrapper's any
 * field to a MotionState and animates that state to 0, X with sequentialAnimation set and Y
 * without.
 */
package pull

import androidx.compose.animation.core.animateTo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import lottie.composition.ObjectWrapper
import motion.MotionState
import kotlin.coroutines.Continuation

object PullDefaults {
    /** A fling slower than this distance a second (in pixels) is ignored (material3's pull threshold). */
    val DISTANCE: Dp = 80.dp
}

/**
 * The fling animation that continues a running motion: it eases the [owner]'s motion state back to
 * 0, in sequence with the frames already run. [completion] is the continuation a compiled coroutine
 * body would take; null starts it afresh.
 */
class X(private val owner: ObjectWrapper, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * A wrapper holding anything but a MotionState throws ClassCastException here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.any as MotionState).state.animateTo(0f, sequentialAnimation = true)
    }
}

/** The fling animation from rest: it eases the [owner]'s new motion state back to 0; [completion] as for [X]. */
class Y(private val owner: ObjectWrapper, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * animateTo suspends until the value reaches 0, or throws CancellationException if the
     * coroutine is cancelled first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.any as MotionState).state.animateTo(0f)
    }
}
