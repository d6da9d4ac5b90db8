/*
 * Holds one user report, with reporter, target, reason and optional resolution details, in a form
 * kotlinx.serialization can encode and decode.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from decoded input and then become null or an empty
 * context list.
 */
@Serializable
data class AdminReportDto(
    val id: Long,
    val reporter: AdminUserDto,
    val target: AdminUserDto,
    val reason: String,
    val createdAt: Long,
    val resolution: String? = null,
    val resolvedAt: Long? = null,
    val message: ReportedMessageDto? = null,
    val context: List<ReportContextDto> = emptyList(),
)
