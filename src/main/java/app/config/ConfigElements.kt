/*
 * The flag classes each carry one nullable Boolean that defaults to null, so a missing key reads
 * as null, which readers treat as off. Note that secondaryFooter names it enable while the others
 * use enabled.
 */
package app.config

import app.model.MenuSettings
import kotlinx.serialization.Serializable

// App config elements that AppConfigSerializer and TopAppBarData name. Each holds only the fields
// that code reads.

/** enableCustomBackHandling: LinkPolicy's back handling. */
@Serializable
data class BackFlag(val enabled: Boolean? = null)

/** connectData: the chat conversation link. */
@Serializable
data class ConnectFlag(val enabled: Boolean? = null)

/** downloadFileManager: the download screen. */
@Serializable
data class DownloadFlag(val enabled: Boolean? = null)

/** secondaryFooter: the bottom quick-links menu. */
@Serializable
data class SecondaryFooter(val enable: Boolean? = null, val settings: MenuSettings? = null)

/**
 * This and the classes below have no properties. After decoding, they record only whether their
 * key was present (null or an instance), and none of its content.
 */
@Serializable
class NoInternetData

@Serializable
class RegexInternalExternal

@Serializable
class StickyFooter

@Serializable
class NavigationLoader

@Serializable
class AdmobAds

@Serializable
class FloatingActionButtonDatum

@Serializable
class AppShortcutsDatum

@Serializable
class OfferCard

@Serializable
class MultiWindowSupport

@Serializable
class InterComm

@Serializable
class BluetoothPermission

@Serializable
class MultipleAppIcon

@Serializable
class Stripe

@Serializable
class RichBottomBar

@Serializable
class UrlRedirecting

@Serializable
class Mapping
