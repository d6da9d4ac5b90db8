package ru.meltario.match.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ru.meltario.match.data.WorkDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.profile.ProfileExtras

/** черновик одной работы из карточки «основные работы» */
class WorkDraft(work: WorkDto? = null) {
    /**
     * An unknown or missing kind falls back to "article", so the draft always holds a kind from
     * WORK_KINDS.
     */
    var kind by mutableStateOf(work?.kind?.takeIf { it in ProfileExtras.WORK_KINDS } ?: "article")
    var title by mutableStateOf(work?.title ?: "")
    /**
     * A stored year of 0 means no year and shows as an empty field, matching toDto, which sends 0
     * for a blank year.
     */
    var year by mutableStateOf(work?.year?.takeIf { it != 0 }?.toString() ?: "")
    var link by mutableStateOf(work?.link ?: "")

    /** текст ошибки (уже переведённый) или null, если работу сохранять можно;
     *      пустое поле года – нормально (год необязательный) */
    fun problem(): ((Strings) -> String)? {
        val name = title.trim()
        if (name.length < 3) return { it.workTitleShort }
        // A non-numeric year becomes 0, so it fails unless WORK_YEARS contains 0.
        if (year.isNotBlank() && (year.toIntOrNull() ?: 0) !in ProfileExtras.WORK_YEARS) {
            return { it.workYearWrong(name) }
        }
        // The link must pass normalizeLink; whatever it accepts is what toDto sends.
        return if (ProfileExtras.normalizeLink(link) == null) {
            { it.workLinkWrong(name) }
        } else {
            null
        }
    }

    /** черновик → запись для отправки на сервер */
    fun toDto(): WorkDto = WorkDto(
        kind = kind,
        title = title.trim(),
        year = year.toIntOrNull() ?: 0,
        link = ProfileExtras.normalizeLink(link).orEmpty(),
    )
}
