/*
 * Serializable record of one report made by from against to, with an optional resolution, the
 * reported message and surrounding context.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable
import ru.meltario.match.data.ReportContextDto
import ru.meltario.match.data.ReportedMessageDto

/**
 * Defaults let decoding succeed when those fields are missing from the input.
 */
@Serializable
internal data class Report(
    val from: String,
    val to: String,
    val id: Long = 0,
    val reason: String = "",
    val at: Long = 0,
    val resolution: String? = null,
    val resolvedAt: Long? = null,
    val message: ReportedMessageDto? = null,
    val context: List<ReportContextDto> = emptyList(),
)
