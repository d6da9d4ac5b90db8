package ru.meltario.match.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.SlotDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.profile.ProfileExtras
import ru.meltario.match.profile.ProfileExtras.Slot
import ru.meltario.match.ui.common.toSlot

/**
 * Состояние формы расширенного профиля: смены, навыки, конференции, условия сотрудничества,
 * уровень владения компьютером, грант, контакты и работы.
 *
 * [applyTo] дописывает extras поверх переданного [ProfileUpdate], поэтому остальные поля
 * этого обновления остаются как есть.
 *
 * [problem] находит первое поле, которое нельзя сохранить как есть, и возвращает текст
 * ошибки для него.
 */
class ExtrasFormState(card: ProfileCard?, val isSupervisor: Boolean) {
    var city by mutableStateOf(card?.city ?: "")

    /**
     * If the stored schedule fails normalization, the form starts with no slots.
     */
    val schedule = mutableStateListOf<Slot>().also { list ->
        card?.schedule?.let { list += ProfileExtras.normalizeSchedule(it.mapNotNull(SlotDto::toSlot)) ?: emptyList() }
    }

    val skills = mutableStateListOf<String>().also { list -> card?.skills?.let { list += it } }
    var skillDraft by mutableStateOf("")

    var conferences by mutableStateOf(card?.conferences ?: "")

    var remote by mutableStateOf(card?.remote ?: "")
    var computerLevel by mutableIntStateOf(card?.computerLevel ?: 0)
    var grants by mutableStateOf(card?.grants ?: false)
    var telegram by mutableStateOf(card?.telegram ?: "")
    var vk by mutableStateOf(card?.vk ?: "")
    var link by mutableStateOf(card?.link ?: "")

    val works = mutableStateListOf<WorkDraft>().also { list ->
        card?.works?.forEach { dto -> list += WorkDraft(dto) }
    }

    /** Работы, в которых заполнено хотя бы одно поле. */
    private val filledWorks: List<WorkDraft>
        get() = works.filter { it.title.isNotBlank() || it.year.isNotBlank() || it.link.isNotBlank() }

    /**
     * Добавляет смены с одним и тем же временем для каждого из [days]. Возвращает false, если
     * дни не выбраны, интервал пуст или расписание не удалось нормализовать.
     */
    fun addSlots(days: Set<Int>, from: Int, to: Int): Boolean {
        // An empty or reversed interval is rejected here, e.g. from = 600, to = 600.
        if (days.isEmpty() || from >= to) return false
        // New slots are merged with the existing ones and normalized as a whole; the list is
        // replaced only when normalization succeeds, so a rejected merge leaves the schedule
        // unchanged.
        val filled = ProfileExtras.normalizeSchedule(schedule + days.map { Slot(it, from, to) }) ?: return false
        schedule.clear()
        schedule += filled
        return true
    }

    /**
     * Добавляет навык-чип. Дубликат (без учёта регистра) считается добавленным; false —
     * если навык не прошёл нормализацию или список уже полон.
     */
    fun addSkill(raw: String): Boolean {
        val newSkill = ProfileExtras.normalizeSkills(listOf(raw))?.singleOrNull() ?: return false
        // A case-insensitive duplicate counts as success, so the caller clears the draft instead
        // of reporting an error.
        if (skills.any { it.equals(newSkill, ignoreCase = true) }) return true
        // The duplicate check comes before the size check, so re-entering an existing skill still
        // succeeds when the list holds SKILLS_MAX entries.
        if (skills.size >= SKILLS_MAX) return false
        skills += newSkill
        return true
    }

    fun addSkillDraft(): Boolean =
        if (addSkill(skillDraft)) { skillDraft = ""; true } else false

    fun problem(): ((Strings) -> String)? {
        // A non-empty skill draft is committed as a side effect of validation, so an unsaved chip
        // is neither lost nor silently dropped; a draft that cannot be added blocks saving.
        skillDraft.trim().takeIf { it.isNotEmpty() }?.let { draft ->
            if (!addSkillDraft()) {
                val full = skills.size >= SKILLS_MAX
                // The flag is read now, before the lambda runs, so the message reflects the list
                // size at validation time rather than at rendering time.
                return { s -> if (full) s.skillsFull(draft) else s.skillNotAdded(draft) }
            }
        }
        // The same normalizers run again in applyTo; a null result there becomes an empty string,
        // so saving is expected only after this check returns null.
        if (ProfileExtras.normalizeTelegram(telegram) == null) return Strings::badTelegram
        if (ProfileExtras.normalizeVk(vk) == null) return Strings::badVk
        if (ProfileExtras.normalizeLink(link) == null) return Strings::badLink
        // Works with every field blank are ignored both here and in applyTo.
        filledWorks.firstNotNullOfOrNull(WorkDraft::problem)?.let { return it }
        return null
    }

    /** Собирает extras-часть ProfileUpdate поверх [update]. */
    fun applyTo(update: ProfileUpdate): ProfileUpdate = update.copy(
        city = city.trim().split(' ').filter { it.isNotEmpty() }.joinToString(" "),
        schedule = schedule.map {
            SlotDto(it.day, ProfileExtras.formatTime(it.from), ProfileExtras.formatTime(it.to))
        },
        skills = skills.toList(),
        conferences = conferences,
        telegram = ProfileExtras.normalizeTelegram(telegram) ?: "",
        vk = ProfileExtras.normalizeVk(vk) ?: "",
        link = ProfileExtras.normalizeLink(link) ?: "",
        grants = if (isSupervisor) grants else null,
        remote = remote,
        computerLevel = computerLevel,
        works = filledWorks.map(WorkDraft::toDto),
    )

    private companion object {
        const val SKILLS_MAX = 15
    }
}
