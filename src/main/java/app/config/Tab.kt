/*
 * One tab entry with optional link, icon and label, each defaulting to null.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
data class Tab(
    val link: String? = null,
    val icon: String? = null,
    val label: String? = null
)
