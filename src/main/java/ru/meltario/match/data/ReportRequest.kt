/*
 * Serializable report payload: target user and reason are required, and messageId is optional,
 * defaulting to null.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ReportRequest(
    val targetUserId: String,
    val reason: String,
    val messageId: Long? = null,
)
