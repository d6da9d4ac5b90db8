/*
 * Holds the editable, Compose-observable state of a profile form, seeded from an existing card or
 * from defaults, and turns it into either a validation message or a ProfileUpdate. The UI changes
 * values directly or through helpers that enforce limits: at most 10 languages, at most 10
 * interests, tags of 2 to 40 characters, and single or multiple direction choice. problem() can
 * change the state, because it first tries to commit the pending interest draft. Company and
 * person forms are validated and serialized separately. The three Supported flags decide whether
 * language levels, directions and extras are checked and sent.
 */
package ru.meltario.match.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import kotlin.math.roundToInt
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.Readiness
import ru.meltario.match.i18n.Strings
import ru.meltario.match.profile.ProfileRules

class ProfileFormState(
    val isSupervisor: Boolean,
    card: ProfileCard? = null,
    // Редактирование существующей карточки сохраняет её тип.
    val isCompany: Boolean = card?.isCompany ?: false,
    defaultLanguages: List<String> = emptyList(),
    defaultField: String? = null,
) {
    var companyName by mutableStateOf(card?.companyName ?: "")
    var website by mutableStateOf(card?.website ?: "")

    var lastName by mutableStateOf(card?.lastName ?: "")
    var firstName by mutableStateOf(card?.firstName ?: "")
    var middleName by mutableStateOf(card?.middleName ?: "")
    var age by mutableStateOf(card?.age?.toString() ?: "")

    var school by mutableStateOf(card?.school ?: "")
    var headline by mutableStateOf(card?.headline ?: "")
    var bio by mutableStateOf(card?.bio ?: "")
    val interests = mutableStateListOf(*(card?.interests ?: emptyList()).toTypedArray())

    val languages = mutableStateListOf(
        *(card?.let { it.languages } ?: defaultLanguages).toTypedArray(),
    )
    /**
     * Levels are keyed by language code and may hold entries for languages that are no longer
     * selected, so basicUpdate filters them.
     */
    val levels = mutableStateMapOf<String, String>().apply {
        card?.languageLevels?.let { putAll(it) }
    }
    /** Пока false — уровни языков на сервер не отправляются. */
    var levelsSupported by mutableStateOf(false)

    /**
     * A card's non-empty directions win; otherwise defaultField is used only if it is a known code
     * in ProfileRules.FIELDS, else the list starts empty.
     */
    val fields = mutableStateListOf<String>().apply {
        val own = card?.fields?.takeIf { it.isNotEmpty() }
        when {
            own != null -> addAll(own)
            defaultField != null && defaultField in ProfileRules.FIELDS -> add(defaultField)
        }
    }

    /** Пока false — направления на сервер не отправляются. */
    var fieldsSupported by mutableStateOf(false)

    /** Разрешён ли выбор нескольких направлений. */
    var manyFields by mutableStateOf(false)

    var interestDraft by mutableStateOf("")

    var expeditions by mutableStateOf(card?.expeditions)
    var accepting by mutableStateOf(card?.acceptingStudents ?: true)

    /**
     * Without a card readiness the sliders start at 6 hours, 3 meetings and level 3; they are kept
     * as floats and rounded only in basicUpdate.
     */
    var hours by mutableFloatStateOf((card?.readiness?.hoursPerWeek ?: 6).toFloat())
    var meetings by mutableFloatStateOf((card?.readiness?.meetingFrequency ?: 3).toFloat())
    var level by mutableFloatStateOf((card?.readiness?.level ?: 3).toFloat())

    val bioFocus = FocusRequester()

    /**
     * Remembers whether the card had an age, so that clearing the field can be sent as 0 rather
     * than null.
     */
    private val hadAge = card?.age != null
    val extras = ExtrasFormState(card, isSupervisor)
    var extrasSupported by mutableStateOf(false)

    /**
     * In multi mode a code is removed only while more than one is selected, so the last one stays:
     * with [a, b], tapping b gives [a], and tapping a again keeps [a].
     */
    fun tapField(code: String) {
        when {
            // Одиночный выбор: повторное нажатие не снимает выбор.
            !manyFields -> if (fields.singleOrNull() != code) {
                fields.clear()
                fields.add(code)
            }
            code !in fields -> fields.add(code)
            fields.size > 1 -> fields.remove(code)
        }
    }

    /**
     * Removing a language also drops its level; a new language past the tenth is silently ignored.
     */
    fun toggleLanguage(code: String) {
        when {
            code in languages -> { languages.remove(code); levels.remove(code) }
            languages.size < 10 -> languages.add(code)
        }
    }

    /**
     * Choosing the level already set clears it, so the same control acts as a toggle.
     */
    fun setLevel(code: String, level: String) {
        if (levels[code] == level) levels.remove(code) else levels[code] = level
    }

    /**
     * Whitespace runs collapse to one space, so "  deep   sea " becomes "deep sea". Because the
     * full-list check runs before the duplicate check, a duplicate entered when there are already
     * 10 interests returns false.
     */
    fun addInterest(raw: String): Boolean {
        val tag = raw.trim().replace(Regex("\\s+"), " ")
        if (tag.length !in 2..40 || interests.size >= 10) return false

        // Повтор молча схлопываем, а не возвращаем false.
        if (interests.none { it.equals(tag, true) }) interests.add(tag)
        return true
    }

    fun addDraft(): Boolean = addInterest(interestDraft).also { if (it) interestDraft = "" }

    /**
     * Only an empty bio is filled, and any exception from requestFocus is swallowed so the text is
     * still set.
     */
    fun startBioPlan(plan: String) {
        if (bio.isNotBlank()) return
        bio = plan
        runCatching { bioFocus.requestFocus() }
    }

    private val ageValue: Int?
        get() = age.toIntOrNull()?.takeIf { it in ProfileRules.AGES }

    /** Первая найденная проблема формы или null. */
    fun problem(): ((Strings) -> String)? {
        // Недобавленный черновик интереса сначала пытаемся добавить.
        val draft = interestDraft.trim().takeIf { it.isNotEmpty() && !addDraft() }

        if (isCompany) {
            return when {
                companyName.trim().length < 2 -> { s -> s.needCompanyName }
                // Сфера компании хранится в headline.
                headline.trim().length < 2 -> { s -> s.needCompanySphere }
                school.trim().length < 2 -> { s -> s.needCompanyCity }
                // A rejected draft is reported as either a full list or an invalid tag.
                draft != null -> when {
                    interests.size >= 10 -> { s -> s.interestsFull(draft) }
                    else -> { s -> s.interestNotAdded(draft) }
                }
                interests.isEmpty() -> { s -> s.needCompanyDirection }
                else -> null
            }
        }

        return when {
            lastName.isBlank() || firstName.isBlank() -> { s -> s.needName }
            // Сопровождающий может оставить возраст пустым; иначе нужен допустимый возраст.
            (age.isBlank() && isSupervisor) || ageValue != null -> when {
                school.trim().length < 2 -> { s -> s.needSchool }
                headline.trim().length < 2 -> {
                    if (isSupervisor) { s -> s.needPosition } else { s -> s.needCourse }
                }
                fieldsSupported && fields.isEmpty() -> { s -> s.needFields }
                draft != null -> when {
                    interests.size >= 10 -> { s -> s.interestsFull(draft) }
                    else -> { s -> s.interestNotAdded(draft) }
                }
                interests.isEmpty() -> { s -> s.needInterest }
                expeditions == null -> { s -> s.needExpeditions }
                // When extras are on, their result, which may be null, becomes the answer.
                extrasSupported -> extras.problem()
                else -> null
            }
            else -> { s -> s.needAge }
        }
    }

    fun toUpdate(): ProfileUpdate =
        if (isCompany) {
            // The company payload sends empty name strings and sets none of the person-only
            // arguments.
            ProfileUpdate(
                lastName = "",
                firstName = "",
                middleName = "",
                school = school.trim(),
                headline = headline.trim(),
                bio = bio.trim(),
                interests = interests.toList(),
                companyName = companyName.trim(),
                website = website.trim(),
            )
        } else {
            personUpdate()
        }

    private fun personUpdate(): ProfileUpdate {
        val base = basicUpdate()
        // Extras are layered over the basic update only when supported.
        return if (extrasSupported) extras.applyTo(base) else base
    }

    private fun basicUpdate(): ProfileUpdate {
        // Supervisors send no readiness; slider values are rounded, so 5.6 hours becomes 6.
        val readiness = if (isSupervisor) null else Readiness(
            hoursPerWeek = hours.roundToInt(),
            meetingFrequency = meetings.roundToInt(),
            level = level.roundToInt(),
        )
        // Очищенный ранее указанный возраст отправляем как 0, иначе пустой возраст — null.
        val ageToSend = ageValue ?: if (hadAge && age.isBlank()) 0 else null
        // Languages are sent in ProfileRules.LANGUAGES order, and codes not in that list are
        // dropped.
        return ProfileUpdate(
            lastName = lastName.trim(),
            firstName = firstName.trim(),
            middleName = middleName.trim(),
            school = school.trim(),
            headline = headline.trim(),
            bio = bio.trim(),
            interests = interests.toList(),
            acceptingStudents = accepting,
            readiness = readiness,
            age = ageToSend,
            expeditions = expeditions,
            languages = ProfileRules.LANGUAGES.filter { it in languages },
            // Уровни есть только у языков, которые в анкете остались.
            languageLevels = if (levelsSupported) levels.filterKeys { it in languages }.toMap() else null,
            // Без множественного выбора отправляем только первое направление.
            fields = if (!fieldsSupported) {
                null
            } else {
                // Unknown codes and duplicates are removed before the single-choice trim.
                fields.filter { it in ProfileRules.FIELDS }.distinct().let {
                    if (manyFields) it else it.take(1)
                }
            },
        )
    }
}
