package ru.meltario.match.i18n

// Russian texts for notifications, calls, chat, waitlists, languages, settings and groups.
object RuStrings : Strings {
    override fun notificationText(kind: String?, text: String?): String {
        // For calls, the text field carries the media type: "video" picks the missed video call
        // wording, and any other value, including null, gives the voice call wording.
        if (kind == "call") {
            return if (text == "video") "Пропущенный видеозвонок" else "Пропущенный звонок"
        }
        // Media messages show a fixed label for their kind instead of their text.
        if (kind == "image" || kind == "video" || kind == "voice") return messageKind(kind)
        // Null and blank text both fall back to the generic new message label.
        return text?.ifBlank { "Новое сообщение" } ?: "Новое сообщение"
    }

    override val incomingVideoCall: String
    override val seatFreed: String

    /**
     * A "seat" notice always shows the fixed seat-freed text and ignores the given text. Every
     * other reason is prefixed as event news.
     */
    override fun eventNotice(reason: String, text: String): String = when (reason) {
        "seat" -> seatFreed
        else -> "Новость мероприятия: $text"
    }

    /**
     * Twelve hours is 43,200,000 ms. A lead time of 12 hours or more is worded as "tomorrow", and
     * anything shorter as "in an hour", so only these two reminder offsets read correctly.
     */
    override fun reminderText(aheadMs: Long, startsAt: Long): String = when {
        aheadMs >= 12 * 3_600_000L -> "Завтра в ${clockTime(startsAt)}"
        else -> "Через час, в ${clockTime(startsAt)}"
    }

    override fun reminderSoon(time: String): String = "Скоро начало: $time"

    override val you: String
    override val channelMessages: String
    override val channelCalls: String
    override val channelEvents: String
    override val channelConnection: String
    override val channelOngoingCall: String
    override val sharingScreenNow: String
    override val callGoingOn: String
    override val connectionKept: String
    override val connectionKeptText: String
    override val typingNow: String
    override val startVideoCall: String
    override val reportMessage: String
    override val reportMessageText: String
    override val newMessagesDivider: String
    override val mediaLockedHint: String
    override val slideToCancel: String
    override val lockRecording: String
    override val messageRead: String
    override val messageSent: String

    /**
     * Whole speeds drop the fraction, so 2.0 gives "2×". Other speeds use the Russian decimal
     * comma, so 1.5 gives "1,5×".
     */
    override fun speedLabel(speed: Double): String =
        if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "${speed}×".replace('.', ',')

    override fun convertingVideo(percent: Int): String = "Обрабатываем видео… $percent%"
    override fun uploadingFile(percent: Int): String = "Отправляется… $percent%"
    override val previousPhoto: String
    override val nextPhoto: String
    override val turnCameraOn: String
    override val turnCameraOff: String
    override val switchCamera: String
    override val shareScreen: String
    override val stopSharingScreen: String
    override val speakerOn: String
    override val speakerOff: String
    override val peerSharesScreen: String
    override fun waitlistCount(n: Int): String = "В листе ожидания: $n"
    override fun waitlistPosition(n: Int): String = "Вы в листе ожидания: №$n"
    override val waitlistHint: String
    override val joinWaitlist: String
    override val leaveWaitlist: String
    override val waitlistJoinedNotice: String
    override val waitlistLeftNotice: String
    override fun waitlistTitle(n: Int): String = "Лист ожидания ($n)"
    override val waitingLabel: String
    override val eventNewsTitle: String
    override val writeToParticipants: String
    override val eventNewsHint: String
    override val eventNewsLabel: String
    override val eventNewsSent: String
    override val addToCalendar: String
    override val calendarFailed: String
    override val eventLanguage: String
    override val offerLanguage: String
    override val languageNotSaid: String
    override val inMyLanguages: String
    override val anyLanguage: String
    /**
     * Any level other than "native" or "fluent", including unknown values, is shown as basic.
     */
    override fun languageLevel(level: String): String = when (level) {
        "native" -> "родной"
        "fluent" -> "свободно"
        else -> "базовый"
    }
    override val languageLevelsHint: String
    override val reportedMessageTitle: String
    override val hideConversation: String
    override fun showConversation(n: Int): String = "Показать переписку до него ($n)"
    override val notificationsTitle: String
    override val notificationsSwitch: String
    override val notificationsNote: String
    override val notificationsNotAllowed: String
    override val allowNotifications: String
    override val remindersSwitch: String
    override val remindersNote: String
    override val backgroundSwitch: String
    override val backgroundNote: String
    override val batterySettings: String
    override val ownEventsTitle: String
    override val supervisorNoEventsText: String
    override val supervisorEventsUnavailableText: String
    override val fillProfileForOwnEvents: String
    override val aboutSupervisor: String
    override val newGroup: String
    override val newGroupTitle: String
    override val groupNameLabel: String
    override val groupNameExample: String
    override val groupPeopleHint: String
    override val noPeopleForGroup: String
    override val createGroup: String
    override val memberChatLockedHint: String
    override val groupInfo: String
    override val renameGroup: String
    override val groupOwner: String
    override val removeFromGroup: String
    override fun removeFromGroupText(name: String): String =
        "$name больше не увидит новых сообщений группы."
    override val addMembers: String
    override val leaveGroup: String
    override val leaveGroupTitle: String
    override fun leaveGroupText(title: String): String =
        "Вы перестанете получать сообщения группы «$title». Вернуть вас сможет её создатель; если создатель — вы, группа перейдёт к тому, кто вступил раньше всех."
    override val deleteGroup: String
    override val deleteGroupTitle: String
    override fun deleteGroupText(title: String): String =
        "Группа «$title», её сообщения и файлы удалятся у всех участников."
    override val groupUnavailable: String
    override val groupUnavailableText: String
    override val groupEmptyHint: String
    override val groupNoMessages: String
    override val someoneTyping: String
    /**
     * Expects at least one name, because every branch reads names[0]. Three or more names show the
     * first two plus a count, so five names give "A, B и ещё 3 печатают…".
     */
    override fun namesTyping(names: List<String>): String = when (names.size) {
        1 -> "${names[0]} печатает…"
        2 -> "${names[0]} и ${names[1]} печатают…"
        else -> "${names[0]}, ${names[1]} и ещё ${names.size - 2} печатают…"
    }
    override fun membersCount(n: Int): String =
        "$n ${ruPlural(n, "участник", "участника", "участников")}"
    override val startGroupCall: String
    override val startGroupVideoCall: String
}
