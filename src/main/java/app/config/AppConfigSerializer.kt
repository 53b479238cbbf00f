/*
 * Converts OnboardingState to and from any kotlinx.serialization format as a structure of 38
 * optional, nullable elements. The descriptor fixes each element's name and index.
 * childSerializers, deserialize and serialize all address elements by those same indexes, so the
 * four lists must stay in the same order. Decoding gathers values into locals, records in two bit
 * masks which indexes appeared, and hands the masks and values to the OnboardingState constructor.
 * Encoding walks the indexes in order and skips an element that holds its default unless the
 * format asks for defaults.
 */
package app.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are marked internal by the library, so
 * using them requires this opt-in.
 */
@OptIn(InternalSerializationApi::class)
class AppConfigSerializer private constructor() : GeneratedSerializer<OnboardingState> {

    /**
     * The last argument is the element count and must equal the number of addElement calls below,
     * 38, indexed 0 to 37 in call order. Passing this lets the descriptor take its element
     * descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.web2native.AppConfig", this, 38).apply {
        // The true flag marks each element optional, so input that lacks any of them still
        // decodes. The position of each call is the index used by deserialize's when branches, the
        // childSerializers array and serialize's checks.
        addElement("onboarding", true)
        addElement("noInternetData", true)
        addElement("iapScreenData", true)
        addElement("regexInternalExternal", true)
        addElement("stickyFooter", true)
        addElement("navigationLoader", true)
        addElement("splashTiming", true)
        addElement("admobAds", true)
        addElement("floatingActionButtonData", true)
        addElement("appShortcuts", true)
        addElement("cssValue", true)
        addElement("allowWithoutBiometric", true)
        addElement("connectData", true)
        addElement("secondaryFooter", true)
        addElement("offerCard", true)
        addElement("multiWindowSupport", true)
        addElement("biometricAuth", true)
        addElement("enableCookieUpdate", true)
        addElement("onesignalNotificationOptInOptOut", true)
        addElement("enableNotificationPermission", true)
        addElement("defaultVideoPoster", true)
        addElement("reloadWebsiteContentFlag", true)
        addElement("interComm", true)
        addElement("showBottomBarOnKeyboardVisible", true)
        addElement("splashAnimationFromXML", true)
        addElement("downloadFileManager", true)
        addElement("bluetoothPermission", true)
        addElement("multipleAppIcon", true)
        addElement("restoreWebViewOnResume", true)
        addElement("enableGoogleLoginMainWebView", true)
        addElement("disableEdgeToEdge", true)
        // Index 31 is the last element that fits in the first 32-bit mask; elements from index 32
        // on are tracked in bitMask1 in deserialize.
        addElement("stripe", true)
        addElement("disableNotificationInForeground", true)
        addElement("richBottomBar", true)
        addElement("enableCustomBackHandling", true)
        addElement("urlRedirecting", true)
        addElement("beacon", true)
        // topAppBar is index 37, the last one. An element added after it needs the count above
        // raised, an entry in childSerializers, a when branch using bitMask1 and a check in
        // serialize, all at index 38.
        addElement("topAppBar", true)
    }

    /**
     * Returns one serializer per element in index order, each wrapped with nullable so a null
     * value round-trips. The descriptor reads element descriptors from this array, so a new
     * element needs an entry here at the matching position.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indexes 8, 9 and 35 hold the list serializers for floatingActionButtonData, appShortcuts
        // and urlRedirecting. Reading .value on a Lazy computes it on first access and reuses it
        // afterwards.
        val lazySerializers = OnboardingState.lazySerializers
        // Entry 6 is the Int serializer for splashTiming and entry 10 the String serializer for
        // cssValue; every other scalar entry is Boolean. At indexes 2, 12, 25 and 34 the type name
        // differs from the element name: OnboardingFlags, ConnectFlag, DownloadFlag and BackFlag.
        // Deserialize and serialize use the same types at those indexes.
        return arrayOf(
            Onboarding.serializer().nullable, NoInternetData.serializer().nullable, OnboardingFlags.serializer().nullable,
            RegexInternalExternal.serializer().nullable, StickyFooter.serializer().nullable, NavigationLoader.serializer().nullable,
            kotlin.Int.serializer().nullable, AdmobAds.serializer().nullable, lazySerializers[8].value.nullable, lazySerializers[9].value.nullable,
            kotlin.String.serializer().nullable, kotlin.Boolean.serializer().nullable, ConnectFlag.serializer().nullable,
            SecondaryFooter.serializer().nullable, OfferCard.serializer().nullable, MultiWindowSupport.serializer().nullable,
            BiometricAuth.serializer().nullable, kotlin.Boolean.serializer().nullable, kotlin.Boolean.serializer().nullable,
            kotlin.Boolean.serializer().nullable, kotlin.Boolean.serializer().nullable, kotlin.Boolean.serializer().nullable,
            InterComm.serializer().nullable, kotlin.Boolean.serializer().nullable, kotlin.Boolean.serializer().nullable,
            DownloadFlag.serializer().nullable, BluetoothPermission.serializer().nullable, MultipleAppIcon.serializer().nullable,
            kotlin.Boolean.serializer().nullable, kotlin.Boolean.serializer().nullable, kotlin.Boolean.serializer().nullable,
            Stripe.serializer().nullable, kotlin.Boolean.serializer().nullable, RichBottomBar.serializer().nullable,
            BackFlag.serializer().nullable, lazySerializers[35].value.nullable, Beacon.serializer().nullable, TopAppBar.serializer().nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them, so the order in the input doesn't
     * matter. An element that is never reported keeps its null local and a clear bit.
     */
    override fun deserialize(decoder: Decoder): OnboardingState {
        // beginStructure must come first and endStructure only after DECODE_DONE; every element
        // read in between goes through compositeDecoder, not decoder.
        val compositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element that was present in the input: elements 0..31 in bitMask0, 32..37 in bitMask1
        var bitMask0 = 0
        // Bits 0 to 5 of this mask cover indexes 32 to 37; for example, beacon at index 36 sets
        // bit 36 − 32 = 4, which is 0x10.
        var bitMask1 = 0
        // Fetched once before the loop; branches 8, 9 and 35 index into it.
        val lazySerializers = OnboardingState.lazySerializers
        
        // Every local starts at null, and that is what the constructor receives for an element
        // absent from the input. Only the mask bit tells an absent element apart from one read as
        // an explicit null.
        var onboarding: Onboarding? = null; var noInternetData: NoInternetData? = null; var iapScreenData: OnboardingFlags? = null
        var regexInternalExternal: RegexInternalExternal? = null; var stickyFooter: StickyFooter? = null; var navigationLoader: NavigationLoader? = null
        var splashTiming: kotlin.Int? = null; var admobAds: AdmobAds? = null; var floatingActionButtonData: List<FloatingActionButtonDatum>? = null
        var appShortcuts: List<AppShortcutsDatum>? = null; var cssValue: kotlin.String? = null; var allowWithoutBiometric: kotlin.Boolean? = null
        var connectData: ConnectFlag? = null; var secondaryFooter: SecondaryFooter? = null; var offerCard: OfferCard? = null
        var multiWindowSupport: MultiWindowSupport? = null; var biometricAuth: BiometricAuth? = null; var enableCookieUpdate: kotlin.Boolean? = null
        var onesignalNotificationOptInOptOut: kotlin.Boolean? = null; var enableNotificationPermission: kotlin.Boolean? = null
        var defaultVideoPoster: kotlin.Boolean? = null; var reloadWebsiteContentFlag: kotlin.Boolean? = null; var interComm: InterComm? = null
        var showBottomBarOnKeyboardVisible: kotlin.Boolean? = null; var splashAnimationFromXML: kotlin.Boolean? = null
        var downloadFileManager: DownloadFlag? = null; var bluetoothPermission: BluetoothPermission? = null; var multipleAppIcon: MultipleAppIcon? = null
        var restoreWebViewOnResume: kotlin.Boolean? = null; var enableGoogleLoginMainWebView: kotlin.Boolean? = null
        var disableEdgeToEdge: kotlin.Boolean? = null
        var stripe: Stripe? = null; var disableNotificationInForeground: kotlin.Boolean? = null
        var richBottomBar: RichBottomBar? = null; var enableCustomBackHandling: BackFlag? = null
        var urlRedirecting: List<UrlRedirecting>? = null; var beacon: Beacon? = null; var topAppBar: TopAppBar? = null

        // Labelled so the DECODE_DONE branch can leave the loop from inside the when.
        loop@ while (true) {
            // Each pass decodes exactly one element, chosen by the index the decoder returns.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // The current local is passed as the previous value, so if the same element
                // appears twice the decoder receives the first result. The bit is just set again,
                // leaving the mask unchanged.
                0 -> { onboarding = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Onboarding.serializer(), onboarding); bitMask0 = bitMask0 or 0x1 }
                1 -> { noInternetData = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, NoInternetData.serializer(), noInternetData); bitMask0 = bitMask0 or 0x2 }
                2 -> { iapScreenData = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, OnboardingFlags.serializer(), iapScreenData); bitMask0 = bitMask0 or 0x4 }
                3 -> { regexInternalExternal = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, RegexInternalExternal.serializer(), regexInternalExternal); bitMask0 = bitMask0 or 0x8 }
                4 -> { stickyFooter = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StickyFooter.serializer(), stickyFooter); bitMask0 = bitMask0 or 0x10 }
                5 -> { navigationLoader = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, NavigationLoader.serializer(), navigationLoader); bitMask0 = bitMask0 or 0x20 }
                6 -> { splashTiming = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, kotlin.Int.serializer(), splashTiming); bitMask0 = bitMask0 or 0x40 }
                7 -> { admobAds = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, AdmobAds.serializer(), admobAds); bitMask0 = bitMask0 or 0x80 }
                // The lazy entry's static type doesn't carry the list's element type, so the
                // result is cast back. With generics erased, the cast checks only that the value
                // is a List or null.
                8 -> { floatingActionButtonData = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, lazySerializers[8].value, floatingActionButtonData) as List<FloatingActionButtonDatum>?; bitMask0 = bitMask0 or 0x100 }
                9 -> { appShortcuts = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, lazySerializers[9].value, appShortcuts) as List<AppShortcutsDatum>?; bitMask0 = bitMask0 or 0x200 }
                10 -> { cssValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, kotlin.String.serializer(), cssValue); bitMask0 = bitMask0 or 0x400 }
                11 -> { allowWithoutBiometric = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, kotlin.Boolean.serializer(), allowWithoutBiometric); bitMask0 = bitMask0 or 0x800 }
                12 -> { connectData = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, ConnectFlag.serializer(), connectData); bitMask0 = bitMask0 or 0x1000 }
                13 -> { secondaryFooter = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, SecondaryFooter.serializer(), secondaryFooter); bitMask0 = bitMask0 or 0x2000 }
                14 -> { offerCard = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, OfferCard.serializer(), offerCard); bitMask0 = bitMask0 or 0x4000 }
                15 -> { multiWindowSupport = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, MultiWindowSupport.serializer(), multiWindowSupport); bitMask0 = bitMask0 or 0x8000 }
                16 -> { biometricAuth = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, BiometricAuth.serializer(), biometricAuth); bitMask0 = bitMask0 or 0x10000 }
                17 -> { enableCookieUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, kotlin.Boolean.serializer(), enableCookieUpdate); bitMask0 = bitMask0 or 0x20000 }
                18 -> { onesignalNotificationOptInOptOut = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, kotlin.Boolean.serializer(), onesignalNotificationOptInOptOut); bitMask0 = bitMask0 or 0x40000 }
                19 -> { enableNotificationPermission = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, kotlin.Boolean.serializer(), enableNotificationPermission); bitMask0 = bitMask0 or 0x80000 }
                20 -> { defaultVideoPoster = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, kotlin.Boolean.serializer(), defaultVideoPoster); bitMask0 = bitMask0 or 0x100000 }
                21 -> { reloadWebsiteContentFlag = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, kotlin.Boolean.serializer(), reloadWebsiteContentFlag); bitMask0 = bitMask0 or 0x200000 }
                22 -> { interComm = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, InterComm.serializer(), interComm); bitMask0 = bitMask0 or 0x400000 }
                23 -> { showBottomBarOnKeyboardVisible = compositeDecoder.decodeNullableSerializableElement(descriptor, 23, kotlin.Boolean.serializer(), showBottomBarOnKeyboardVisible); bitMask0 = bitMask0 or 0x800000 }
                24 -> { splashAnimationFromXML = compositeDecoder.decodeNullableSerializableElement(descriptor, 24, kotlin.Boolean.serializer(), splashAnimationFromXML); bitMask0 = bitMask0 or 0x1000000 }
                25 -> { downloadFileManager = compositeDecoder.decodeNullableSerializableElement(descriptor, 25, DownloadFlag.serializer(), downloadFileManager); bitMask0 = bitMask0 or 0x2000000 }
                26 -> { bluetoothPermission = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, BluetoothPermission.serializer(), bluetoothPermission); bitMask0 = bitMask0 or 0x4000000 }
                27 -> { multipleAppIcon = compositeDecoder.decodeNullableSerializableElement(descriptor, 27, MultipleAppIcon.serializer(), multipleAppIcon); bitMask0 = bitMask0 or 0x8000000 }
                28 -> { restoreWebViewOnResume = compositeDecoder.decodeNullableSerializableElement(descriptor, 28, kotlin.Boolean.serializer(), restoreWebViewOnResume); bitMask0 = bitMask0 or 0x10000000 }
                29 -> { enableGoogleLoginMainWebView = compositeDecoder.decodeNullableSerializableElement(descriptor, 29, kotlin.Boolean.serializer(), enableGoogleLoginMainWebView); bitMask0 = bitMask0 or 0x20000000 }
                30 -> { disableEdgeToEdge = compositeDecoder.decodeNullableSerializableElement(descriptor, 30, kotlin.Boolean.serializer(), disableEdgeToEdge); bitMask0 = bitMask0 or 0x40000000 }
                // 0x80000000 exceeds Int.MAX_VALUE, so Kotlin types the literal as Long. toInt()
                // wraps it to -2147483648, the Int whose only set bit is bit 31.
                31 -> { stripe = compositeDecoder.decodeNullableSerializableElement(descriptor, 31, Stripe.serializer(), stripe); bitMask0 = bitMask0 or 0x80000000.toInt() }
                // From index 32 on, the bit goes into bitMask1 at position index − 32, so index 32
                // sets 0x1 and index 37 sets 0x20.
                32 -> { disableNotificationInForeground = compositeDecoder.decodeNullableSerializableElement(descriptor, 32, kotlin.Boolean.serializer(), disableNotificationInForeground); bitMask1 = bitMask1 or 0x1 }
                33 -> { richBottomBar = compositeDecoder.decodeNullableSerializableElement(descriptor, 33, RichBottomBar.serializer(), richBottomBar); bitMask1 = bitMask1 or 0x2 }
                34 -> { enableCustomBackHandling = compositeDecoder.decodeNullableSerializableElement(descriptor, 34, BackFlag.serializer(), enableCustomBackHandling); bitMask1 = bitMask1 or 0x4 }
                // Uses the same lazy entry, at index 35, that childSerializers and serialize use
                // for this list.
                35 -> { urlRedirecting = compositeDecoder.decodeNullableSerializableElement(descriptor, 35, lazySerializers[35].value, urlRedirecting) as List<UrlRedirecting>?; bitMask1 = bitMask1 or 0x8 }
                36 -> { beacon = compositeDecoder.decodeNullableSerializableElement(descriptor, 36, Beacon.serializer(), beacon); bitMask1 = bitMask1 or 0x10 }
                // Index 37 is the highest valid index. Any other value besides DECODE_DONE reaches
                // the else branch and raises UnknownFieldException, so a format that reports
                // unknown keys as an index fails the whole decode.
                37 -> { topAppBar = compositeDecoder.decodeNullableSerializableElement(descriptor, 37, TopAppBar.serializer(), topAppBar); bitMask1 = bitMask1 or 0x20 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened at the top; this runs only once the loop has seen
        // DECODE_DONE.
        compositeDecoder.endStructure(descriptor)
        // After the two masks, the arguments follow index order 0 to 37. The masks travel with the
        // values, so the record of which elements were present outlives this method.
        return OnboardingState(bitMask0, bitMask1, onboarding, noInternetData, iapScreenData, regexInternalExternal, stickyFooter, navigationLoader, splashTiming, admobAds, floatingActionButtonData, appShortcuts, cssValue, allowWithoutBiometric, connectData, secondaryFooter, offerCard, multiWindowSupport, biometricAuth, enableCookieUpdate, onesignalNotificationOptInOptOut, enableNotificationPermission, defaultVideoPoster, reloadWebsiteContentFlag, interComm, showBottomBarOnKeyboardVisible, splashAnimationFromXML, downloadFileManager, bluetoothPermission, multipleAppIcon, restoreWebViewOnResume, enableGoogleLoginMainWebView, disableEdgeToEdge, stripe, disableNotificationInForeground, richBottomBar, enableCustomBackHandling, urlRedirecting, beacon, topAppBar)
    }

    /**
     * Writes elements in index order. Every element is encoded as nullable, so a value that passes
     * its check but is null is written as an explicit null.
     */
    override fun serialize(encoder: Encoder, value: OnboardingState) {
        // Every element must be written through output, between this beginStructure and the
        // endStructure at the end.
        val output = encoder.beginStructure(descriptor)
        // Uses the same lazy entries at 8, 9 and 35 as childSerializers and deserialize, which
        // keeps encoding and decoding symmetric.
        val lazySerializers = OnboardingState.lazySerializers
        // Elements still holding their default value are written only when the format asks for defaults
        with(value) {
            // Inside with(value), the bare property names below are read from value. Each line
            // writes its element when the format asks for defaults or when the property differs
            // from the value compared on that line.
            if (output.shouldEncodeElementDefault(descriptor, 0) || onboarding != null) output.encodeNullableSerializableElement(descriptor, 0, Onboarding.serializer(), onboarding)
            if (output.shouldEncodeElementDefault(descriptor, 1) || noInternetData != null) output.encodeNullableSerializableElement(descriptor, 1, NoInternetData.serializer(), noInternetData)
            if (output.shouldEncodeElementDefault(descriptor, 2) || iapScreenData != null) output.encodeNullableSerializableElement(descriptor, 2, OnboardingFlags.serializer(), iapScreenData)
            if (output.shouldEncodeElementDefault(descriptor, 3) || regexInternalExternal != null) output.encodeNullableSerializableElement(descriptor, 3, RegexInternalExternal.serializer(), regexInternalExternal)
            if (output.shouldEncodeElementDefault(descriptor, 4) || stickyFooter != null) output.encodeNullableSerializableElement(descriptor, 4, StickyFooter.serializer(), stickyFooter)
            if (output.shouldEncodeElementDefault(descriptor, 5) || navigationLoader != null) output.encodeNullableSerializableElement(descriptor, 5, NavigationLoader.serializer(), navigationLoader)
            if (output.shouldEncodeElementDefault(descriptor, 6) || splashTiming != null) output.encodeNullableSerializableElement(descriptor, 6, kotlin.Int.serializer(), splashTiming)
            if (output.shouldEncodeElementDefault(descriptor, 7) || admobAds != null) output.encodeNullableSerializableElement(descriptor, 7, AdmobAds.serializer(), admobAds)
            if (output.shouldEncodeElementDefault(descriptor, 8) || floatingActionButtonData != null) output.encodeNullableSerializableElement(descriptor, 8, lazySerializers[8].value, floatingActionButtonData)
            if (output.shouldEncodeElementDefault(descriptor, 9) || appShortcuts != null) output.encodeNullableSerializableElement(descriptor, 9, lazySerializers[9].value, appShortcuts)
            // cssValue is compared with the empty string rather than with null. A null cssValue
            // therefore passes the check and is written as null even when the format omits
            // defaults.
            if (output.shouldEncodeElementDefault(descriptor, 10) || cssValue != "") output.encodeNullableSerializableElement(descriptor, 10, kotlin.String.serializer(), cssValue)
            // Indexes 11, 18, 20, 21, 28 and 29 are compared with false. For example,
            // allowWithoutBiometric = null gives null != false, which is true, so a null is
            // written; false is skipped unless defaults are requested.
            if (output.shouldEncodeElementDefault(descriptor, 11) || allowWithoutBiometric != false) output.encodeNullableSerializableElement(descriptor, 11, kotlin.Boolean.serializer(), allowWithoutBiometric)
            if (output.shouldEncodeElementDefault(descriptor, 12) || connectData != null) output.encodeNullableSerializableElement(descriptor, 12, ConnectFlag.serializer(), connectData)
            if (output.shouldEncodeElementDefault(descriptor, 13) || secondaryFooter != null) output.encodeNullableSerializableElement(descriptor, 13, SecondaryFooter.serializer(), secondaryFooter)
            if (output.shouldEncodeElementDefault(descriptor, 14) || offerCard != null) output.encodeNullableSerializableElement(descriptor, 14, OfferCard.serializer(), offerCard)
            if (output.shouldEncodeElementDefault(descriptor, 15) || multiWindowSupport != null) output.encodeNullableSerializableElement(descriptor, 15, MultiWindowSupport.serializer(), multiWindowSupport)
            if (output.shouldEncodeElementDefault(descriptor, 16) || biometricAuth != null) output.encodeNullableSerializableElement(descriptor, 16, BiometricAuth.serializer(), biometricAuth)
            // Other Boolean elements, such as enableCookieUpdate, are compared with null, so false
            // is written even when defaults are off.
            if (output.shouldEncodeElementDefault(descriptor, 17) || enableCookieUpdate != null) output.encodeNullableSerializableElement(descriptor, 17, kotlin.Boolean.serializer(), enableCookieUpdate)
            if (output.shouldEncodeElementDefault(descriptor, 18) || onesignalNotificationOptInOptOut != false) output.encodeNullableSerializableElement(descriptor, 18, kotlin.Boolean.serializer(), onesignalNotificationOptInOptOut)
            if (output.shouldEncodeElementDefault(descriptor, 19) || enableNotificationPermission != null) output.encodeNullableSerializableElement(descriptor, 19, kotlin.Boolean.serializer(), enableNotificationPermission)
            if (output.shouldEncodeElementDefault(descriptor, 20) || defaultVideoPoster != false) output.encodeNullableSerializableElement(descriptor, 20, kotlin.Boolean.serializer(), defaultVideoPoster)
            if (output.shouldEncodeElementDefault(descriptor, 21) || reloadWebsiteContentFlag != false) output.encodeNullableSerializableElement(descriptor, 21, kotlin.Boolean.serializer(), reloadWebsiteContentFlag)
            if (output.shouldEncodeElementDefault(descriptor, 22) || interComm != null) output.encodeNullableSerializableElement(descriptor, 22, InterComm.serializer(), interComm)
            if (output.shouldEncodeElementDefault(descriptor, 23) || showBottomBarOnKeyboardVisible != null) output.encodeNullableSerializableElement(descriptor, 23, kotlin.Boolean.serializer(), showBottomBarOnKeyboardVisible)
            if (output.shouldEncodeElementDefault(descriptor, 24) || splashAnimationFromXML != null) output.encodeNullableSerializableElement(descriptor, 24, kotlin.Boolean.serializer(), splashAnimationFromXML)
            if (output.shouldEncodeElementDefault(descriptor, 25) || downloadFileManager != null) output.encodeNullableSerializableElement(descriptor, 25, DownloadFlag.serializer(), downloadFileManager)
            if (output.shouldEncodeElementDefault(descriptor, 26) || bluetoothPermission != null) output.encodeNullableSerializableElement(descriptor, 26, BluetoothPermission.serializer(), bluetoothPermission)
            if (output.shouldEncodeElementDefault(descriptor, 27) || multipleAppIcon != null) output.encodeNullableSerializableElement(descriptor, 27, MultipleAppIcon.serializer(), multipleAppIcon)
            if (output.shouldEncodeElementDefault(descriptor, 28) || restoreWebViewOnResume != false) output.encodeNullableSerializableElement(descriptor, 28, kotlin.Boolean.serializer(), restoreWebViewOnResume)
            if (output.shouldEncodeElementDefault(descriptor, 29) || enableGoogleLoginMainWebView != false) output.encodeNullableSerializableElement(descriptor, 29, kotlin.Boolean.serializer(), enableGoogleLoginMainWebView)
            if (output.shouldEncodeElementDefault(descriptor, 30) || disableEdgeToEdge != null) output.encodeNullableSerializableElement(descriptor, 30, kotlin.Boolean.serializer(), disableEdgeToEdge)
            if (output.shouldEncodeElementDefault(descriptor, 31) || stripe != null) output.encodeNullableSerializableElement(descriptor, 31, Stripe.serializer(), stripe)
            if (output.shouldEncodeElementDefault(descriptor, 32) || disableNotificationInForeground != null) output.encodeNullableSerializableElement(descriptor, 32, kotlin.Boolean.serializer(), disableNotificationInForeground)
            if (output.shouldEncodeElementDefault(descriptor, 33) || richBottomBar != null) output.encodeNullableSerializableElement(descriptor, 33, RichBottomBar.serializer(), richBottomBar)
            if (output.shouldEncodeElementDefault(descriptor, 34) || enableCustomBackHandling != null) output.encodeNullableSerializableElement(descriptor, 34, BackFlag.serializer(), enableCustomBackHandling)
            // List elements are checked only against null; an empty list is non-null and is always
            // written.
            if (output.shouldEncodeElementDefault(descriptor, 35) || urlRedirecting != null) output.encodeNullableSerializableElement(descriptor, 35, lazySerializers[35].value, urlRedirecting)
            if (output.shouldEncodeElementDefault(descriptor, 36) || beacon != null) output.encodeNullableSerializableElement(descriptor, 36, Beacon.serializer(), beacon)
            if (output.shouldEncodeElementDefault(descriptor, 37) || topAppBar != null) output.encodeNullableSerializableElement(descriptor, 37, TopAppBar.serializer(), topAppBar)
        }
        // Closes the structure after all 38 checks; skipped elements leave nothing in the output.
        output.endStructure(descriptor)
    }

    /**
     * OnboardingState takes no type parameters, so there are no argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * The constructor is private, so this instance is the only way to obtain the serializer.
     * Deserialize and serialize keep their working values in locals, so one instance serves every
     * call.
     */
    companion object { val instance: AppConfigSerializer = AppConfigSerializer() }
}
