/*
 * Fetches a report's file through the repository and raises busy for the whole request.
 */
package ru.meltario.match.ui.admin

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.Repository

/** Loads a report's video bytes into [video]. */
internal suspend fun loadReportVideo(
    repo: Repository,
    r: AdminReportDto,
    busy: MutableState<Boolean>,
    video: MutableState<ByteArray?>,
) {
    busy.value = true
    // A failed result leaves video holding its previous value and reports nothing to the caller.
    repo.reportFile(r.id, false).onSuccess { video.value = it }
    busy.value = false
}
