package app.survey.ui

import M.x_2

import app.components.OnboardingComponents

import d0.b0_2
import d0.l

import app.config.AppDataObjects
import app.config.Onboarding as OnboardingConfig
import app.config.Page

import I8.c_2
import I8.g_2

import v8.A_2

import w8.s_2

/**
 * Renders the page at the pager index passed as p1.
 */
class PagerPageLambda(
    val viewModel: AppDataObjects,
    val onOptionSelected: c_2<Any?, Any?>,
    val pagerState: b0_2
) : g_2<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        val safeArgs = p0 as x_2
        val intValue = p1 as Int
        val coverPhoto = p2 as l
        // p3 is unused but must still be an Int, or the cast throws ClassCastException.
        p3 as Int
        // Null pages, a null page or null items yield s_2.m as the item list.
        val root = (pagerState.value as OnboardingConfig).pages?.get(intValue) as Page?
        val rootItems = root?.elements
        val pageItems = if (rootItems != null) {
            w8.l.x(rootItems)
        } else {
            s_2.m
        }
        // A missing showSkipButton counts as false.
        val url: Boolean = ((pagerState.value as OnboardingConfig).pages?.get(intValue) as Page?)
            ?.showSkipButton == true
        OnboardingComponents.PageContent(
            viewModel,
            pageItems,
            url,
            (pagerState.value as OnboardingConfig).button,
            onOptionSelected,
            ((pagerState.value as OnboardingConfig).pages?.get(intValue) as Page?)
                ?.topMarginPercent,
            coverPhoto,
            0
        )
        return A_2.a
    }
}
