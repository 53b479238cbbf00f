/*
 * Starts the main activity with the shipped config, settles the looper and prints the first route,
 * its texts and the web view's last loaded URL. It asserts nothing, so it fails only when startup
 * throws.
 */
package com.web2native

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app with the shipped config and prints its first screen: mvn -o -q -Dtest=StartApp test */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        println("First screen: route=${route(activity)} shows ${screenTexts(activity)}")
        println("Web view loaded: ${shadowOf(activity.dataObject.webView).lastLoadedUrl}")
    }
}
