/*
 * Serializable payload with one letter string; a missing letter decodes to its default.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ApplyRequest(val letter: String = "")
