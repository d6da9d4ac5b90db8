/*
 * Puts the server Api, the stored session and local settings behind one object that screens call.
 * Each request goes through call, which turns exceptions into a Result but lets cancellation
 * through. Preferences are read from settings into state flows once at construction, and every
 * setter writes them back. Signing out, adding an account, deleting one and switching server call
 * leaveCurrent and then forgetSessionData; signing in calls forgetSessionData before saving new
 * tokens. restartRealtime runs the realtime loop and the notification watchers under one job, so
 * cancelling that job stops both.
 */
package ru.meltario.match.data

import com.russhwolf.settings.Settings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.meltario.match.AppConfig
import ru.meltario.match.i18n.AppLanguage
import ru.meltario.match.i18n.Strings
import ru.meltario.match.jobs.EventRules
import ru.meltario.match.legal.LegalRules
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.media.MediaKind
import ru.meltario.match.media.decodeAvatar
import ru.meltario.match.offline.OfflineServer
import ru.meltario.match.platform.SoundIn
import ru.meltario.match.platform.SoundOut
import ru.meltario.match.platform.platformDescription

/**
 * Единая точка доступа программы к серверу: вход и аккаунты, настройки, realtime-связь и все
 * запросы [Api]. На офлайн-адресе ([ServerAddress.OFFLINE]) запросы уходят во встроенный
 * [OfflineServer], а realtime — в его демо-связь.
 */
class Repository(
    private val config: AppConfig,
    internal val session: Session,
    private val settings: Settings,
    private val offline: OfflineServer,
    openMic: suspend (Int, Boolean, (ShortArray) -> Unit) -> SoundIn,
    openOut: (Int, Boolean) -> SoundOut?,
    rtc: RtcEngine?,
    val notifier: Notifier,
) {
    /**
     * SupervisorJob keeps a failed realtime job from cancelling the scope, so a later
     * restartRealtime can launch into it again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val devTools: Boolean get() = config.devTools
    val serverEditable: Boolean get() = config.serverEditable
    val downloadsPage: String? get() = config.downloadsPage

    /**
     * A saved address is used only when the config allows editing the server. Otherwise, or when
     * nothing is saved, the default server is used, even if an old value stays in settings.
     */
    private val _serverUrl = MutableStateFlow(
        settings.getStringOrNull(KEY_SERVER)?.takeIf { config.serverEditable } ?: config.defaultServer,
    )
    val serverUrl: StateFlow<String> = _serverUrl.asStateFlow()

    /**
     * Assigned only here and in switchServer, which closes the old instance before building the
     * new one.
     */
    internal var api: Api = newApi(_serverUrl.value)
        private set

    /**
     * For the offline address, requests go to the built-in offline server's engine; any other
     * address passes null for the engine.
     */
    private fun newApi(url: String) =
        Api(url, session, if (ServerAddress.isOffline(url)) offline::engine else null)

    /**
     * connect reads the current address each time it runs, so a reconnect after switchServer goes
     * to the new server. When offline, it hands the current access token, or null without a
     * session, to the demo link. renewSession refreshes tokens and then drops Api's cached copies.
     */
    val realtime: RealtimeClient = RealtimeClient(
        connect = {
            val url = _serverUrl.value
            if (ServerAddress.isOffline(url)) offline.realtime(session.current()?.accessToken)
            else api.realtime(realtime.features)
        },
        renewSession = { api.refresh(null); api.forgetCachedTokens() },
        openMic = openMic,
        openOut = openOut,
        rtc = rtc,
    )
    /**
     * Parent of the realtime and notification coroutines. It is null before the first start and
     * after leaveCurrent.
     */
    private var realtimeJob: Job? = null

    val loggedIn: StateFlow<Boolean?> get() = session.loggedIn
    val sessionEpochs: StateFlow<Int> get() = session.epochs
    val sessionEpoch: Int get() = session.epoch

    /**
     * Saved accounts other than the current one. enter removes the account just signed into, and
     * rememberCurrent adds the current account before it is left.
     */
    internal val _accounts = MutableStateFlow<List<SavedAccount>>(emptyList())
    val accounts: StateFlow<List<SavedAccount>> = _accounts.asStateFlow()

    /**
     * An unknown or missing tag falls back to the default language; theme and font below match
     * stored enum names the same way, with their own defaults.
     */
    private val _language =
        MutableStateFlow(AppLanguage.fromTag(settings.getStringOrNull(KEY_LANGUAGE)) ?: AppLanguage.DEFAULT)
    val language: StateFlow<AppLanguage> = _language.asStateFlow()
    private val _theme =
        MutableStateFlow(AppTheme.entries.firstOrNull { it.name == settings.getStringOrNull(KEY_THEME) } ?: AppTheme.DEFAULT)
    val theme: StateFlow<AppTheme> = _theme.asStateFlow()
    private val _font =
        MutableStateFlow(AppFont.entries.firstOrNull { it.name == settings.getStringOrNull(KEY_FONT) } ?: AppFont.STANDARD)
    val font: StateFlow<AppFont> = _font.asStateFlow()

    /**
     * Null until pickField is first called; the chosen code is kept across restarts.
     */
    private val _field = MutableStateFlow(settings.getStringOrNull(KEY_FIELD))
    val field: StateFlow<String?> = _field.asStateFlow()

    /**
     * Set from each successful me() and cleared by forgetSessionData; refreshReminders does
     * nothing unless it equals STUDENT.
     */
    private val _role = MutableStateFlow<String?>(null)
    val role: StateFlow<String?> = _role.asStateFlow()

    /**
     * Null means not loaded in this session, which lets refreshAchievements tell a first load from
     * a later one.
     */
    private val _achievements = MutableStateFlow<List<AchievementDto>?>(null)
    val achievements: StateFlow<List<AchievementDto>?> = _achievements.asStateFlow()

    /** Ids of achievements earned since the list was last read. */
    private val _newAchievements = MutableSharedFlow<String>(extraBufferCapacity = 16)
    /**
     * There is no replay, so ids emitted while nobody collects are lost. A slow collector gets at
     * most 16 buffered ids; beyond that, tryEmit drops the rest.
     */
    val newAchievements: SharedFlow<String> = _newAchievements.asSharedFlow()

    /** Растёт при каждой отправке анкеты; экраны перечитывают данные. */
    private val _questionnaireChanges = MutableStateFlow(0)
    val questionnaireChanges: StateFlow<Int> = _questionnaireChanges.asStateFlow()

    /** Растёт после своих действий, что меняют счётчики меню и список чатов. */
    private val _changes = MutableStateFlow(0)
    val changes: StateFlow<Int> = _changes.asStateFlow()

    /**
     * Holds a function of the strings rather than ready text, so the notice is worded in whatever
     * language is active when it is shown.
     */
    internal val _notice = MutableStateFlow<((Strings) -> String)?>(null)
    val notice: StateFlow<((Strings) -> String)?> = _notice.asStateFlow()

    /**
     * A newer request replaces one not yet handled; it stays pending until openRequestHandled or
     * forgetSessionData clears it.
     */
    private val _openRequest = MutableStateFlow<OpenRequest?>(null)
    val openRequest: StateFlow<OpenRequest?> = _openRequest.asStateFlow()

    /**
     * Starts true; while it is true, notifications() posts no message or call notifications.
     */
    internal val _appVisible = MutableStateFlow(true)
    val appVisible: StateFlow<Boolean> = _appVisible.asStateFlow()

    /**
     * Read once from settings, on by default; start() checks it before subscribing, and each
     * notification checks it before posting.
     */
    internal val _notificationsOn = MutableStateFlow(settings.getBoolean(KEY_NOTIFICATIONS, true))

    private val _guideFolded = MutableStateFlow(settings.getBoolean(KEY_GUIDE_FOLDED, false))
    val guideFolded: StateFlow<Boolean> = _guideFolded.asStateFlow()

    /**
     * Read from and written to settings on every access, with 1.0 as default; no flow exists, so
     * nobody is told of a change.
     */
    var voiceSpeed: Double
        get() = settings.getDouble(KEY_VOICE_SPEED, 1.0)
        set(value) = settings.putDouble(KEY_VOICE_SPEED, value)

    /**
     * Null until server-info answers successfully; switchServer resets it so the new server is
     * asked again.
     */
    private var serverFeatures: List<String>? = null

    /** Скачанные файлы чатов и разобранные картинки. */
    private val files = LruCache<String, ByteArray>(FILE_CACHE_BYTES) { it.size.toLong() }
    /**
     * Each cache weighs its entries with the given lambda, byte length for files and the image's
     * weight for pictures, against the companion limits; forgetSessionData clears both.
     */
    private val pictures = LruCache<String, AvatarImage>(PICTURE_CACHE_BYTES) { it.weight }

    /**
     * Any Exception from the block becomes a failed Result, so callers get errors as values.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ── start, settings, app state ─────────────────────────────────────────

    suspend fun start() {
        // Accounts are loaded first. With a saved session, the profile is fetched, realtime
        // starts, and notifications are set up again if they are on; without one, nothing more
        // runs.
        _accounts.value = session.accounts()
        session.load()
        if (session.current() != null) {
            // The result is ignored: if me() fails, role stays null, yet realtime still starts.
            me()
            restartRealtime()
            if (_notificationsOn.value) subscribePushOnStart(this)
        }
    }

    /**
     * This setter and the ones below store to settings before updating the flow, so the choice
     * survives a restart.
     */
    fun pickField(code: String) {
        settings.putString(KEY_FIELD, code)
        _field.value = code
    }

    fun setLanguage(language: AppLanguage) {
        settings.putString(KEY_LANGUAGE, language.tag)
        _language.value = language
    }

    fun setTheme(theme: AppTheme) {
        settings.putString(KEY_THEME, theme.name)
        _theme.value = theme
    }

    fun setFont(font: AppFont) {
        settings.putString(KEY_FONT, font.name)
        _font.value = font
    }

    fun setGuideFolded(folded: Boolean) {
        settings.putBoolean(KEY_GUIDE_FOLDED, folded)
        _guideFolded.value = folded
    }

    fun setAppVisible(visible: Boolean) {
        _appVisible.value = visible
    }

    fun showNotice(text: (Strings) -> String) {
        _notice.value = text
    }

    fun requestOpen(request: OpenRequest) {
        _openRequest.value = request
    }

    fun openRequestHandled() {
        _openRequest.value = null
    }

    /** Возможности сервера (server-info); пустой список, пока сервер не ответил. */
    suspend fun features(): List<String> = serverFeatures
        ?: (call { api.serverInfo() }.getOrNull()?.features?.also { serverFeatures = it } ?: emptyList())

    /**
     * Goes through features(), so while the server has not answered, every check returns false and
     * makes another server-info request.
     */
    suspend fun has(feature: String): Boolean = feature in features()

    /**
     * A null url forgets the saved address and returns to the default. The session is left and
     * cleared before the old Api is closed, and the new Api is in place before serverUrl changes,
     * so anything reacting to the new address finds the matching Api.
     */
    suspend fun switchServer(url: String?) {
        val target = url ?: config.defaultServer
        if (url == null) settings.remove(KEY_SERVER) else settings.putString(KEY_SERVER, url)
        leaveCurrent()
        forgetSessionData()
        serverFeatures = null
        api.close()
        api = newApi(target)
        _serverUrl.value = target
    }

    suspend fun resetOfflineDemo() {
        offline.reset()
    }

    // ── realtime and notifications ─────────────────────────────────────────

    internal fun restartRealtime() {
        // The previous job is cancelled first, so calling this again replaces the running loops
        // instead of adding more.
        realtimeJob?.cancel()
        // Both children sit under one ordinary job: a failure in either cancels both, while the
        // SupervisorJob keeps the scope usable for the next restart.
        realtimeJob = scope.launch {
            launch { runRealtime(this@Repository) }
            launch { restartNotifications(this@Repository) }
        }
    }

    /** Следит за событиями, групповыми и личными звонками и сообщениями, пока идёт сессия. */
    suspend fun notifications(): Unit = coroutineScope {
        // Every watcher is a child of coroutineScope, so notifications() returns only when all of
        // them end, and cancelling the caller stops all of them.
        launch { watchEvents(this@Repository) }
        launch { watchRingCalls(this@Repository) }
        launch {
            // Messages without an author are skipped, and so is every message while notifications
            // are off or the app is visible.
            realtime.messages.collect { m ->
                val from = m.from ?: return@collect
                if (!_notificationsOn.value || _appVisible.value) return@collect
                // Blank or missing text falls back to a localized label for the kind, and text is
                // assumed when the kind is missing.
                val text = m.text?.takeIf { it.isNotBlank() } ?: language.value.strings.messageKind(m.kind ?: "text")
                notifier.message(m.matchId, from, from.name, text, m.title)
            }
        }
        launch {
            // Remembers the call id already notified, so repeated emissions for the same ringing
            // call do not post it twice.
            var shown: String? = null
            realtime.call.collect { c ->
                val ringing = c?.takeIf { !it.outgoing && it.phase == CallPhase.RINGING }
                // If the app is visible, shown stays unchanged, so a later emission of the same
                // call while the app is hidden can still post it.
                if (ringing != null && shown != ringing.callId && _notificationsOn.value && !_appVisible.value) {
                    shown = ringing.callId
                    val s = language.value.strings
                    notifier.incomingCall(
                        callId = ringing.callId.orEmpty(), matchId = ringing.matchId, from = ringing.peer,
                        video = ringing.video, title = ringing.peer.name,
                        text = if (ringing.video) s.incomingVideoCall else s.incomingCall,
                    )
                } else if (ringing == null && shown != null) {
                    // Example: call A rings while the app is hidden, so shown becomes A. When A is
                    // answered, ringing becomes null, cancelCall runs once and shown is reset. A
                    // ring that was never shown cancels nothing.
                    shown = null
                    notifier.cancelCall()
                }
            }
        }
        // Reminders are rebuilt once when watching starts.
        launch { refreshReminders() }
    }

    /** Уведомления разрешены: на десктопе они приходят по realtime-связи, пока программа работает. */
    suspend fun subscribePush() {
        // Persisting the flag lets start() turn notifications on again after a restart.
        settings.putBoolean(KEY_NOTIFICATIONS, true)
        _notificationsOn.value = true
    }

    /** Напоминания о событиях, на которые записан студент: за сутки и за час до начала. */
    suspend fun refreshReminders() {
        // Other roles, and a failure to load events, leave the current reminder set untouched,
        // because the method returns before replacing it.
        if (_role.value != "STUDENT") return
        val events = call { api.events() }.getOrNull() ?: return
        val s = language.value.strings
        // Each event the student is signed up for, with a seat and not cancelled, gives one
        // reminder per offset, due at startsAt minus that offset. For example, a one-hour offset
        // on a 10:00 start fires at 9:00. The list replaces the whole previous set.
        notifier.reminders(
            events.filter { it.signedUp && !it.waiting && !it.cancelled }.flatMap { e ->
                EventRules.REMINDERS_MS.map { ahead ->
                    Reminder(e.id, e.startsAt - ahead, e.title, s.reminderText(ahead, e.startsAt))
                }
            },
        )
    }

    // ── sign-in and accounts ───────────────────────────────────────────────

    suspend fun testAccounts(): TestAccountsResponse? = call { api.testAccounts() }.getOrNull()

    /**
     * False both when the server lacks the captcha feature and when it has not answered yet.
     */
    suspend fun needsCaptcha(): Boolean = has("captcha")

    suspend fun captcha(): Result<CaptchaChallenge> = call { api.captcha() }

    suspend fun requestCode(email: String, captcha: CaptchaAnswer? = null): Result<Unit> =
        call { api.requestCode(email, captcha) }

    /**
     * Tokens are saved only after verify succeeds; a failure in verify or in enter comes back as a
     * failed Result.
     */
    suspend fun signIn(email: String, code: String): Result<Unit> = call { enter(api.verify(email, code)) }

    suspend fun staffLogin(login: String, password: String): Result<Unit> =
        call { enter(api.staffLogin(login, password)) }

    suspend fun register(
        email: String,
        code: String,
        role: String,
        profile: ProfileUpdate,
        photo: ByteArray?,
        answers: QuestionnaireAnswers?,
        photoSignature: String?,
        guardianConsent: Boolean,
    ): Result<Unit> = call {
        // The request carries the LegalRules edition and the guardian consent flag along with the
        // profile and answers.
        val tokens = api.register(
            RegisterRequest(email, code, role, profile, answers, LegalRules.EDITION, guardianConsent),
        )
        enter(tokens)
        // The account exists by now, so a failed avatar upload does not undo the registration.
        if (photo != null) call { api.uploadAvatar(photo, photoSignature) }
    }

    /**
     * Data from the previous session is cleared before the new tokens are saved, so nothing cached
     * for another user stays. Realtime restarts last, after the role has been fetched.
     */
    private suspend fun enter(tokens: TokenResponse) {
        forgetSessionData()
        session.save(tokens)
        api.forgetCachedTokens()
        // The account signed in to is the current one now, no longer one of the saved others.
        me().onSuccess { current -> keepAccounts(_accounts.value.filterNot { it.userId == current.userId }) }
        restartRealtime()
    }

    /**
     * The server logout is attempted with the current refresh token, and a failure there is
     * ignored; the local session is cleared either way.
     */
    suspend fun logout() {
        session.current()?.let { current -> call { api.logout(current.refreshToken) } }
        leaveCurrent()
        forgetSessionData()
    }

    suspend fun switchAccount(account: SavedAccount): Result<Unit> = call { renewAndSwitch(account) }

    /** Запоминает текущий аккаунт и выходит из него: можно войти ещё в один. */
    suspend fun addAnotherAccount(): Result<Unit> = call {
        // The current account is saved while its tokens are still held. If rememberCurrent throws,
        // call stops before leaveCurrent, and the session is kept.
        rememberCurrent()
        leaveCurrent()
        forgetSessionData()
    }

    suspend fun forgetAccount(account: SavedAccount) {
        // Dropped locally first, so the account disappears even if the server logout fails; that
        // failure is ignored.
        keepAccounts(_accounts.value.filterNot { it.userId == account.userId })
        call { api.logout(account.refreshToken) }
    }

    /**
     * Updates the flow first, then the session's stored list.
     */
    internal suspend fun keepAccounts(accounts: List<SavedAccount>) {
        _accounts.value = accounts
        session.keepAccounts(accounts)
    }

    internal suspend fun rememberCurrent() {
        // Does nothing without a current session; the profile is fetched fresh, and a failure
        // there throws to the caller.
        val tokens = session.current() ?: return
        val me = api.me()
        // Staff display name comes first, then company name, then full name; a blank full name
        // falls back to first name. For example, a profile with no company and full name "  " gets
        // its first name.
        val name = me.staff?.displayName ?: me.profile?.let { p -> p.companyName ?: p.fullName.ifBlank { p.firstName } }
        val saved = SavedAccount(
            me.userId, name.orEmpty(), me.staff?.login ?: me.email, me.role, tokens.accessToken, tokens.refreshToken,
        )
        // An older entry for the same user is replaced, and the fresh one goes to the end of the
        // list.
        keepAccounts(_accounts.value.filterNot { it.userId == me.userId } + saved)
    }

    internal suspend fun leaveCurrent() {
        // Realtime is stopped before the session and Api's cached tokens are cleared. No logout
        // request is sent here; logout sends one before calling this.
        realtimeJob?.cancel()
        realtimeJob = null
        session.clear()
        api.forgetCachedTokens()
    }

    /**
     * Clears in-memory per-user state only; settings such as language, theme and the saved
     * accounts are kept.
     */
    internal fun forgetSessionData() {
        _role.value = null
        _achievements.value = null
        _openRequest.value = null
        _notice.value = null
        files.clear()
        pictures.clear()
    }

    internal fun setRole(role: String?) {
        _role.value = role
    }

    // ── profile ────────────────────────────────────────────────────────────

    suspend fun me(): Result<MeResponse> = call { api.me() }.onSuccess { _role.value = it.role }

    /**
     * Fails with profile_incomplete when me() succeeds without a profile; a failed me() passes its
     * own error through.
     */
    suspend fun myCompany(): Result<ProfileCard> =
        me().mapCatching { it.profile ?: throw AppError("profile_incomplete") }

    suspend fun updateProfile(body: ProfileUpdate): Result<ProfileCard> = call { api.updateProfile(body) }

    /** Видео сначала проходит обработку на сервере, затем уходит с его подписью. */
    suspend fun uploadAvatar(userId: String, image: ByteArray): Result<Long> = call {
        // Anything that is not video gets no preview step, so the raw bytes go up with a null
        // signature. The result is the new avatar version.
        val signed = if (MediaKind.of(image).isVideo) api.avatarPreview(image) else null
        api.uploadAvatar(signed?.image ?: image, signed?.signature).avatarVersion
    }

    suspend fun deleteAvatar(): Result<Unit> = call { api.deleteAvatar() }

    /**
     * A failure yields default AvatarOptions instead of an error.
     */
    suspend fun avatarOptions(): AvatarOptions = call { api.avatarOptions() }.getOrNull() ?: AvatarOptions()

    suspend fun previewVideo(video: ByteArray): Result<SignedAvatar> = call { api.avatarPreview(video) }

    suspend fun addPhoto(image: ByteArray): Result<PhotoResponse> = call { api.addPhoto(image) }

    suspend fun deletePhoto(id: String): Result<Unit> = call { api.deletePhoto(id) }

    suspend fun photoFirst(id: String): Result<Unit> = call { api.photoFirst(id) }

    suspend fun canHavePhotos(): Boolean = has("photos")

    /**
     * Both questionnaire submissions bump questionnaireChanges, and only when they succeed.
     */
    suspend fun submitQuestionnaire(answers: QuestionnaireAnswers): Result<PortraitDto> =
        call { api.submitQuestionnaire(answers) }.onSuccess { _questionnaireChanges.value += 1 }

    suspend fun submitStudentQuestionnaire(answers: QuestionnaireAnswers): Result<StudentPortraitDto> =
        call { api.submitStudentQuestionnaire(answers) }.onSuccess { _questionnaireChanges.value += 1 }

    suspend fun refreshAchievements() {
        // Skipped when the server lacks the feature or has not answered.
        if (!has("achievements")) return
        call { api.achievements() }.onSuccess { list ->
            val known = _achievements.value?.map { it.id }?.toSet()
            _achievements.value = list
            if (known != null) list.filter { it.id !in known }.forEach { _newAchievements.tryEmit(it.id) }
        }
    }

    suspend fun canDeleteAccount(): Boolean = has("delete-account")

    /**
     * The local session is cleared only after the server accepts the deletion; a failure leaves
     * the user signed in.
     */
    suspend fun deleteAccount(): Result<Unit> = call {
        api.deleteAccount()
        leaveCurrent()
        forgetSessionData()
    }

    // ── discover, likes, profiles ──────────────────────────────────────────

    suspend fun discover(): Result<List<ProfileCard>> = call { api.discover() }

    /**
     * A successful swipe bumps changes so menu counters and chat lists reload.
     */
    suspend fun swipe(userId: String, like: Boolean): Result<SwipeResponse> =
        call { api.swipe(SwipeRequest(userId, like)) }.onSuccess { _changes.value += 1 }

    suspend fun resetDiscover(): Result<ResetResponse> = call { api.resetDiscover() }

    suspend fun likes(): Result<LikesResponse> = call { api.likes() }

    suspend fun matches(): Result<List<MatchSummary>> = call { api.matches() }

    suspend fun profile(userId: String): Result<ProfileCard> = call { api.profile(userId) }

    /**
     * The prefixes photo:, avatar: and chat: keep three kinds of image apart in the one picture
     * cache.
     */
    fun cachedPhoto(id: String): AvatarImage? = pictures["photo:$id"]

    /** The avatar of [userId] at [version]; a new version is fetched anew. */
    suspend fun avatar(userId: String, version: Long): AvatarImage? = pictures["avatar:$userId:$version"]
        ?: call { api.avatar(userId) }.getOrNull()?.let { decodeAvatar(it) }?.also { pictures["avatar:$userId:$version"] = it }

    /**
     * When the fetch or the decode fails, the result is null and nothing is cached, so the next
     * call tries again; avatar behaves the same way.
     */
    suspend fun photo(id: String): AvatarImage? = cachedPhoto(id)
        ?: call { api.photo(id) }.getOrNull()?.let { decodeAvatar(it) }?.also { pictures["photo:$id"] = it }

    // ── chats ──────────────────────────────────────────────────────────────

    suspend fun messages(chat: String, after: Long?, before: Long? = null): Result<List<MessageDto>> =
        call { api.messages(chat, after, before) }

    suspend fun send(chat: String, text: String): Result<MessageDto> = call { api.sendMessage(chat, text) }

    /** [onProgress] получает долю отправленного, от 0 до 1. */
    suspend fun sendFile(chat: String, file: ByteArray, onProgress: (Float) -> Unit): Result<SentFile> =
        call { api.sendFile(chat, file, async = true) { sent, total -> onProgress(sent.toFloat() / total.coerceAtLeast(1)) } }

    suspend fun upload(id: String): Result<UploadDto> = call { api.upload(id) }

    /**
     * Bumps changes only after success, so unread counters refresh.
     */
    suspend fun markRead(chat: String, upTo: Long): Result<Unit> = call { api.markRead(chat, upTo) }.onSuccess { _changes.value += 1 }

    suspend fun chatState(chat: String): Result<ChatStateDto> = call { api.chatState(chat) }

    suspend fun chatOptions(): ChatOptions? = call { api.chatOptions() }.getOrNull()

    suspend fun chatFile(id: String, cache: Boolean = true): Result<ByteArray> {
        // Always uses the full-file key id:false, the same entry chatPicture fills for non-preview
        // bytes. With cache false, a cached copy is still returned, but a fresh download is not
        // stored.
        files["$id:false"]?.let { return Result.success(it) }
        return call { api.chatFile(id, false) }.onSuccess { if (cache) files["$id:false"] = it }
    }

    fun cachedChatPicture(id: String, preview: Boolean): AvatarImage? = pictures["chat:$id:$preview"]

    /**
     * Looks in two caches: the decoded image under chat:id:preview, then the raw bytes under
     * id:preview, and only then asks the server. Raw bytes stay cached even when decoding fails
     * with unsupported_media, and no picture is stored then.
     */
    suspend fun chatPicture(id: String, preview: Boolean): Result<AvatarImage> {
        cachedChatPicture(id, preview)?.let { return Result.success(it) }
        return call {
            val bytes = files["$id:$preview"] ?: api.chatFile(id, preview).also { files["$id:$preview"] = it }
            decodeAvatar(bytes) ?: throw AppError("unsupported_media")
        }.onSuccess { pictures["chat:$id:$preview"] = it }
    }

    /** Адрес файла и токен для потокового видео; null без входа. */
    suspend fun videoStream(id: String): Pair<String, String>? = api.accessToken()?.let { api.fileUrl(id) to it }

    suspend fun deleteMessage(chat: String, messageId: Long): Result<Unit> =
        call { api.deleteMessage(chat, messageId) }

    suspend fun transcript(fileId: String): Result<String> = call { api.transcript(fileId) }

    suspend fun report(userId: String, reason: String, messageId: Long? = null): Result<Unit> =
        call { reportUser(this, messageId, userId, reason) }

    suspend fun unmatch(matchId: String): Result<Unit> = call { api.unmatch(matchId) }

    suspend fun groups(): Result<List<GroupSummary>> = call { api.groups() }

    suspend fun group(id: String): Result<GroupDto> = call { api.group(id) }

    suspend fun createGroup(title: String, members: List<String>): Result<GroupDto> =
        call { api.createGroup(title, members) }

    /**
     * Unlike createGroup, this throws the failure instead of returning it.
     */
    suspend fun openGroup(members: List<String>, title: String): GroupDto = createGroup(title, members).getOrThrow()

    suspend fun renameGroup(id: String, title: String): Result<GroupDto> = call { api.renameGroup(id, title) }

    suspend fun addGroupMembers(id: String, userIds: List<String>): Result<GroupDto> =
        call { api.addGroupMembers(id, userIds) }

    suspend fun removeGroupMember(id: String, userId: String): Result<GroupDto> =
        call { api.removeGroupMember(id, userId) }

    suspend fun leaveGroup(id: String): Result<Unit> = call { api.leaveGroup(id) }

    suspend fun deleteGroup(id: String): Result<Unit> = call { api.deleteGroup(id) }

    // ── jobs and events ────────────────────────────────────────────────────

    suspend fun offers(): Result<List<OfferDto>> = call { api.offers() }

    suspend fun apply(offerId: String, letter: String): Result<MyApplication> = call { api.apply(offerId, letter) }

    suspend fun withdraw(offerId: String): Result<Unit> = call { api.withdraw(offerId) }

    suspend fun myOffers(): Result<List<OfferDto>> = call { api.myOffers() }

    suspend fun createOffer(body: OfferUpdate): Result<OfferDto> = call { api.createOffer(body) }

    suspend fun updateOffer(id: String, body: OfferUpdate): Result<OfferDto> = call { api.updateOffer(id, body) }

    suspend fun deleteOffer(id: String): Result<Unit> = call { api.deleteOffer(id) }

    suspend fun applications(offerId: String): Result<List<ApplicationDto>> = call { api.applications(offerId) }

    suspend fun invite(offerId: String, studentId: String): Result<InviteResponse> =
        call { api.invite(offerId, studentId) }

    suspend fun decline(offerId: String, studentId: String): Result<Unit> = call { api.decline(offerId, studentId) }

    suspend fun events(): Result<List<EventDto>> = call { api.events() }

    /**
     * Reminders are rebuilt after a successful signup here and after a cancellation below, since
     * either changes which events qualify.
     */
    suspend fun signUp(id: String, waitlist: Boolean = false): Result<EventDto> =
        call { api.signUp(id, waitlist) }.onSuccess { refreshReminders() }

    suspend fun cancelSignup(id: String): Result<EventDto> =
        call { api.cancelSignup(id) }.onSuccess { refreshReminders() }

    suspend fun myEvents(): Result<List<EventDto>> = call { api.myEvents() }

    suspend fun createEvent(body: EventUpdate): Result<EventDto> = call { api.createEvent(body) }

    suspend fun updateEvent(id: String, body: EventUpdate): Result<EventDto> = call { api.updateEvent(id, body) }

    suspend fun deleteEvent(id: String): Result<Unit> = call { api.deleteEvent(id) }

    suspend fun eventSignups(id: String): Result<List<EventSignupDto>> = call { api.eventSignups(id) }

    suspend fun postEventNews(id: String, text: String): Result<EventNewsDto> = call { api.postEventNews(id, text) }

    // ── bug reports ────────────────────────────────────────────────────────

    suspend fun canReportBugs(): Boolean = has("bug-reports")

    /**
     * The platform description is sent along with the text.
     */
    suspend fun reportBug(text: String): Result<Unit> =
        call { api.bugReport(BugReportRequest(text, platformDescription)) }

    // ── staff ──────────────────────────────────────────────────────────────

    suspend fun changePassword(current: String, fresh: String): Result<Unit> =
        call { api.changePassword(current, fresh) }

    suspend fun updateStaffAccount(displayName: String, login: String, password: String?): Result<StaffInfo> =
        call { api.updateStaffAccount(StaffAccountUpdate(displayName, login, password)) }

    suspend fun canEditStaffAccount(): Boolean = has("staff-account")

    suspend fun adminOverview(): Result<AdminOverview> = call { api.adminOverview() }

    suspend fun adminCompanies(status: String?): Result<List<AdminUserDto>> = call { api.adminCompanies(status) }

    /**
     * pendingOnly maps to the status filter pending; false sends no filter.
     */
    suspend fun adminCompanies(pendingOnly: Boolean): Result<List<AdminUserDto>> =
        adminCompanies(if (pendingOnly) "pending" else null)

    /**
     * Approvals, rejections and resolved reports or bug reports bump changes so menu counters
     * refresh.
     */
    suspend fun approveCompany(id: String): Result<AdminUserDto> = call { api.approveCompany(id) }.onSuccess { _changes.value += 1 }

    suspend fun rejectCompany(id: String, note: String): Result<AdminUserDto> = call { api.rejectCompany(id, note) }.onSuccess { _changes.value += 1 }

    suspend fun adminReports(all: Boolean): Result<List<AdminReportDto>> = call { api.adminReports(all) }

    suspend fun reportFile(reportId: Long, preview: Boolean): Result<ByteArray> =
        call { api.reportFile(reportId, preview) }

    suspend fun resolveReport(id: Long, action: String): Result<Unit> = call { api.resolveReport(id, action) }.onSuccess { _changes.value += 1 }

    suspend fun adminUsers(query: String?, role: String?): Result<List<AdminUserDto>> =
        call { api.adminUsers(query, role) }

    suspend fun adminUser(id: String): Result<AdminUserDto> = call { api.adminUser(id) }

    suspend fun setBlocked(id: String, blocked: Boolean): Result<AdminUserDto> = call { api.setBlocked(id, blocked) }

    suspend fun adminEditProfile(id: String, body: ProfileUpdate): Result<AdminUserDto> =
        call { api.adminEditProfile(id, body) }

    suspend fun staffAccounts(): Result<List<StaffAccountDto>> = call { api.staffAccounts() }

    suspend fun adminStaff(): Result<List<StaffAccountDto>> = staffAccounts()

    suspend fun createModerator(login: String, displayName: String, password: String): Result<StaffAccountDto> =
        call { api.createModerator(NewModeratorRequest(login, displayName, password)) }

    suspend fun setStaffPassword(id: String, password: String): Result<Unit> = call { api.setStaffPassword(id, password) }

    suspend fun dismissModerator(id: String): Result<Unit> = call { api.dismissModerator(id) }

    suspend fun bugReports(all: Boolean): Result<List<BugReportDto>> = call { api.bugReports(all) }

    /**
     * Asks for the open list (all = false); allBugReports asks for every report.
     */
    suspend fun adminBugReports(): Result<List<BugReportDto>> = bugReports(all = false)

    suspend fun allBugReports(): Result<List<BugReportDto>> = bugReports(all = true)

    suspend fun resolveBugReport(id: Long, open: Boolean): Result<Unit> = call { api.resolveBugReport(id, open) }.onSuccess { _changes.value += 1 }

    suspend fun adminChat(after: Long?): Result<List<StaffMessageDto>> = call { api.adminChat(after) }

    suspend fun postAdminChat(text: String): Result<StaffMessageDto> = call { api.postAdminChat(text) }

    /**
     * Settings keys: renaming one orphans any value saved under the old key.
     */
    private companion object {
        const val KEY_SERVER = "server_url"
        const val KEY_LANGUAGE = "language"
        const val KEY_THEME = "theme"
        const val KEY_FONT = "font"
        const val KEY_FIELD = "field"
        const val KEY_NOTIFICATIONS = "notifications_on"
        const val KEY_GUIDE_FOLDED = "guide_folded"
        const val KEY_VOICE_SPEED = "voice_speed"
        /**
         * Limits in bytes: 64 MiB of raw files and 128 MiB of picture weight.
         */
        const val FILE_CACHE_BYTES = 64L * 1024 * 1024
        const val PICTURE_CACHE_BYTES = 128L * 1024 * 1024
    }
}
