package app.config

import kotlinx.serialization.Serializable

/** The onboarding button: its text and the colour CardContentLambda draws the text in. */
@Serializable
data class ButtonStyle(val text: String? = null, val color: String? = null)
