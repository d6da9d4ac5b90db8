/*
 * Serializable response carrying a single integer field, restored, and nothing else.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ResetResponse(val restored: Int)
