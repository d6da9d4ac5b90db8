package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Сводка для админ-панели: счётчики. */
@Serializable
data class AdminOverview(
    val pendingCompanies: Int = 0,
    val openReports: Int = 0,
    val openBugReports: Int = 0,
)
