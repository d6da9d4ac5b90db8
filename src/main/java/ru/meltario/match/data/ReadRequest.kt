/*
 * Serializable request body holding the id of the newest message marked read.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ReadRequest(val upTo: Long)
