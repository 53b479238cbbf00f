/*
 * Holds one optional enable flag, defaulting to false, serialized by BeaconSerializer.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable(with = BeaconSerializer::class)
data class Beacon(
    val enable: Boolean? = false
)
