/*
 * Builds the onboarding screen on a full-size background in the config's color, padded through
 * SheetVisibilityHelper. Inside it, top-down and centered horizontally, come a color block, a
 * pager whose pages come from PagerPageLambda, an optional page indicator, optional bottom items
 * and a back action. Each optional part follows the current value of onboardingState. The two
 * callbacks are reused from composerImpl.H() and recreated only when the values they capture
 * change.
 */
package app.survey.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState

import N5.J_2
import N5.b4_2

import P0.j_2

import kotlinx.coroutines.CoroutineScope

import android.graphics.Color

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import d0.b_2
import d0.l
import d0.p_2

import app.components.OnboardingComponents
import app.config.AppDataObjects
import app.config.Onboarding as OnboardingConfig

import x0.L_2

import app.util.LogFormatter

import app.attachments.ActionLambda
import app.attachments.SheetVisibilityHelper

class QuestionContentLambda(
    val state: OnboardingConfig,
    val viewModel: AppDataObjects,
    val scrollState: PagerState,
    val scope: CoroutineScope,
    val onOptionSelected: Function1<Any?, Any?>,
    val onboardingState: MutableState<Any?>,
    val pageCount: MutableIntState,
    val pageState: MutableState<Any?>
) : Function2<Any?, Any?, Any> {

    override fun invoke(p0: Any?, p1: Any?): Any {
        val primaryColorHex = state.backgroundColor
        val composer = p0 as l
        val intValue = p1 as Int
        // For p1 = 2, isChanged is false and bit is 0; for p1 = 3, isChanged is true and bit is 1.
        // When K returns false, only N runs.
        val isChanged = (intValue and 3) != 2
        val bit = intValue and 1
        val composerImpl = composer as p_2
        if (composerImpl.K(bit, isChanged)) {
            // The background falls back to #FFFFFF when backgroundColor is null.
            val mediaModifier = SheetVisibilityHelper.applyPadding(
                androidx.compose.foundation.a_2.b(Modifier.fillMaxSize(), L_2.c(Color.parseColor(primaryColorHex ?: "#FFFFFF")), RectangleShape), true
            )
            val horizontalCenterColumn = G.y_2.a(
                Arrangement.Top, Alignment.CenterHorizontally,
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
            if (composerImpl.O || composerImpl.H() != composeScope) {
                LogFormatter.setCompositeKeyHash(composeScope, composerImpl, composeScope, setBlock)
            }
            b_2.w(j_2.d, composerImpl, composed)
            SheetVisibilityHelper.ColorBlock(
                0, primaryColorHex!!, false, composerImpl, 0, 5
            )
            // Weight must be positive. With the constant 1.0f the check passes, and the pager gets
            // weight 1 with fill enabled on top of fillMaxSize.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val scrollableModifier = Modifier.fillMaxSize().then(LayoutWeightElement(true, 1.0f))
            val pagerContent =
                l0.d_2.d(
                    -1864537897,
                    PagerPageLambda(viewModel, onOptionSelected, onboardingState),
                    composerImpl
                )
            // The pager draws under scrollState with PageSize.Fill, and pagerContent wraps
            // PagerPageLambda, which reads each page from onboardingState.
            b4_2.b(
                0.0f, 3072, 16372, null, null, null, null, null, PageSize.Fill,
                scrollState, composerImpl, pagerContent, null, scrollableModifier, false
            )
            // The indicator branch and the empty branch each pass their own key to T, and both
            // close with the same p(false).
            val pageIndicator = (onboardingState.value as OnboardingConfig).pageIndicator
            val emptyMarker = Composer.Empty
            if (pageIndicator != null) {
                composerImpl.T(-1690561180)
                val activeColor = pageIndicator.activeColor
                val inactiveColor = pageIndicator.inactiveColor
                // A missing type falls back to the "circle" shape.
                val shape = pageIndicator.type ?: "circle"
                val inputsChanged = composerImpl.i(scope) or composerImpl.g(scrollState)
                var onIndicatorClick = composerImpl.H()
                // The indicator callback is rebuilt only when scope or scrollState changed or
                // the slot is still empty.
                if (inputsChanged || onIndicatorClick === emptyMarker) {
                    onIndicatorClick = io.intercom.android.sdk.survey.ui.questiontype.choice.e_2(
                        11,
                        scope,
                        scrollState
                    )
                    composerImpl.e0(onIndicatorClick)
                }
                // The count comes from pageCount rather than from the config's pages list, and the
                // stored callback is cast to Function1<Int, Any?>.
                OnboardingComponents.PagerIndicator(pageCount.intValue, scrollState, activeColor, inactiveColor, shape, onIndicatorClick as Function1<Int, Any?>, composerImpl, 0)
            } else {
                composerImpl.T(-1697457812)
            }
            composerImpl.p(false)
            // Bottom items appear only when the current config has them. Otherwise T still gets
            // its own key, so both branches end at the p(false) below.
            val bottomItems = (onboardingState.value as OnboardingConfig).bottomItems
            if (bottomItems == null) {
                composerImpl.T(-1689937213)
            } else {
                composerImpl.T(-1689937212)
                OnboardingComponents.BottomItems(bottomItems, onOptionSelected, composerImpl, 0)
            }
            composerImpl.p(false)
            composerImpl.p(true)
            val viewModelChanged = composerImpl.i(viewModel)
            var onBack = composerImpl.H()
            // onBack is rebuilt as an ActionLambda over viewModel and pageState only when
            // viewModel changed or the slot is still empty; otherwise the stored instance is
            // reused.
            if (viewModelChanged || onBack === emptyMarker) {
                onBack = ActionLambda(viewModel, pageState, 4)
                composerImpl.e0(onBack)
            }
            J_2.a(false, onBack as Function0<*>, composerImpl, 0, 1)
        } else {
            composerImpl.N()
        }
        return Unit
    }
}
