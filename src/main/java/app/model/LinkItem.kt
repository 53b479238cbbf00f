package app.model

import kotlinx.serialization.Serializable

/** One quick-links menu entry: its title, an optional icon (an asset path) and the link it opens. */
@Serializable
data class LinkItem(
    val title: String? = null,
    val icon: String? = null,
    val url: String? = null
)
