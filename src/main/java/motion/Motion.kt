/*
 * Wraps Compose's float AnimationState so code can build, read and copy it without Kotlin default
 * arguments. The four-argument constructor and copyWith take the compiler's default-argument mask
 * as an int, where a set bit means the default replaces the passed value. FLOAT is the one
 * converter between a float and its one-dimensional vector.
 */
package motion

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.copy
import androidx.compose.runtime.State

/** Converts floats to animation vectors and back (Compose's Float.VectorConverter). */
typealias FloatConverter = TwoWayConverter<Float, AnimationVector1D>

/** A one-dimensional animation vector, e.g. a velocity (Compose's AnimationVector1D). */
typealias Velocity1D = AnimationVector1D

object Converters {
    @JvmField
    val FLOAT: FloatConverter = Float.VectorConverter
}

/** A float animation's state; Compose's AnimationState, [state], holds it. */
class MotionState internal constructor(@JvmField val state: AnimationState<Float, AnimationVector1D>) {

    /**
     * Passes every field straight to AnimationState, and a null velocity starts the state at zero
     * velocity.
     */
    constructor(
        converter: FloatConverter,
        initial: Float,
        velocity: Velocity1D?,
        lastFrameTimeNanos: Long,
        finishedTimeNanos: Long,
        running: Boolean,
    ) : this(AnimationState(converter, initial, velocity, lastFrameTimeNanos, finishedTimeNanos, running))

    /**
     * A state not yet running, its frame times unset. [defaults] is the compiler's default mask:
     * bit 2 set drops [velocity] (velocity 0).
     */
    constructor(converter: FloatConverter, initial: Float, velocity: Velocity1D?, defaults: Int) : this(
        converter,
        initial,
        if (defaults and 4 != 0) null else velocity,
        AnimationConstants.UnspecifiedTime,
        AnimationConstants.UnspecifiedTime,
        false,
    )

    /** The current value, as a Compose state. */
    val valueState: State<Float> get() = state

    /**
     * Read live from the wrapped state, so it turns true or false as an animation starts or ends.
     */
    val running: Boolean get() = state.isRunning
}

/**
 * With copyWith(s, 5f, 2f, 2) the copy has value 5 and keeps s's velocity, while mask 0 gives it
 * velocity 2.
 */
object MotionStates {
    /**
     * A copy of [state] at [value], keeping its frame times and running flag. [defaults] is the
     * compiler's default mask: bit 1 set keeps the state's velocity instead of [velocity].
     */
    @JvmStatic
    fun copyWith(state: MotionState, value: Float, velocity: Float, defaults: Int): MotionState =
        MotionState(state.state.copy(value, if (defaults and 2 != 0) state.state.velocity else velocity))
}
