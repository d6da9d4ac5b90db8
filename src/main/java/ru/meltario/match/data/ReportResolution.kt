/*
 * Serializable payload carrying one action string for resolving a report.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ReportResolution(val action: String)
