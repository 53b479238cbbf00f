/*
 * Coroutine body that applies the onboarding background color to the system bars, then registers
 * an observer on the view model's data-source live data, by either the compat path or the regular
 * one. It returns Unit at once, and the observer fires on later live-data changes, with
 * viewModel.activity as lifecycle owner.
 */
package app.survey.ui

import app.components.SystemBarColors

import kotlinx.coroutines.CoroutineScope

import android.os.Build

import com.web2native.MainActivity

import app.config.AppDataObjects
import app.config.LambdaObserver
import app.config.Onboarding as OnboardingConfig

class ActivityStartupCoroutine(val viewModel: AppDataObjects, val state: OnboardingConfig, val activity: MainActivity) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any {
        val primaryColor = state.backgroundColor
        val settings = viewModel.settings
        val hostActivity = viewModel.activity
        // The compat path is used when requested by the settings or below API 30
        if (settings?.useCompatSystemBars == true || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Both color arguments get the same value, and the !! throws before any observer is
            // registered when backgroundColor is null.
            SystemBarColors.setColorsCompat(activity, primaryColor!!, primaryColor, true)
            viewModel.dataSource?.liveData?.observe(hostActivity, LambdaObserver(io.intercom.android.sdk.survey.ui.questiontype.choice.e_2(13, activity, state), 8))
        } else {
            SystemBarColors.setColors(primaryColor!!, primaryColor, hostActivity, 8)
            viewModel.dataSource?.liveData?.observe(hostActivity, LambdaObserver(io.intercom.android.sdk.survey.ui.questiontype.choice.e_2(12, state, viewModel), 8))
        }
        return Unit
    }
}
