package app.config

import kotlinx.serialization.Serializable

/** The app config's iapScreenData: the purchase panel's page. */
@Serializable
data class OnboardingFlags(
    val potsUrl: String? = null
)
