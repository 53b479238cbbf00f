/*
 * Adapts a Kotlin function to a lifecycle Observer, with kind choosing the concrete type that
 * target is cast to. onChanged forwards each value to target, except for kind 4. equals and
 * hashCode both go through target, so two adapters, or an adapter and any Observer that is also a
 * FunctionAdapter, compare equal when target equals the other's delegate. getFunctionDelegate
 * exposes target through the same casts, and another adapter uses it when it tests equality
 * against this one. A target whose type doesn't match its kind throws ClassCastException in any of
 * these methods.
 */
package app.config

import app.attachments.HostStateAction

class FunctionObserver(val target: Function1<*, *>, val kind: Int) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

    /**
     * Kinds 2 and 3 both cast to ConfigAction, and kinds 1, 5 and above all cast to
     * HostStateAction.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> target as io.intercom.android.sdk.survey.ui.questiontype.choice.e_2
            1 -> target as HostStateAction
            2 -> target as ConfigAction
            3 -> target as ConfigAction
            4 -> target as io.intercom.android.sdk.survey.ui.components.i_2
            else -> target as HostStateAction
        }
    }

    /**
     * The test runs from target's side, so whether the result is symmetric depends on how target's
     * own equals treats the other delegate.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // other must implement both interfaces, and is then equal when its delegate equals this
            // target.
            0 -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target as io.intercom.android.sdk.survey.ui.questiontype.choice.e_2).equals(other.getFunctionDelegate())
            1 -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target as HostStateAction).equals(other.getFunctionDelegate())
            2 -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target as ConfigAction).equals(other.getFunctionDelegate())
            3 -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target as ConfigAction).equals(other.getFunctionDelegate())
            4 -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target as io.intercom.android.sdk.survey.ui.components.i_2).equals(other.getFunctionDelegate())
            else -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target as HostStateAction).equals(other.getFunctionDelegate())
        }
    }

    /**
     * It returns target's hash, so adapters that wrap the same function land in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (target as io.intercom.android.sdk.survey.ui.questiontype.choice.e_2).hashCode()
            1 -> (target as HostStateAction).hashCode()
            2 -> (target as ConfigAction).hashCode()
            3 -> (target as ConfigAction).hashCode()
            4 -> (target as io.intercom.android.sdk.survey.ui.components.i_2).hashCode()
            else -> (target as HostStateAction).hashCode()
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as io.intercom.android.sdk.survey.ui.questiontype.choice.e_2).invoke(value)
            1 -> (target as HostStateAction).invoke(value)
            2 -> (target as ConfigAction).invoke(value)
            3 -> (target as ConfigAction).invoke(value)
            // Kind 4 only casts value to Int? and never calls target; a non-null value that is not
            // an Int throws ClassCastException.
            4 -> value as Int?
            else -> (target as HostStateAction).invoke(value)
        }
    }
}
