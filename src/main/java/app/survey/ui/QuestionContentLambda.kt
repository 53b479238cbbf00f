package app.survey.ui

import G.m_2

import M.G_2

import N5.J_2
import N5.b4_2

import P0.j_2

import T8.y_2

import android.graphics.Color

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2

import d0.Z_2
import d0.b0_2
import d0.b_2
import d0.g0_2
import d0.l
import d0.p_2

import app.components.OnboardingComponents
import app.config.AppDataObjects
import app.config.Onboarding as OnboardingConfig

import x0.L_2

import I8.a_2
import I8.c_2
import I8.e_2

import app.util.LogFormatter

import app.attachments.ActionLambda
import app.attachments.SheetVisibilityHelper

import v8.A_2

/**
 * Composes one onboarding screen: color background, pager, optional page indicator, optional
 * bottom items and an action handler.
 */
class QuestionContentLambda(
    val state: OnboardingConfig,
    val viewModel: AppDataObjects,
    scrollState: M.e_2,
    val callbacks: y_2,
    val onOptionSelected: c_2<Any?, Any?>,
    val pagerState: b0_2,
    val density: Z_2,
    val pageState: b0_2
) : e_2<Any?, Any?, Any> {
    val scrollState: G_2 = scrollState

    override fun invoke(p0: Any?, p1: Any?): Any {
        val primaryColorHex = state.backgroundColor
        val composer = p0 as l
        val intValue = p1 as Int
        // Low bits of intValue tell K whether this call must compose or may skip to N().
        val isChanged = (intValue and 3) != 2
        val bit = intValue and 1
        val composerImpl = composer as p_2
        if (composerImpl.K(bit, isChanged)) {
            // The background falls back to white when backgroundColor is null. ColorBlock below
            // uses it with !!, so a null still throws there.
            val mediaModifier = SheetVisibilityHelper.applyPadding(
                androidx.compose.foundation.a_2.b(d_2.c, L_2.c(Color.parseColor(primaryColorHex ?: "#FFFFFF")), L_2.a), true
            )
            val horizontalCenterColumn = G.y_2.a(
                m_2.f, q0.c_2.z,
                composerImpl, 54
            )
            val composeScope = composerImpl.P
            val materialized = composerImpl.m()
            val composed = q0.a_2.c(composerImpl, mediaModifier)
            val constructorRef = j_2.b
            // Emit the layout node, reusing it when not inserting
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.l(constructorRef)
            } else {
                composerImpl.h0()
            }
            b_2.w(j_2.f, composerImpl, horizontalCenterColumn)
            b_2.w(j_2.e, composerImpl, materialized)
            val setBlock = j_2.g
            // The composite key hash is written only when inserting or when the stored value
            // differs from composeScope.
            if (composerImpl.O || composerImpl.H() != composeScope) {
                LogFormatter.setCompositeKeyHash(composeScope, composerImpl, composeScope, setBlock)
            }
            b_2.w(j_2.d, composerImpl, composed)
            SheetVisibilityHelper.ColorBlock(
                0, primaryColorHex!!, false, composerImpl, 0, 5
            )
            if (!(1.0f > 0.0)) {
                H.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill gives the pager the space left after its siblings are measured.
            val scrollableModifier = LayoutWeightElement(true, 1.0f).let { d_2.c.e(it) }
            // The key must stay stable across recompositions so the page lambda is remembered
            // instead of recreated.
            val pagerContent =
                l0.d_2.d(
                    -1864537897,
                    PagerPageLambda(viewModel, onOptionSelected, pagerState),
                    composerImpl
                )
            b4_2.b(
                0.0f, 3072, 16372, null, null, null, null, null, M.k.a,
                scrollState, composerImpl, pagerContent, null, scrollableModifier, false
            )
            val feedback = (pagerState.value as OnboardingConfig).pageIndicator
            val emptyMarker = d0.k.a
            if (feedback != null) {
                // Each branch opens a group with its own key; p(false) below closes whichever
                // group was opened.
                composerImpl.T(-1690561180)
                val safeArgs = (density as g0_2).f()
                val phrase = (pagerState.value as OnboardingConfig).pageIndicator?.activeColor
                val cheer = (pagerState.value as OnboardingConfig).pageIndicator?.inactiveColor
                // A missing shape draws as "circle".
                val root = (pagerState.value as OnboardingConfig).pageIndicator?.type ?: "circle"
                val dismiss = composerImpl.i(callbacks) or composerImpl.g(scrollState)
                var year = composerImpl.H()
                // The indicator callback is rebuilt only when callbacks or scrollState changed or
                // the slot is still empty.
                if (dismiss || year === emptyMarker) {
                    year = io.intercom.android.sdk.survey.ui.questiontype.choice.e_2(
                        11,
                        callbacks,
                        scrollState
                    )
                    composerImpl.e0(year)
                }
                OnboardingComponents.PagerIndicator(safeArgs, scrollState, phrase, cheer, root, year as c_2<Int, Any?>, composerImpl, 0)
            } else {
                composerImpl.T(-1697457812)
            }
            composerImpl.p(false)
            val displayWindow = (pagerState.value as OnboardingConfig).bottomItems
            if (displayWindow == null) {
                composerImpl.T(-1689937213)
            } else {
                composerImpl.T(-1689937212)
                OnboardingComponents.BottomItems(displayWindow, onOptionSelected, composerImpl, 0)
            }
            composerImpl.p(false)
            // Closes the layout node opened by X().
            composerImpl.p(true)
            val token = composerImpl.i(viewModel)
            var calendar = composerImpl.H()
            // The ActionLambda is cached and recreated only when viewModel changes or the slot is
            // empty.
            if (token || calendar === emptyMarker) {
                calendar = ActionLambda(viewModel, pageState, 4)
                composerImpl.e0(calendar)
            }
            J_2.a(false, calendar as a_2<*>, composerImpl, 0, 1)
        } else {
            composerImpl.N()
        }
        return A_2.a
    }
}
