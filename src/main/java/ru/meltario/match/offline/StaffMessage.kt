package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/**
 * Serializable so kotlinx can encode it as part of the stored world.
 */
@Serializable
internal data class StaffMessage(val id: Long, val from: String, val text: String, val at: Long)
