/*
 * Applies an incoming Intent to the web view and navigation. The url extra is routed by scheme,
 * and closeApp finishes the task. openURL, deepLink and the data URI load into the web view once
 * LinkPolicy approves them, and notificationTime schedules a notification. Each extra is checked
 * on its own in this order, so one intent can trigger several actions, and deepLink takes
 * precedence over the data URI.
 */
package app.util

import android.content.Intent
import app.config.AppDataObjects
import app.links.WebLinkHandler
import app.notifications.NotificationScheduler

internal fun handleIntentExtras(dataObject: AppDataObjects, intent: Intent) {
    val navigationState = dataObject.navigationState
    val webView = dataObject.webView
    val dataUri = intent.data
    if (intent.hasExtra("url")) {
        val url = intent.extras!!.getString("url") ?: return

        // Non-http schemes go to the system handler when allowed. Http links go to WebLinkHandler
        // unless they contain the messaging-link markers, which go to the system handler.
        when {
            !url.startsWith("https") && !url.startsWith("http") -> {
                if (LinkPolicy.isAllowed(dataObject, url)) {
                    dataObject.isExternalLinkOpen = true
                    navigationState.uriHandler.openUri(url)
                }
            }

            !url.contains("wa.me") && !url.contains("whatsapp") -> {
                val linkHandler = WebLinkHandler(dataObject)
                linkHandler.openLink(webView!!, url)
            }

            else -> {
                dataObject.isExternalLinkOpen = true
                navigationState.uriHandler.openUri(url)
            }
        }
    }

    // finishAndRemoveTask ends the activity, but the remaining extras are still processed in this
    // call.
    if (intent.hasExtra("closeApp") && intent.extras!!.getInt("closeApp") == 1) {
        dataObject.activity.finishAndRemoveTask()
    }

    if (intent.hasExtra("openURL")) {
        // toString turns a missing value into the text "null", which then goes through LinkPolicy
        // like any other string.
        val lUrl = intent.extras!!.getString("openURL").toString()
        if(LinkPolicy.isAllowed(dataObject, lUrl)) {
            // URLs with this prefix are allowed but not loaded. Rejected URLs load a fixed
            // fallback page instead.
            if (!lUrl.startsWith("https://widget.connect.example")) {
                webView?.loadUrl(lUrl)
                dataObject.currentUrl = lUrl
            }
        } else {
            webView?.loadUrl("https://www.fallback-site.example")
        }
    }

    if (intent.hasExtra("deepLink")) {
        val deepLink = intent.extras!!.getString("deepLink").toString()
        // Only the deep-link prefix is stripped, and any other string is used unchanged.
        val url = if (deepLink.startsWith("wton.")) {
            SchemeFixer.stripPrefix("wton.", deepLink)
        } else {
            deepLink
        }
        if (LinkPolicy.isAllowed(dataObject, url)) {
            webView?.loadUrl(url)
            dataObject.currentUrl = url
        }

    } else if (dataUri != null) {
        var dataUriString = dataUri.toString()

        val url = when {
            dataUriString.startsWith("wton.") -> SchemeFixer.stripPrefix("wton.", dataUriString)
            // The scheme form strips the prefix together with the two slashes, leaving the rest of
            // the URI.
            dataUriString.startsWith("wton:") -> SchemeFixer.stripPrefix("wton://", dataUriString)
            else -> dataUriString
        }
        if (LinkPolicy.isAllowed(dataObject, url)) {
            webView?.loadUrl(url)
            dataObject.currentUrl = url
        }
    }

    if (intent.hasExtra("notificationTime")) {
        val scheduler = NotificationScheduler(dataObject.context)
        // The extra must be a String, so a missing or non-string value throws here.
        val notificationTimeStr = intent.extras!!.getString("notificationTime")!!
        scheduler.schedule(notificationTimeStr)
    }
}

// Alternates the characters of both strings; the first may be at most one character longer
fun interleave(first: String, second: String): String {
    // "ace" with "bd" gives "abcde", and "ab" with "cd" gives "acbd". A longer second string, or a
    // first string two or more characters longer, throws.
    val lengthDifference = first.length - second.length
    if (lengthDifference < 0 || lengthDifference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (i in first.indices) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
    }
    return builder.toString()
}
