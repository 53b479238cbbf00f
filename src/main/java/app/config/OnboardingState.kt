/*
 * AppConfigSerializer builds this class through the secondary constructor, passing a value for
 * every element plus bit masks of the keys that were present. For that reason the non-null
 * defaults are reapplied from mask0 instead of from the primary defaults. For example, with bit 10
 * clear, cssValue becomes "" whatever was passed, and with bits 11, 18, 20, 21, 28 or 29 clear,
 * the matching flag becomes false. A key present as JSON null sets its bit, so that field stays
 * null. Direct Kotlin callers use the primary constructor and its defaults.
 */
package app.config

import kotlinx.serialization.KSerializer

/**
 * The app config root that AppConfigSerializer decodes ("com.web2native.AppConfig"), with its 38
 * elements in the serializer's order. Every field is optional: null, except cssValue ("") and the
 * six flags the serializer compares with false.
 */
data class OnboardingState(
    val onboarding: Onboarding? = null,
    val noInternetData: NoInternetData? = null,
    val iapScreenData: OnboardingFlags? = null,
    val regexInternalExternal: RegexInternalExternal? = null,
    val stickyFooter: StickyFooter? = null,
    val navigationLoader: NavigationLoader? = null,
    val splashTiming: Int? = null,
    val admobAds: AdmobAds? = null,
    val floatingActionButtonData: List<FloatingActionButtonDatum>? = null,
    val appShortcuts: List<AppShortcutsDatum>? = null,
    val cssValue: String? = "",
    val allowWithoutBiometric: Boolean? = false,
    val connectData: ConnectFlag? = null,
    val secondaryFooter: SecondaryFooter? = null,
    val offerCard: OfferCard? = null,
    val multiWindowSupport: MultiWindowSupport? = null,
    val biometricAuth: BiometricAuth? = null,
    val enableCookieUpdate: Boolean? = null,
    val onesignalNotificationOptInOptOut: Boolean? = false,
    val enableNotificationPermission: Boolean? = null,
    val defaultVideoPoster: Boolean? = false,
    val reloadWebsiteContentFlag: Boolean? = false,
    val interComm: InterComm? = null,
    val showBottomBarOnKeyboardVisible: Boolean? = null,
    val splashAnimationFromXML: Boolean? = null,
    val downloadFileManager: DownloadFlag? = null,
    val bluetoothPermission: BluetoothPermission? = null,
    val multipleAppIcon: MultipleAppIcon? = null,
    val restoreWebViewOnResume: Boolean? = false,
    val enableGoogleLoginMainWebView: Boolean? = false,
    val disableEdgeToEdge: Boolean? = null,
    val stripe: Stripe? = null,
    val disableNotificationInForeground: Boolean? = null,
    val richBottomBar: RichBottomBar? = null,
    val enableCustomBackHandling: BackFlag? = null,
    val urlRedirecting: List<UrlRedirecting>? = null,
    val beacon: Beacon? = null,
    val topAppBar: TopAppBar? = null
) {
    /**
     * The constructor AppConfigSerializer calls: bit i of mask0 (elements 0..31) and bit i - 32 of
     * mask1 (32..37) are set for each key that was present. A missing key takes the default above;
     * only the non-null defaults need the mask, since a missing key leaves its value null.
     */
    constructor(
        mask0: Int, mask1: Int, onboarding: Onboarding?, noInternetData: NoInternetData?, iapScreenData: OnboardingFlags?,
        regexInternalExternal: RegexInternalExternal?, stickyFooter: StickyFooter?, navigationLoader: NavigationLoader?,
        splashTiming: Int?, admobAds: AdmobAds?, floatingActionButtonData: List<FloatingActionButtonDatum>?,
        appShortcuts: List<AppShortcutsDatum>?, cssValue: String?, allowWithoutBiometric: Boolean?, connectData: ConnectFlag?,
        secondaryFooter: SecondaryFooter?, offerCard: OfferCard?, multiWindowSupport: MultiWindowSupport?,
        biometricAuth: BiometricAuth?, enableCookieUpdate: Boolean?, onesignalNotificationOptInOptOut: Boolean?,
        enableNotificationPermission: Boolean?, defaultVideoPoster: Boolean?, reloadWebsiteContentFlag: Boolean?,
        interComm: InterComm?, showBottomBarOnKeyboardVisible: Boolean?, splashAnimationFromXML: Boolean?,
        downloadFileManager: DownloadFlag?, bluetoothPermission: BluetoothPermission?, multipleAppIcon: MultipleAppIcon?,
        restoreWebViewOnResume: Boolean?, enableGoogleLoginMainWebView: Boolean?, disableEdgeToEdge: Boolean?, stripe: Stripe?,
        disableNotificationInForeground: Boolean?, richBottomBar: RichBottomBar?, enableCustomBackHandling: BackFlag?,
        urlRedirecting: List<UrlRedirecting>?, beacon: Beacon?, topAppBar: TopAppBar?
    ) : this(
        onboarding, noInternetData, iapScreenData, regexInternalExternal, stickyFooter, navigationLoader, splashTiming, admobAds,
        floatingActionButtonData, appShortcuts,
        if (mask0 and (1 shl 10) == 0) "" else cssValue,
        if (mask0 and (1 shl 11) == 0) false else allowWithoutBiometric,
        connectData, secondaryFooter, offerCard, multiWindowSupport, biometricAuth, enableCookieUpdate,
        if (mask0 and (1 shl 18) == 0) false else onesignalNotificationOptInOptOut,
        enableNotificationPermission,
        if (mask0 and (1 shl 20) == 0) false else defaultVideoPoster,
        if (mask0 and (1 shl 21) == 0) false else reloadWebsiteContentFlag,
        interComm, showBottomBarOnKeyboardVisible, splashAnimationFromXML, downloadFileManager, bluetoothPermission,
        multipleAppIcon,
        if (mask0 and (1 shl 28) == 0) false else restoreWebViewOnResume,
        if (mask0 and (1 shl 29) == 0) false else enableGoogleLoginMainWebView,
        disableEdgeToEdge, stripe, disableNotificationInForeground, richBottomBar, enableCustomBackHandling, urlRedirecting,
        beacon, topAppBar
    )

    // lazySerializers holds 38 entries, one per element index, each filled on first use by
    // SerializerProvider(index). PUBLICATION takes no lock, so racing threads may each run the
    // initializer, and the first value published is the one kept.
    companion object {
        /** The lazy serializer of each element by index; only the list elements 8, 9 and 35 have one. */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<Any>>> =
            (0 until 38).map { lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(it)) }.toTypedArray()

        // Returns the same AppConfigSerializer.instance on every call.
        fun serializer(): KSerializer<OnboardingState> = AppConfigSerializer.instance
    }
}
