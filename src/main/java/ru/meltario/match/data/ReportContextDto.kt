/*
 * Serializable report context item: byReporter and createdAt are required, while kind, text and
 * senderName have defaults.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ReportContextDto(
    val byReporter: Boolean,
    val kind: String = "text",
    val text: String = "",
    val createdAt: Long,
    val senderName: String? = null,
)
