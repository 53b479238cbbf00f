/*
 * Composes one onboarding page for the pager. It takes the page at pageIndex from the config in
 * onboardingState, then passes that page's elements, skip flag and top margin, the config's shared
 * button, viewModel and onOptionSelected to OnboardingComponents.PageContent. The pager scope and
 * the trailing int are cast but not used.
 */
package app.survey.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.MutableState

import app.components.OnboardingComponents

import d0.l

import app.config.AppDataObjects
import app.config.Onboarding as OnboardingConfig

class PagerPageLambda(
    val viewModel: AppDataObjects,
    val onOptionSelected: Function1<Any?, Any?>,
    val onboardingState: MutableState<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        p0 as PagerScope
        val pageIndex = p1 as Int
        val composer = p2 as l
        p3 as Int
        // Null pages, a null page or null items yield an empty item list.
        val page = (onboardingState.value as OnboardingConfig).pages?.get(pageIndex)
        val elements = page?.elements
        val pageItems = if (elements != null) {
            elements.toList()
        } else {
            emptyList()
        }
        // Only an explicit true shows the skip button; a null page or a null flag counts as false.
        val showSkipButton: Boolean = page?.showSkipButton == true
        OnboardingComponents.PageContent(
            viewModel,
            pageItems,
            showSkipButton,
            (onboardingState.value as OnboardingConfig).button,
            onOptionSelected,
            page?.topMarginPercent,
            composer,
            0
        )
        return Unit
    }
}
