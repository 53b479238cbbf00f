package easing

/** An easing curve (Compose's Easing): transform(fraction) eases a fraction in 0..1. */
typealias Curve = androidx.compose.animation.core.Easing
