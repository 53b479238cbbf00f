/*
 * Compose UI for a link menu: a rounded bottom bar of link titles and a modal sheet that lists
 * every link as a tappable card. The bar and sheet read their items, colours and padding from one
 * tab of a ThemeConfig, and whether they show from its showMenu and showMoreSheet state flows. The
 * bar's "more" button sets showMoreSheet to true, which makes renderOptions compose renderSheet.
 * Dismissing the sheet or tapping a card sets that flow back to false. Each open and close is also
 * reported to the theme through onSheetVisibilityChanged. QuickLinksMenu wires this to the app
 * config and opens tapped links in the web view.
 */
package app.util

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import app.config.AppDataObjects
import app.links.WebLinkHandler
import app.model.LinkItem
import app.model.ThemeConfig
import com.web2native.MainActivity

object ChatComponents {

    var imageLoader: D0.f_2? = null

    /**
     * Draws one link as a rounded card holding an icon or a letter avatar beside the title, and
     * handles a tap on it. The card colour is derived from primaryColorHex, so this throws if that
     * string is not a colour android.graphics.Color.parseColor accepts. As a worked case,
     * "#FF0000" blended 10% towards black gives red 255 × 0.9 = 229.5, truncated to 229, so the
     * card is #E50000. "#000000" blended 10% towards white gives 25 per channel, which is #191919.
     */
    @Composable
    fun renderCard(
        linkObj: LinkItem,
        primaryColorHex : String,
        primaryFontColorHex: String,
        activity: MainActivity,
        handleUrlClick: (LinkItem) -> Unit,
        onDismiss: () -> Unit
    ) {

        // The tap detector covers the whole padded card area, including the 5dp margin. The link
        // is handed to handleUrlClick before onDismiss runs, so the click is handled while the
        // sheet is still open.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 65.dp)
                .padding(5.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        handleUrlClick(linkObj)
                        onDismiss()
                    })
                }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10))
                    .background(
                        // Black is lightened towards white, any other colour is darkened towards black
                        if (primaryColorHex == "#000000") Color(
                            ColorUtils.blendARGB(
                                android.graphics.Color.parseColor(primaryColorHex),       // String → Int ARGB
                                android.graphics.Color.WHITE,
                                0.1f
                            )
                        ) else Color(
                            ColorUtils.blendARGB(
                                android.graphics.Color.parseColor(primaryColorHex),       // String → Int ARGB
                                android.graphics.Color.BLACK,
                                0.1f
                            )
                        )
                    )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(7.dp)
                ) {
                    // === Image or Avatar ===
                    val drawable = if (!linkObj.icon.isNullOrEmpty()) {
                        // The icon field is treated as a path inside the app's assets, not as a
                        // URL. Any failure to open or decode it is printed and turned into null,
                        // so the avatar is drawn instead and the card is still shown.
                        try {
                            activity.assets.open(linkObj.icon!!).use { inputStream ->
                                Drawable.createFromStream(inputStream, null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else null

                    // createFromStream can also return null for unreadable data, and that case
                    // falls through to the avatar as well.
                    if (drawable != null) {
                        val bitmap = drawable.toBitmap()

                        Image(
                            painter = BitmapPainter(bitmap.asImageBitmap()),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .padding(5.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Fit
                        )

                    } else {
                        // The avatar is used when there is no icon path, when the asset can't be
                        // opened, or when it can't be decoded.
                        renderAvatar(primaryFontColorHex, primaryColorHex, linkObj)
                    }

                    // === Title ===
                    linkObj.title?.let { title ->
                        Box(
                            modifier = Modifier.fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            // A card without a title shows only its icon or avatar. Titles wrap to
                            // at most two lines at a 16sp line height.
                            Text(
                                text = title,
                                modifier = Modifier.wrapContentSize(),
                                color = Color(android.graphics.Color.parseColor(primaryFontColorHex)),
                                fontSize = 13.sp,
                                maxLines = 2,
                                style = TextStyle(lineHeight = 16.sp)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a 40dp circle with the card's colours swapped: the font colour fills the circle and
     * the primary colour draws the letter. The letter is the first character of the title. If the
     * title is null or empty, the circle is shown with no text.
     */
    @Composable
    fun renderAvatar(primaryFontColorHex: String, primaryColorHex:String, linkObj: LinkItem) {


            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .clip(CircleShape)
                    .background(Color(android.graphics.Color.parseColor(primaryFontColorHex))),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                Text(
                    text = linkObj.title?.take(1).orEmpty(),
                    modifier = Modifier.wrapContentSize(),
                    color = Color(android.graphics.Color.parseColor(primaryColorHex)),
                    fontSize = 16.sp
                )
            }
    }

    /**
     * Draws the floating bar while showMenu is true and the sheet while showMoreSheet is true. It
     * also reports sheet visibility changes to the theme. The bar shows the first three items as
     * text and a fourth slot as a "more" button. The sheet lists all items, including those three.
     */
    @Composable
    fun renderOptions(
        activity: MainActivity,
        menuIndex: Int,
        context: MainActivity,
        sheetBottomPadding: Int,
        responseTheme: ThemeConfig?,
        handleUrl: (LinkItem) -> Unit
    ) {
        // If responseTheme is null, both states are null, so neither the bar nor the sheet is
        // drawn.
        var shouldShowDialog = responseTheme?.showMoreSheet?.collectAsState()
        val visible = responseTheme?.showMenu?.collectAsState()
        var lastSheetState: Boolean? = null
        // The tab at menuIndex supplies the bar; menuIndex must be a valid index whenever tabs is
        // present. Its textColor defaults to white and its backgroundColor to black.
        val bottomPadding = responseTheme?.bottomMenu?.settings?.tabs?.get(menuIndex)?.bottomPadding ?: 30
        val menuItems = responseTheme?.bottomMenu?.settings?.tabs?.get(menuIndex)?.items
        val textColor = responseTheme?.bottomMenu?.settings?.tabs?.get(menuIndex)?.textColor ?: "#ffffff"
        val backgroundColor = responseTheme?.bottomMenu?.settings?.tabs?.get(menuIndex)?.backgroundColor ?: "#000000"
        // The bar is lifted by the configured padding plus this inset, in dp. With the default 30
        // and an inset of 0, it sits 30dp above the bottom.
        val keyboardHeight by responseTheme?.bottomInset!!.collectAsState()
        // Starts once when this composable enters the composition and keeps collecting while it
        // stays there. Values are compared with the last reported one, so onSheetVisibilityChanged
        // is called only on a change. A null value is passed on as false.
        LaunchedEffect(key1 = true) {
            snapshotFlow { shouldShowDialog?.value }.collect { isOpen ->
                if (isOpen != lastSheetState) {
                    lastSheetState = isOpen
                    responseTheme?.onSheetVisibilityChanged(context, isOpen == true)
                }
            }
        }

        // The outer Box fills the width and aligns the pill-shaped Row to its bottom centre, so
        // the bar keeps its content width and is centred horizontally.
        if (visible != null && visible.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = (bottomPadding.toFloat() + keyboardHeight).dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 35.dp)
                        .wrapContentWidth()
                        .clip(RoundedCornerShape(60))
                        .background(Color(android.graphics.Color.parseColor(backgroundColor))),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 10dp spacers at both ends give the first and last items room from the
                    // pill's rounded edges.
                    Spacer(modifier = Modifier.size(10.dp))
                    if (menuItems != null) {
                        // The slot depends on the index. Items 0 to 2 are text links, with a
                        // separator before items 1 and 2. Item 3 becomes the "more" button, and
                        // any later items are reached only through the sheet. The button therefore
                        // appears only when there are at least four items.
                        menuItems.forEachIndexed { index, item ->
                            // Separator colour: the bar colour blended 20% towards white, without alpha
                            val separatorHex = Integer.toHexString(
                                ColorUtils.blendARGB(
                                    android.graphics.Color.parseColor(backgroundColor),
                                    android.graphics.Color.WHITE,
                                    0.2f
                                )
                            )
                            // toHexString of an opaque colour gives eight digits, starting with
                            // the alpha pair, so substring(2) drops "ff". Starting from the
                            // default black bar, each channel becomes 255 × 0.2 = 51, which gives
                            // "ff333333" and then "#333333".
                            val separatorColor = "#" + separatorHex.substring(2)
                            when {
                                index > 3 -> {
                                    // Only the first three items and the "more" button are shown in the bar
                                }
                                // Both the surrounding Box and the IconButton set showMoreSheet to
                                // true. A tap anywhere in the slot's height, or on the 20dp icon
                                // itself, opens the sheet.
                                index == 3 -> {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .pointerInput(Unit) {
                                                detectTapGestures {
                                                    responseTheme?.showMoreSheet?.value = true
                                                }
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .size(20.dp)
                                                .clip(CircleShape)
                                        ) {
                                            IconButton(
                                                onClick = { responseTheme?.showMoreSheet?.value = true },
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .background(Color(android.graphics.Color.parseColor(separatorColor)))
                                                    .clip(CircleShape)
                                            ) {
                                                Icon(
                                                    Icons.Default.MoreVert,
                                                    contentDescription = null,
                                                    tint = Color(android.graphics.Color.parseColor(textColor))
                                                )
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    if (index > 0) {
                                        Text(
                                            text = "|",
                                            modifier = Modifier
                                                .fillMaxHeight()
                                                .padding(top = 5.dp),
                                            color = Color(android.graphics.Color.parseColor(separatorColor))
                                        )
                                    }
                                    // The title is required to be non-null here. The check uses
                                    // the item count, not the number of items shown.
                                    var itemTitle = item.title
                                    // Long titles are shortened when more than two items share the bar
                                    if (itemTitle!!.length > 14 && menuItems.size > 2) {
                                        // A 15-character title in a bar with three or more items
                                        // becomes its first 10 characters followed by "..". With
                                        // one or two items, the title is shown in full at any
                                        // length.
                                        itemTitle = itemTitle.substring(0, 10) + ".."
                                    }
                                    Text(
                                        text = itemTitle,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .fillMaxHeight()
                                            .padding(start = 5.dp, top = 5.dp, end = 5.dp)
                                            .pointerInput(Unit) {
                                                // Each text item sends its own LinkItem to
                                                // handleUrl. The bar stays visible after the tap.
                                                detectTapGestures(onTap = { handleUrl(item) })
                                            },
                                        color = Color(android.graphics.Color.parseColor(textColor)),
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.size(10.dp))
                }
            }
        }

        val sheetVisible = shouldShowDialog
        // menuItems is required to be non-null whenever the sheet is shown. The dismiss lambda
        // sets showMoreSheet to false. That removes renderSheet from the composition and triggers
        // the visibility report above.
        if (sheetVisible != null && sheetVisible.value) {
            // The tab background goes into renderSheet's primaryColorHex and the text colour into
            // its primaryFontColorHex, so the sheet and its cards get the bar's background and
            // text colours.
            renderSheet(
                menuItems!!,
                backgroundColor,
                textColor,
                responseTheme,
                sheetBottomPadding,
                activity,
                context,
                handleUrl,
                { responseTheme?.showMoreSheet?.value = false }
            )
        }
    }

    /**
     * Shows menuItems as a scrolling column of cards inside a ModalBottomSheet. The scrim is
     * transparent, so content behind the sheet is not dimmed. Both the system dismiss request and
     * a card tap run onDismiss, which is expected to clear the flag that keeps this sheet
     * composed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderSheet(
        menuItems: List<LinkItem>,
        primaryColorHex: String,
        primaryFontColorHex: String,
        responseConfig: ThemeConfig?,
        sheetBottomPadding: Int,
        activity: MainActivity,
        context: MainActivity,
        handleUrlClick: (LinkItem) -> Unit,
        onDismiss:  () -> Unit
    )
    {
        // 1) State for showing bottom sheet
        val isSheetOpen = remember { mutableStateOf(true) }

        // isSheetOpen starts true, so the sheet opens Expanded as soon as it is composed. With
        // skipHiddenState false, it can still be swiped down to Hidden.
        val sheetState = rememberStandardBottomSheetState(
            initialValue = if (isSheetOpen.value) SheetValue.Expanded else SheetValue.Hidden,
            skipHiddenState = false
        )

        // 2) Sheet height from the screen height and orientation
        val configuration = LocalConfiguration.current
        // The column height is a share of the screen height in dp: 60% in portrait (800dp gives
        // 480dp) and 80% in landscape (400dp gives 320dp). Any other orientation value uses the
        // portrait share.
        val screenHeightDp = when (configuration.orientation) {
            android.content.res.Configuration.ORIENTATION_PORTRAIT -> configuration.screenHeightDp * 0.6
            android.content.res.Configuration.ORIENTATION_LANDSCAPE -> configuration.screenHeightDp * 0.8
            else -> configuration.screenHeightDp * 0.6
        }.toFloat()

        // Copies each showMoreSheet value into isSheetOpen for as long as the sheet stays
        // composed.
        LaunchedEffect(key1 = true) {
            responseConfig?.showMoreSheet?.collect { isOpen ->
                isSheetOpen.value = isOpen
            }
        }

        // 3) Render our ModalBottomSheet
        ModalBottomSheet(
            onDismissRequest = {
                isSheetOpen.value = false
                onDismiss()
            },
            sheetState = sheetState,
            containerColor = Color(android.graphics.Color.parseColor(primaryColorHex)),
            scrimColor = Color.Transparent
        ) {
            // The column has a fixed height and scrolls when the cards don't fit. The bottom
            // padding is applied inside the scroll area, so it adds space after the last card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeightDp.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = sheetBottomPadding.dp)
            ) {
                // Every item is listed, including the three already shown in the bar. Each card
                // uses the bar's background as its base colour and the bar's text colour for its
                // title and avatar.
                menuItems.forEach { item ->
                    renderCard(
                        item,
                        primaryColorHex,
                        primaryFontColorHex,
                        activity,
                        handleUrlClick
                    ) {
                        // A card tap reaches this only after handleUrlClick has run for that
                        // card's item, so the link is acted on before the sheet closes.
                        isSheetOpen.value = false
                        onDismiss()
                    }
                }
            }
        }

    }

    /**
     * The web screen's quick-links menu, from the config's secondaryFooter (its first tab). A
     * tapped link goes through LinkPolicy.StringSearch and loads in the web view unless handled there.
     */
    @Composable
    fun QuickLinksMenu(dataObject: AppDataObjects) {
        // The theme is rebuilt only when a different dataObject is passed. Its showMenu,
        // showMoreSheet and bottomInset flows therefore survive recomposition.
        val theme = remember(dataObject) { ThemeConfig(dataObject.config?.secondaryFooter) }
        // The bar's items fill its height, so it is measured at its content's own height.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Box(modifier = Modifier.height(IntrinsicSize.Min)) {
                // Uses tab 0 of the footer and no extra bottom padding for the sheet. The same
                // activity is passed both as activity and as context.
                renderOptions(dataObject.activity, 0, dataObject.activity, 0, theme) { item ->
                    val webView = dataObject.webView
                    // A tap is ignored when the item has no URL or no web view is available yet.
                    // Otherwise the URL is passed to WebLinkHandler together with the web view.
                    if (item.url != null && webView != null) WebLinkHandler(dataObject).openLink(webView, item.url)
                }
            }
        }
    }

}
