/*
 * Routes custom-scheme links from the WebView, decides whether outside URLs may be opened, sets
 * tooltips on views, and writes fields into a Parcel using a header-plus-size layout. StringSearch
 * is the entry point for links. It returns false for the custom-scheme links it consumes, either
 * navigating to a screen through the nav controller or going back through goBackOrNavigate. Every
 * Parcel write helper follows one order: beginHeader, then the field's data, then finishHeader,
 * which patches the size back into the header. The object itself holds no state.
 */
package app.util

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import app.config.AppDataObjects
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object LinkPolicy {
    fun goBackOrNavigate(dataObject: AppDataObjects) {
        val webView = dataObject.webView
        val backHandler = dataObject.backHandler

        // Nothing happens while the WebView shows the home page URL, so back there neither leaves
        // the page nor calls the back handler.
        if (webView?.url != "https://www.home-page.example") {
            // With history, the back-navigation setting picks the path. When it is enabled,
            // backHandler.handleBack decides. Otherwise beforeGoBack runs first, and canGoBack is
            // checked again after it, so goBack only runs if history still exists.
            if (webView!!.canGoBack()) {
                val backSetting = dataObject.settings?.backNavigation?.enabled == true
                if (backSetting) {
                    backHandler?.handleBack(dataObject)
                } else {
                    backHandler?.beforeGoBack()
                    if (webView.canGoBack()) {
                        webView.goBack()
                    }
                }
            } else {
                // With no history left, the back handler decides what back means, using the same
                // call as the enabled-setting path.
                backHandler?.handleBack(dataObject)
            }
        }
    }

    // Returns true when the URL should be loaded normally, false when it was handled here.
    fun StringSearch(
        dataObject: AppDataObjects,
        url: String?
    ): Boolean {
        val settings = dataObject.settings

        // A null URL, or any URL not starting with the custom prefix (matched case-insensitively),
        // loads normally.
        if (url == null || !url.startsWith("w2n", false)) {
            return true
        }
        if (url.startsWith("w2n://orufy-connect", false)) {
            // When chat is disabled, this link is not consumed here and falls through to the later
            // checks.
            if (settings?.chatConnect?.enabled == true) {
                dataObject.chatHandler?.showConversation(dataObject.activity)
                return false
            }
        }
        if (url.startsWith("https", false) || url.startsWith("http", false)) {
            return true
        }
        if (url.contains("w2n://notification-screen")) {
            // The whole link is URL-encoded so that its colon and slashes fit in one route
            // segment; for example, "://" becomes "%3A%2F%2F".
            val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
            // If there is no nav controller yet, the route and its argument are stored on
            // dataObject instead, and the safe call below skips navigate.
            if (dataObject.navController == null) {
                dataObject.pendingRoute = "notificationScreen"
                dataObject.pendingRouteArgument = "/$encodedUrl"
            }
            dataObject.navController?.navigate("notificationScreen/$encodedUrl")
            return false
        }
        if (url.contains("w2n://download-screen")) {
            // The link is consumed even when the download screen is disabled, so the WebView never
            // loads it.
            if (settings?.downloadScreen?.enabled == true) {
                val encodedUrl2 = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                if (dataObject.navController == null) {
                    dataObject.pendingRoute = "downloadScreen"
                    dataObject.pendingRouteArgument = "/$encodedUrl2"
                }
                dataObject.navController?.navigate("downloadScreen/$encodedUrl2")
            }
            return false
        }
        if (url.contains("w2n://go_back")) {
            if (url.contains("topBar")) {
                goBackOrNavigate(dataObject)
            } else {
                goBackOrNavigate(dataObject)
            }
            return false
        }
        if (url.contains("w2n://permission")) {
            // The full URL is passed on, so the handler reads whatever the link carries.
            dataObject.permissionHandler.handleRequest(url, false)
            return false
        }
        return true
    }

    // A URL from outside the app (an intent) is opened only when it runs no script and reads no
    // local file or content.
    fun isAllowed(dataObject: AppDataObjects, url: String): Boolean {
        // A URL with no scheme, such as a bare path, is refused. The scheme is lower-cased, so a
        // mixed-case "JavaScript" scheme is caught too.
        val scheme = android.net.Uri.parse(url).scheme?.lowercase() ?: return false
        return scheme !in listOf("javascript", "file", "content", "data")
    }

    fun setTooltipText(view: View, charSequence: CharSequence?) {
        val text = charSequence
        // API 26 and above delegate to TooltipCompat and skip the manual handling below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.appcompat.widget.TooltipCompat.setTooltipText(view, text)
            return
        }
        val pendingHandler = androidx.appcompat.widget.p1_2.w
        // Below API 26, if p1_2.w is non-null and its m is this same view (compared by identity),
        // b(null) is called before anything else.
        if (pendingHandler != null && pendingHandler.m === view) {
            androidx.appcompat.widget.p1_2.b(null)
        }
        // Null or empty text removes the tooltip. a() is called on x when its m is this view, and
        // the long-click and hover listeners are dropped.
        if (TextUtils.isEmpty(text)) {
            val activeHandler = androidx.appcompat.widget.p1_2.x
            if (activeHandler != null && activeHandler.m === view) {
                activeHandler.a()
            }
            view.setOnLongClickListener(null)
            view.setLongClickable(false)
            view.setOnHoverListener(null)
            return
        }
        // Non-empty text constructs a p1_2 for the view and text; the result is not kept here.
        androidx.appcompat.widget.p1_2(view, text)
    }

    fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
        // A null value writes nothing, not even a header, so the field is simply absent; every
        // write helper below follows this rule.
        if (bundle == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        parcel.writeBundle(bundle)
        finishHeader(parcel, beginHeader)
    }

    fun writeByteArray(parcel: Parcel, id: Int, bytes: ByteArray?) {
        if (bytes == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        parcel.writeByteArray(bytes)
        finishHeader(parcel, beginHeader)
    }

    fun writeByteArrays(parcel: Parcel, id: Int, byteArrays: Array<ByteArray?>?) {
        if (byteArrays == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        // Inside the field, the element count comes first, then each array in order.
        val length = byteArrays.size
        parcel.writeInt(length)
        for (index in 0 until length) {
            parcel.writeByteArray(byteArrays[index])
        }
        finishHeader(parcel, beginHeader)
    }

    fun writeIntArray(parcel: Parcel, id: Int, ints: IntArray?) {
        if (ints == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        parcel.writeIntArray(ints)
        finishHeader(parcel, beginHeader)
    }

    fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
        if (parcelable == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        parcelable.writeToParcel(parcel, flags)
        finishHeader(parcel, beginHeader)
    }

    fun writeString(parcel: Parcel, id: Int, str: String?) {
        if (str == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        parcel.writeString(str)
        finishHeader(parcel, beginHeader)
    }

    fun writeStringArray(parcel: Parcel, id: Int, strings: Array<String?>?) {
        if (strings == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        parcel.writeStringArray(strings)
        finishHeader(parcel, beginHeader)
    }

    fun writeParcelableArray(parcel: Parcel, id: Int, array: Array<Parcelable?>?, flags: Int) {
        if (array == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        val length = array.size
        // Each element starts with an int: 0 for null, otherwise the item's byte size followed by
        // its bytes.
        parcel.writeInt(length)
        for (index in 0 until length) {
            val parcelable = array[index]
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                // Writes a size placeholder, the item, then goes back to fill in the item's size.
                val sizePosition = parcel.dataPosition()
                parcel.writeInt(1)
                val startPosition = parcel.dataPosition()
                parcelable.writeToParcel(parcel, flags)
                val endPosition = parcel.dataPosition()
                parcel.setDataPosition(sizePosition)
                // Example: an item that starts at 40 and ends at 64 writes 24 over the
                // placeholder, so the 1 never remains in the output.
                parcel.writeInt(endPosition - startPosition)
                parcel.setDataPosition(endPosition)
            }
        }
        finishHeader(parcel, beginHeader)
    }

    fun writeParcelableList(parcel: Parcel, id: Int, list: List<*>?) {
        if (list == null) {
            return
        }
        val beginHeader = beginHeader(parcel, id)
        val size = list.size
        parcel.writeInt(size)
        for (index in 0 until size) {
            // Each element must be Parcelable or null; anything else fails the cast with
            // ClassCastException. Items are written with flags 0, unlike in writeParcelableArray.
            val parcelable = list[index] as Parcelable?
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                val sizePosition = parcel.dataPosition()
                parcel.writeInt(1)
                val startPosition = parcel.dataPosition()
                parcelable.writeToParcel(parcel, 0)
                val endPosition = parcel.dataPosition()
                parcel.setDataPosition(sizePosition)
                parcel.writeInt(endPosition - startPosition)
                parcel.setDataPosition(endPosition)
            }
        }
        finishHeader(parcel, beginHeader)
    }

    // Writes the field id with a size placeholder and returns the position where the field's data starts.
    fun beginHeader(parcel: Parcel, id: Int): Int {
        // -0x10000 sets the top 16 bits to ones, which marks that the size follows as its own int.
        // Only the low 16 bits of id survive the OR.
        parcel.writeInt(id or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    // Fills in the size placeholder written by beginHeader.
    fun finishHeader(parcel: Parcel, start: Int) {
        val dataPosition = parcel.dataPosition()
        // The placeholder sits 4 bytes before start. Example: with start 108 and position 140
        // after the data, 32 is written at 104 and the position returns to 140.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(dataPosition - start)
        parcel.setDataPosition(dataPosition)
    }

    fun writeHeaderWithValue(parcel: Parcel, id: Int, size: Int) {
        // Packs size into the top 16 bits and id into the low 16; for example, id 3 with size 8
        // gives 0x00080003. Both must fit in 16 bits, and a size of 0xFFFF would look like
        // beginHeader's marker.
        parcel.writeInt(id or (size shl 16))
    }
}
