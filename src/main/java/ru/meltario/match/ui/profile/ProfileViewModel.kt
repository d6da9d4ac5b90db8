/*
 * Holds the profile screen's state in Compose state fields and runs each user action as a
 * Repository call launched in viewModelScope. Each action raises a busy flag, awaits a Result and,
 * on success, patches `me` locally instead of fetching it again. Outcomes go to message/isError,
 * or to loadError and photosError. User texts are stored as functions of Strings, so they are
 * turned into text in the current language only when shown. Init starts the profile load and the
 * server capability queries, and keeps a collector that reloads on questionnaire changes.
 */
package ru.meltario.match.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import ru.meltario.match.data.AvatarOptions
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.MediaKind
import ru.meltario.match.ui.guide.GuideState

/**
 * Профиль: анкета, аватар, фотогалерея, выход и удаление аккаунта.
 */
class ProfileViewModel(internal val repo: Repository) : ViewModel() {
    /** Свод о текущем пользователе (анкета, роли). */
    var me by mutableStateOf<MeResponse?>(null)
        internal set

    /** Черновик анкеты. */
    var form by mutableStateOf<ProfileFormState?>(null)
        private set
    /** Ошибка загрузки анкеты. */
    var loadError by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var saving by mutableStateOf(false)
        private set
    var photoBusy by mutableStateOf(false)
        private set
    /** Последний загружаемый аватар — видео (определяется по содержимому файла). */
    var photoIsVideo by mutableStateOf(false)
        private set
    /** Настройки аватара с сервера. */
    var avatarOptions by mutableStateOf(AvatarOptions())
        private set

    // Сообщение для пользователя; isError — признак ошибки.
    var message by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var isError by mutableStateOf(false)
        private set

    /** true, если сервер разрешает удаление аккаунта. */
    var canDeleteAccount by mutableStateOf(false)
        private set
    var deleting by mutableStateOf(false)
        private set

    /** Доступна ли фотогалерея. */
    var canHavePhotos by mutableStateOf(false)
        private set
    /** Идёт изменение фотогалереи. */
    var photosBusy by mutableStateOf(false)
        private set
    var photosError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    /** Состояние подсказок. */
    val guide = GuideState()

    /** Глобально свёрнуты ли советы. */
    val guideFolded = repo.guideFolded
    fun foldGuide(folded: Boolean) = repo.setGuideFolded(folded)

    /**
     * The five launches run independently; none waits for another, so each flag keeps its default
     * until its own reply arrives.
     */
    init {
        load()
        viewModelScope.launch { avatarOptions = repo.avatarOptions() }
        // Возможность удаления — от сервера.
        viewModelScope.launch { canDeleteAccount = repo.canDeleteAccount() }
        // Фотогалерея — только там, где сервер включил её.
        viewModelScope.launch { canHavePhotos = repo.canHavePhotos() }
        // Анкета изменилась — перегружаем. Первое значение — текущее состояние, его пропускаем.
        viewModelScope.launch {
            // The collector lives as long as viewModelScope, so every later change triggers a full
            // load().
            repo.questionnaireChanges.drop(1).collect { load() }
        }
    }

    val serverUrl: StateFlow<String> = repo.serverUrl
    val serverEditable = repo.serverEditable

    /**
     * Returns the Job so a caller can wait for the reload. On success the draft is rebuilt from
     * the server profile, replacing any unsaved edits. On failure the previous me and form stay as
     * they were.
     */
    fun load(): Job = viewModelScope.launch {
        loadError = null
        repo.me().onSuccess {
            me = it
            form = ProfileFormState(it.isSupervisor, it.profile, it.isCompany)
        }.onFailure {
            loadError = errorMsg(it)
        }
    }

    fun save() {
        // Before the first successful load there is no draft, so saving does nothing.
        val f = form ?: return
        // A validation problem is shown as an error, and no request is sent.
        f.problem()?.let { show(it, true); return }
        viewModelScope.launch {
            // The old message is cleared so it does not stay visible during the new request.
            saving = true; message = null
            repo.updateProfile(f.toUpdate()).onSuccess { prof ->
                // Первое поле сохранённой анкеты делаем текущим, если оно сменилось.
                prof.fields.firstOrNull()?.takeIf { it != repo.field.value }?.let { repo.pickField(it) }
                // If me is null it stays null; otherwise only the profile is replaced with the
                // server's copy.
                me = me?.copy(profile = prof)
                show({ it.profileSaved }, false)
            }.onFailure { show(errorMsg(it), true) }
            // Reached after either outcome, so the saving flag never stays stuck.
            saving = false
        }
    }

    fun uploadPhoto(image: ByteArray) {
        // Does nothing until me has loaded; the user id comes from that snapshot.
        val m = me ?: return
        viewModelScope.launch {
            photoBusy = true
            // Decided from the bytes before the request and left as is even if the upload fails.
            photoIsVideo = MediaKind.of(image).isVideo
            repo.uploadAvatar(m.userId, image).onSuccess { v ->
                me = m.copy(profile = m.profile?.copy(avatarVersion = v))
                show({ it.photoUpdated }, false)
            }.onFailure { show(errorMsg(it), true) }
            photoBusy = false
        }
    }

    fun removePhoto() {
        val m = me ?: return
        viewModelScope.launch {
            photoBusy = true
            repo.deleteAvatar().onSuccess {
                // A null avatarVersion marks the profile as having no avatar.
                me = m.copy(profile = m.profile?.copy(avatarVersion = null))
                show({ it.photoRemoved }, false)
            }.onFailure { show(errorMsg(it), true) }
            photoBusy = false
        }
    }

    // Фотогалерея: запрос к серверу, затем то же изменение в локальном списке фото.

    fun addPhoto(image: ByteArray) = photosChange(
        request = { repo.addPhoto(image).map { it.id } },
        change = { list, id -> list + id },
    )

    /**
     * Removes the first matching entry; for example, deleting b from [a, b, c] gives [a, c].
     */
    fun deletePhoto(id: String) = photosChange(
        request = { repo.deletePhoto(id).map { id } },
        change = { list, gone -> list - gone },
    )

    /**
     * Moves the id to the front; for example, photoFirst(c) on [a, b, c] gives [c, a, b].
     */
    fun photoFirst(id: String) = photosChange(
        request = { repo.photoFirst(id).map { id } },
        change = { list, f -> listOf(f) + (list - f) },
    )

    /**
     * The id produced by request is passed to change, which computes the new photos list stored in
     * me. If me or its profile is null, the result is dropped.
     */
    private fun photosChange(request: suspend () -> Result<String>, change: (List<String>, String) -> List<String>) {
        // Calls that arrive while the flag is set are ignored, not queued.
        if (photosBusy) return
        viewModelScope.launch {
            photosBusy = true; photosError = null
            request()
                .onSuccess { id -> me = me?.let { m -> m.copy(profile = m.profile?.let { p -> p.copy(photos = change(p.photos, id)) }) } }
                .onFailure { photosError = errorMsg(it) }
            photosBusy = false
        }
    }

    /**
     * Returns the Job so the caller can act once logout has finished.
     */
    fun logout(): Job = viewModelScope.launch {
        repo.logout()
    }

    fun deleteAccount() {
        // Repeated taps are ignored while a deletion is in progress.
        if (deleting) return
        viewModelScope.launch {
            deleting = true
            repo.deleteAccount()
                .onFailure { show(errorMsg(it), true) }
            deleting = false
        }
    }

    private fun show(text: (Strings) -> String, error: Boolean) { message = text; isError = error }
}
