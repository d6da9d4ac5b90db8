/*
 * Holds an editable job-offer draft as Compose state, seeded from an existing offer or else from
 * defaults and the passed city. Tags enter either directly through addTag or from the typed draft
 * through addDraft. problem() first tries to commit a non-empty tag draft, then checks fields in a
 * fixed order. toUpdate() reads only the tags list, so a draft still being typed is included only
 * after problem() or addDraft has run.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.OfferUpdate
import ru.meltario.match.i18n.Strings
import ru.meltario.match.jobs.OfferRules

/**
 * Черновик оффера. Поля — compose-state. Создание = пустой черновик (offer == null),
 * редактирование = из данных оффера.
 */
class OfferForm(
    val offer: OfferDto?,
    city: String = "",
    val languages: Boolean = false,        // показывать поле языка
) {
    var title by mutableStateOf(offer?.title ?: "")
    var kind by mutableStateOf(offer?.kind ?: "internship")
    var format by mutableStateOf(offer?.format ?: "office")
    /**
     * Inside this initializer, city means the constructor parameter, so a new offer starts with
     * the caller's city.
     */
    var city by mutableStateOf(offer?.city ?: city)
    var pay by mutableStateOf(offer?.pay ?: "")
    var description by mutableStateOf(offer?.description ?: "")
    val tags: SnapshotStateList<String> = mutableStateListOf<String>().apply { offer?.tags?.let { addAll(it) } }
    var tagDraft by mutableStateOf("")
    var forSchool by mutableStateOf(offer?.forSchool ?: false)
    var open by mutableStateOf(offer?.open ?: true)
    var language by mutableStateOf(offer?.language)

    /** Добавляет тег (2–40 символов, не больше 10 тегов); дубли без учёта регистра не добавляем. */
    fun addTag(raw: String): Boolean {
        // Whitespace runs collapse to single spaces, so "  Kotlin   Android " becomes "Kotlin
        // Android".
        val tag = raw.trim().replace(Regex("\\s+"), " ")
        // Once the list holds 10 tags, even a duplicate is rejected.
        if (tag.length !in 2..40 || tags.size >= 10) return false
        // A case-insensitive duplicate is skipped yet still returns true, so addDraft clears the
        // draft.
        if (tags.none { it.equals(tag, ignoreCase = true) }) tags.add(tag)
        return true
    }

    /** Неверный хвост черновика всплывёт в [problem]. */
    fun addDraft(): Boolean = addTag(tagDraft).also { if (it) tagDraft = "" }

    /** Текст первой проблемы; null — валидно. Непустой черновик тега при этом пробуем добавить. */
    fun problem(): ((Strings) -> String)? {
        val draft = tagDraft.trim().takeIf { it.isNotEmpty() }
        // This runs before any field check, so the draft is committed even when a field is
        // invalid.
        val draftRejected = draft != null && !addDraft()
        when {
            title.trim().length < OfferRules.TITLE_LENGTH.first -> return { it.needOfferTitle }
            // Remote offers skip the city check.
            format != "remote" && city.trim().length < 2 -> return { it.needOfferCity }
            description.trim().length < OfferRules.DESCRIPTION_LENGTH.first -> return { it.needOfferDescription }
            // A full list is reported separately from a draft of the wrong length.
            draftRejected && tags.size >= 10 ->
                return { it.tagsFull(draft!!) }
            draftRejected -> return { it.tagNotAdded(draft!!) }
            tags.isEmpty() -> return { it.needOfferTags }
        }
        return null
    }

    /** Поля оффера целиком. */
    fun toUpdate() = OfferUpdate(
        title = title.trim(), kind = kind, format = format, city = city.trim(),
        pay = pay.trim(), description = description.trim(), tags = tags.toList(),
        forSchool = forSchool, open = open,
        // без поля языка — null
        language = if (languages) language.orEmpty() else null,
    )
}
