package app.config

import kotlinx.serialization.Serializable

/** The onboarding pager's dots; coding goes through PageIndicatorSerializer. */
@Serializable(with = PageIndicatorSerializer::class)
data class PageIndicator(
    val activeColor: String? = null,
    val inactiveColor: String? = null,
    val position: String? = null,
    val type: String? = null
)
