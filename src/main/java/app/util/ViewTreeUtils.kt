package app.util

import android.view.View
import com.web2native.R

internal fun Comparable<Any>?.compareNullable(other: Comparable<Any>?): Int {
    return when {
        this === other -> 0
        this == null -> -1
        other == null -> 1
        else -> this.compareTo(other)
    }
}
internal fun View.getViewRoot(): B3.h_2? {
    var current: View? = this
    while (current != null) {
        val composeView = current.getTag(R.id.root_view_tag) as? B3.h_2
        if (composeView != null) return composeView
        current = findParent(current) as? View
    }
    return null
}
internal fun View.setViewRoot(hostView: B3.h_2?) {
    this.setTag(R.id.root_view_tag, hostView)
}
