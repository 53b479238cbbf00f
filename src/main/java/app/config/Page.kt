/*
 * Describes one page: optional elements, skip-button flag and top margin percent, all defaulting
 * to null.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val elements: List<Elements>? = null,
    val showSkipButton: Boolean? = null,
    val topMarginPercent: Int? = null
) {
    /**
     * Decoding fails for any element that lacks positionPercentageFromBottom, the only property
     * without a default.
     */
    @Serializable
    data class Elements(
        val activeColor: String? = null,
        val data: String? = null,
        val inactiveColor: String? = null,
        val positionPercentageFromBottom: Int,
        val type: String? = null,
        val value: String? = null
    )
}
