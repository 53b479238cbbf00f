/*
 * Decides from the onboarding config and two shared-preference values whether the purchase screen
 * must come first. A first-launch flag marks the first run. A stored start time opens a window of
 * showDays days during which the first screen is free. It returns true only when iapOnFirstScreen
 * is set and neither the first-launch path nor the free window applies. Both preference keys are
 * written as side effects, so repeated calls change later results.
 */
package app.util

import androidx.core.content.edit
import app.config.AppDataObjects
import java.util.concurrent.TimeUnit

    fun checkOnboarding(dataObjects: AppDataObjects): Boolean {
        val config = dataObjects.config
        val sharedPreferences = dataObjects.context.getSharedPreferences("onboarding_prefs", 0)
        // A missing key reads as false, so isFirstTime stays true until appLoadedFirstTime is
        // written.
        val isFirstTime = !sharedPreferences.getBoolean("appLoadedFirstTime", false)

        val iapFlag = if (isFirstTime && config?.onboarding != null) {
            config.onboarding?.iapOnFirstScreen == true && config.onboarding?.iapFlag == true
        } else false

        if (iapFlag) {
            // Set the flag so this block won't run again on next launch
            sharedPreferences.edit {
                putBoolean("appLoadedFirstTime", true)
            }
        }

        var firstScreenFree = false

        if (config?.onboarding != null) {
            // showDays must be set whenever onboarding is, or this throws.
            val showDays = config.onboarding?.showDays!!

            // Get start time (if exists)
            val startTime = sharedPreferences.getLong("appStartingDay", 0)

            // Define valid window
            val isInWindow =
                if (startTime != 0L) {
                    val currentDate =
                        System.currentTimeMillis() // Current time in milliseconds since epoch
                    // With showDays 7 and a start two days ago, diffDays is 2 and remainingDays is
                    // 5, which is inside 1..7. After seven full days remainingDays is 0 and the
                    // window closes. A start a full day or more in the future gives remainingDays
                    // above showDays, which also falls outside.
                    val diffDays = TimeUnit.MILLISECONDS.toDays(currentDate - startTime) // diff in days
                    val remainingDays = showDays.toLong() - diffDays

                    // Valid if remaining days ≥ 1 and still ≤ showDays
                    remainingDays in 1..showDays.toLong()
                } else true  // No start time stored yet

            if (isInWindow) {
                val iapFlagEnabled = config.onboarding?.iapOnFirstScreen == true

                // With showDays 0 the first screen is never free, even when no start time is
                // stored.
                firstScreenFree = iapFlagEnabled && config.onboarding?.showDays != 0
            }
        }

        // Persist start time on first execution
        if (firstScreenFree && sharedPreferences.getLong("appStartingDay", 0) == 0L) {
            sharedPreferences.edit {
                putLong("appStartingDay", System.currentTimeMillis())
            }
        }

        if (config?.onboarding != null) {
            val iapOnFirstScreen = config.onboarding?.iapOnFirstScreen == true
            if (iapOnFirstScreen && !iapFlag && !firstScreenFree) {
                // Reading the lateinit property fails when the purchase helper was never set up
                dataObjects.inAppPurchaseUtil
            }
        }

        if (config?.onboarding != null) {
            // True means the purchase screen must be shown now.
            if (config.onboarding?.iapOnFirstScreen == true && !iapFlag && !firstScreenFree) {
                return true
            }
        }

        return false
    }
