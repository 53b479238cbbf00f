/*
 * Stores a LifecycleOwner on a view under a resource id tag, and finds the nearest one by walking
 * up through parents, including disjoint parents. Also holds a null-tolerant compare.
 */
package app.util

import android.view.View
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.LifecycleOwner
import com.web2native.R

internal fun Comparable<Any>?.compareNullable(other: Comparable<Any>?): Int {
    return when {
        // Identical references, including two nulls, are equal, and null sorts before any value.
        this === other -> 0
        this == null -> -1
        other == null -> 1
        else -> this.compareTo(other)
    }
}
internal fun View.getViewRoot(): LifecycleOwner? {
    var current: View? = this
    // Stops at the first view whose tag holds a LifecycleOwner. A tag of another type is passed
    // over and the walk continues. Passing null to setViewRoot clears the tag.
    while (current != null) {
        val composeView = current.getTag(R.id.root_view_tag) as? LifecycleOwner
        if (composeView != null) return composeView
        current = current.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}
internal fun View.setViewRoot(hostView: LifecycleOwner?) {
    this.setTag(R.id.root_view_tag, hostView)
}
