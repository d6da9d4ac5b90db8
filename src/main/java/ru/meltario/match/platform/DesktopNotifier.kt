package ru.meltario.match.platform

import com.russhwolf.settings.Settings

import java.awt.SystemTray
import java.awt.TrayIcon

import javax.imageio.ImageIO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import ru.meltario.match.data.CallPeer
import ru.meltario.match.data.Notifier
import ru.meltario.match.data.Reminder
import ru.meltario.match.data.playChime

/**
 * Уведомления на десктопе: всплывающие сообщения системного трея, а там, где трея нет, на Linux —
 * notify-send.
 *
 * Напоминания о событиях ставятся через [reminders] и срабатывают, только пока программа открыта.
 * Список сохраняется в settings и заново ставится при запуске.
 *
 * Нажатие на значок трея отдаётся наверх через [onAttention] и [onOpen] с последним чатом или событием.
 */
class DesktopNotifier(private val settings: Settings) : Notifier {
    /**
     * SupervisorJob keeps one failed chime or reminder from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val json = Json { ignoreUnknownKeys = true }
    private var reminderJobs: List<Job> = emptyList()

    var onAttention: () -> Unit = {}

    /** Вызывается по нажатию на значок трея с последним чатом или событием. Оба null, пока ничего не приходило. */
    var onOpen: (chat: String?, event: String?) -> Unit = { _, _ -> }

    @Volatile
    private var lastChat: String? = null

    @Volatile
    private var lastEvent: String? = null

    /** Иконка в трее одна, её заводит первый же показ. null там, где трея или значка нет. */
    private val tray: TrayIcon? by lazy {
        // Any failure creating the tray icon yields null, and show falls back to notify-send.
        runCatching {
            if (!SystemTray.isSupported()) return@runCatching null
            val iconImage = Thread.currentThread().contextClassLoader
                .getResourceAsStream("app-icon.png")
                ?.use(ImageIO::read) ?: return@runCatching null
            TrayIcon(iconImage, "Studiosus").apply {
                isImageAutoSize = true
                // Нажатие на значок выводит окно вперёд и открывает то, что пришло последним: чат или событие.
                addActionListener { onAttention(); onOpen(lastChat, lastEvent) }
                // Adding to the system tray is the last step, so a missing icon never leaves a
                // half-built entry.
                SystemTray.getSystemTray().add(this)
            }
        }.getOrNull()
    }

    init {
        // Напоминания хранятся в settings и переживают перезапуск. Прошедшие отсеивает schedule.
        settings.getStringOrNull(KEY_REMINDERS)?.let {
            // Corrupt or incompatible stored JSON is ignored and no reminders are scheduled.
            runCatching { json.decodeFromString(ListSerializer(Reminder.serializer()), it) }.getOrNull()
        }?.let(::schedule)
    }

    override fun message(chat: String, from: CallPeer, title: String, text: String, group: String?) {
        // Chat and event are exclusive: each notification clears the other so a tray click opens
        // only the latest.
        lastChat = chat
        lastEvent = null
        // Трей в любом случае показывает сообщение, вся разница только в том, как подписан источник.
        if (group != null) show(group, "$title: $text") else show(title, text)
        chime()
    }

    override fun cancelChat(chat: String) = Unit // в трее у сообщения нет хранимой карточки, гасить нечего

    override fun incomingCall(
        callId: String,
        matchId: String,
        from: CallPeer,
        video: Boolean,
        title: String,
        text: String,
    ) {
        // Нажатие на значок после звонка ведёт в чат собеседника.
        lastChat = matchId
        lastEvent = null
        show(title, text)
        // Трей не умеет держать звонок на экране до ответа, поэтому окно выводится вперёд.
        onAttention()
    }

    override fun cancelCall() = Unit // сообщение трея не убрать, гасить нечего

    override fun event(eventId: String, title: String, text: String) {
        lastEvent = eventId
        lastChat = null
        show(title, text)
        chime()
    }

    override fun chime() {
        // Playback runs on the scope, so callers are not blocked by audio.
        scope.launch { playChime(openSpeaker(16000, false)) }
    }

    override fun reminders(reminders: List<Reminder>) {
        // Persisted before scheduling, so the same set is restored on the next launch.
        settings.putString(KEY_REMINDERS, json.encodeToString(ListSerializer(Reminder.serializer()), reminders))
        schedule(reminders)
    }

    /** Замещает старый набор: без отмены повторный вызов задвоил бы напоминания. */
    private fun schedule(reminders: List<Reminder>) {
        // Jobs of the previous set are cancelled before the field is replaced, so none is left
        // untracked.
        reminderJobs.forEach { it.cancel() }
        val now = System.currentTimeMillis()
        // Reminders already due are skipped, not fired late; an empty list just cancels all jobs.
        reminderJobs = reminders.filter { it.at > now }.map { r ->
            scope.launch {
                // Delay is recomputed against the current clock, so time spent launching is not
                // added.
                delay(r.at - System.currentTimeMillis())
                event(r.eventId, r.title, r.text)
            }
        }
    }

    private fun show(title: String, text: String) {
        // With a tray, notify-send is never called.
        tray?.let { it.displayMessage(title, text, TrayIcon.MessageType.NONE); return }

        // Аргументы уходят в notify-send напрямую, без оболочки, так что текст не разбирается как команда.
        if (System.getProperty("os.name").lowercase().contains("linux"))
            runCatching {
                ProcessBuilder("notify-send", "-a", "Studiosus", title, text)
                    .redirectErrorStream(true)
                    .start()
            }
        // на других системах без трея показать нечем
    }

    private companion object {
        const val KEY_REMINDERS = "event_reminders_set"
    }
}
