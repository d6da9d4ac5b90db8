package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/** A bug report; status is "new" until an admin marks it "done". */
@Serializable
internal data class BugReport(
    val id: Long,
    val from: String,
    val text: String,
    val device: String,
    val at: Long,
    val status: String = "new",
    val resolvedAt: Long? = null,
)
