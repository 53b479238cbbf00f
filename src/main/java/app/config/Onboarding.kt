package app.config

import kotlinx.serialization.Serializable

/**
 * The onboarding part of the app config: the purchase gate's flags (read by checkOnboarding) and
 * the pages the onboarding screen shows.
 */
@Serializable
data class Onboarding(
    val iapOnFirstScreen: Boolean? = null,
    val iapFlag: Boolean? = null,
    val showDays: Int? = null,
    val backgroundColor: String? = null,
    val pages: List<Page>? = null,
    val button: ButtonStyle? = null,
    val pageIndicator: PageIndicator? = null,
    val bottomItems: List<Page.Elements>? = null
)
