/*
 * Shared Robolectric helpers for the activity tests. They let the main looper run, collect the
 * texts of the activity's Compose content from its window, and read the current navigation route.
 */
package com.web2native

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Lets the main looper run compositions, effects and navigation.
fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

// The texts the activity's Compose content shows.
fun screenTexts(activity: MainActivity): List<String> {
    // Depth-first search of the view tree for the first Compose root, or null when there is none.
    fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    // Takes each node's own text values, then its children's, in tree order; unmerged semantics
    // keep merged children's texts separate.
    fun texts(n: SemanticsNode): List<String> =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap(::texts)
    // Returns an empty list when no Compose root is in the window.
    return root(activity.window.decorView)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
}

/**
 * null while the activity has no navigation controller.
 */
fun route(activity: MainActivity) = activity.dataObject.navController?.currentDestination?.route
