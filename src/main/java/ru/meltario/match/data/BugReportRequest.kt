/*
 * Serializable bug report payload holding report text and a device string.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Device defaults to empty, so callers may omit it.
 */
@Serializable
data class BugReportRequest(
    val text: String,
    val device: String = "",
)
