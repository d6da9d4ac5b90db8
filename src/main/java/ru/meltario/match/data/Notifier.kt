package ru.meltario.match.data

/**
 * Системные уведомления: сообщения, звонки, события и напоминания о них.
 */
interface Notifier {
    /**
     * [group] is the group title for a group chat and null for a personal chat; [chat] is the
     * match or group id.
     */
    fun message(chat: String, from: CallPeer, title: String, text: String, group: String?)

    fun cancelChat(chat: String)

    /**
     * The repository shows at most one incoming call at a time, so [cancelCall] takes no id.
     */
    fun incomingCall(callId: String, matchId: String, from: CallPeer, video: Boolean, title: String, text: String)

    fun cancelCall()

    fun event(eventId: String, title: String, text: String)

    /** Короткий звук вместо уведомления, когда программа на экране. */
    fun chime()

    /** Заменяет набор напоминаний о событиях. */
    fun reminders(reminders: List<Reminder>)

    /** Уведомление о звонке звонит само, так что свой звонок в программе не нужен. */
    val ringsForCalls: Boolean get() = false
}

/** Без уведомлений. */
object NoNotifier : Notifier {
    /**
     * Every call is a no-op, and ringsForCalls keeps its false default.
     */
    override fun message(chat: String, from: CallPeer, title: String, text: String, group: String?) = Unit
    override fun cancelChat(chat: String) = Unit
    override fun incomingCall(callId: String, matchId: String, from: CallPeer, video: Boolean, title: String, text: String) = Unit
    override fun cancelCall() = Unit
    override fun event(eventId: String, title: String, text: String) = Unit
    override fun chime() = Unit
    override fun reminders(reminders: List<Reminder>) = Unit
}
