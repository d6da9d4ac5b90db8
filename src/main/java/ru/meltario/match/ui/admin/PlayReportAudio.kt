/*
 * Downloads a report's file, parses it as WAV and writes its samples to a speaker, keeping busy
 * true until playback should have ended.
 */
package ru.meltario.match.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.Repository
import ru.meltario.match.media.Wav
import ru.meltario.match.platform.openSpeaker

internal suspend fun playReportAudio(repo: Repository, r: AdminReportDto, busy: MutableState<Boolean>) {
    busy.value = true
    // A download failure, a parse failure, or no speaker each clear busy and return early.
    repo.reportFile(r.id, false).onFailure { busy.value = false; return }
        .mapCatching { Wav.parse(it) }.onFailure { busy.value = false; return }
        .onSuccess {
            val out = openSpeaker(it.sampleRate, false) ?: run { busy.value = false; return }
            // finally closes the speaker and clears busy even if the delay is cancelled; a 2000 ms
            // clip keeps busy about 2300 ms.
            try {
                out.write(it.samples)
                delay(it.durationMs + 300) // PCM plays async; stay busy for its length
            } finally {
                out.close()
                busy.value = false
            }
        }
    busy.value = false
}
