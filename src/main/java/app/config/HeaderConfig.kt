package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A TopAppBarData header; no field of it is read. */
@Serializable
class HeaderConfig

/** The serializer TopAppBarDataSerializer names for headerConfig: the plugin's one. */
object HeaderConfigSerializer : KSerializer<HeaderConfig> by HeaderConfig.serializer()
