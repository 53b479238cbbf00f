/*
 * Starts the app: reads app_config.json from the assets, decodes it, and fills one shared data
 * object with helpers and a web view. It then shows the composed UI and stores the content view in
 * that same object. Back presses, the launching intent and later intents all go to helpers that
 * take this data object, so onNewIntent relies on onCreate having set the lateinit field.
 */
package com.web2native

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import app.billing.InAppPurchaseUtil
import app.config.AppConfigSerializer
import app.config.AppDataObjects
import app.input.FileChooser
import app.util.LinkPolicy
import app.util.MainContent
import app.util.buildJson
import app.util.createWebView
import app.util.handleIntentExtras

/** The app's start: reads the shipped config, builds the data object and shows MainContent. */
class MainActivity : ComponentActivity() {
    lateinit var dataObject: AppDataObjects

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = assets.open("app_config.json").bufferedReader().use { it.readText() }
        // b is the builder's ignoreUnknownKeys: a config may hold keys this app does not read.
        val config = buildJson { it.b = true }.decodeFromString(AppConfigSerializer.instance, text)
        dataObject = AppDataObjects(this, config)
        dataObject.inAppPurchaseUtil = InAppPurchaseUtil()
        dataObject.fileChooser = FileChooser(this)
        dataObject.webView = createWebView(dataObject)
        setContent { MainContent(dataObject) }
        dataObject.contentView = findViewById(android.R.id.content)
        onBackPressedDispatcher.addCallback(this) { LinkPolicy.goBackOrNavigate(dataObject) }
        handleIntentExtras(dataObject, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launching intent.
        setIntent(intent)
        handleIntentExtras(dataObject, intent)
    }
}
