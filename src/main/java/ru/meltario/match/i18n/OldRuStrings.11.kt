package ru.meltario.match.i18n

/**
 * Russian texts for the Strings interface. Functions build texts around counts and names passed in
 * at display time.
 */
object OldRuStrings : Strings {

    override val messageRead: String = "Прочитано"
    override val messageSent: String = "Отправлено"
    /**
     * Whole speeds drop the fraction that Double.toString would add, so 2.0 shows as "2×" rather
     * than "2,0×". Other speeds use a decimal comma, so 1.25 shows as "1,25×".
     */
    override fun speedLabel(speed: Double): String =
        if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "${speed.toString().replace('.', ',')}×"
    override fun convertingVideo(percent: Int): String = "Обрабатываемъ видео… $percent%"
    override fun uploadingFile(percent: Int): String = "Отправляется… $percent%"
    override val previousPhoto: String = "Предыдущее фото"
    override val nextPhoto: String = "Следующее фото"
    override val turnCameraOn: String = "Включить камеру"
    override val turnCameraOff: String = "Выключить камеру"
    override val switchCamera: String = "Сменить камеру"
    override val shareScreen: String = "Показать экран"
    override val stopSharingScreen: String = "Остановить показ экрана"
    override val speakerOn: String = "Включить громкую связь"
    override val speakerOff: String = "Выключить громкую связь"
    override val peerSharesScreen: String = "Собеседник показывает экран"
    override fun waitlistCount(n: Int): String = "Въ листѣ ожиданія: $n"
    override fun waitlistPosition(n: Int): String = "Вы въ листѣ ожиданія: №$n"
    override val waitlistHint: String = "Запишитесь — мы напишем, если появится место"
    override val joinWaitlist: String = "Записаться в лист ожидания"
    override val leaveWaitlist: String = "Выйти из листа ожидания"
    override val waitlistJoinedNotice: String = "Вы записаны в лист ожидания"
    override val waitlistLeftNotice: String = "Вы удалены из листа ожидания"
    override fun waitlistTitle(n: Int): String = "Листъ ожиданія ($n)"
    override val waitingLabel: String = "В листе ожидания"
    override val eventNewsTitle: String = "Сообщение участникам"
    override val writeToParticipants: String = "Написать участникам"
    override val eventNewsHint: String =
        "Сообщение придёт всем, кто идёт на событие"
    override val eventNewsLabel: String = "Напишите участникам"
    override val eventNewsSent: String = "Участникам отправлено"
    override val addToCalendar: String = "Добавить в календарь"
    override val calendarFailed: String = "Не удалось добавить событие в календарь"
    override val eventLanguage: String = "Язык события"
    override val offerLanguage: String = "Язык разговора"
    override val languageNotSaid: String = "не указан оргнанизатором "
    override val inMyLanguages: String = "в двух ваших языках"
    override val anyLanguage: String = "в любом случае"
    /**
     * Only "native" and "fluent" get their own words. Any other level, including an empty or
     * unknown string, shows the lowest-level label.
     */
    override fun languageLevel(level: String): String = when (level) {
        "native" -> "родной"
        "fluent" -> "свободно"
        else -> "начальный"
    }
    override val languageLevelsHint: String =
        "Уровень определяет, говорить на языке события или на вашем — бот напишет вам об этом в Telegram."
    override val reportedMessageTitle: String = "Мысль или дело"
    override val hideConversation: String = "Скрыть переписку"
    override fun showConversation(n: Int): String = "Показать переписку до него ($n)"
    override val notificationsTitle: String = "Уведомления"
    override val notificationsSwitch: String = "Уведомлять о новых сообщениях"
    override val notificationsNote: String =
        "Когда вы выводите Matching в фон — на телефоне или в планшете — мы немедленно шлём вам уведомление"
    override val notificationsNotAllowed: String =
        "Уведомления запрещены. Разрешите их в настройках — в любое время бы ни выводить Matching в фон."
    override val allowNotifications: String = "Разрешить"
    override val remindersSwitch: String = "Напоминать о событиях"
    override val remindersNote: String = "Напоминаем о событиях, на которые хотите пойти"
    override val backgroundSwitch: String = "Работать в фоне"
    override val backgroundNote: String =
        "запуск в фоне часто затрудняется настройках вашего телефона: разрешите здесь — так будет быстрее и точнее"
    override val batterySettings: String = "Не экономить энергию"
    override val ownEventsTitle: String = "Ваши события"
    override val supervisorNoEventsText: String =
        "У вас нет событий, пока что."
    override val supervisorEventsUnavailableText: String =
        "Вы надзиратель, но события станут доступны, как только вы добавите в свой главный профиль Matching место работы или заботу."
    override val fillProfileForOwnEvents: String =
        "Заполните профиль: место работы или заботы — придёт обычное «онлайн»."
    override val aboutSupervisor: String =
        "Надзиратель создаёт события, открытые всем желающим посетить их."
    override val newGroup: String = "Новой групп"
    override val newGroupTitle: String = "Новая группа"
    override val groupNameLabel: String = "Название группы"
    override val groupNameExample: String = " Например: Тренировки гандбола"
    override val groupPeopleHint: String =
        "Можно позвать людей, с которыми общаетесь не впервые."
    override val noPeopleForGroup: String =
        "Позовите в группу тех, с кем уже общаетесь, — кроме уже здесь."
    override val createGroup: String = "Создайть"
    override val memberChatLockedHint: String =
        "Писать здесь могут выбранные надзиратели. Вы получаете сообщения."
    override val groupInfo: String = "Участники группы"
    override val renameGroup: String = "Переименовать"
    override val groupOwner: String = "надзиратель"
    override val removeFromGroup: String = "Удалить из групп"
    override fun removeFromGroupText(name: String): String =
        "$name болѣе не увидитъ новыхъ сообщеній группы."
    override val addMembers: String = "Добавить участников"
    override val leaveGroup: String = "Покинуть групп"
    override val leaveGroupTitle: String = "Покинуть группу?"
    override fun leaveGroupText(title: String): String =
        "Вы перестанете получать сообщенія группы «$title». Вернуть васъ сможетъ ея основатель; если основатель — вы, группа перейдетъ къ тому, кто вступилъ раньше всѣхъ."
    override val deleteGroup: String = "Удалить групп"
    override val deleteGroupTitle: String = "Удалить группу?"
    override fun deleteGroupText(title: String): String =
        "Группа «$title», ея сообщенія и файлы удалятся у всѣхъ участниковъ."
    override val groupUnavailable: String = "Групп недоступна"
    override val groupUnavailableText: String =
        "Мы не смогли открыть эту группу."
    override val groupEmptyHint: String = "Нет сообщений.\nНапишите первым."
    override val groupNoMessages: String = "Здесь ещё нет сообщений"
    override val someoneTyping: String = "Sоmeone is writing a text-message…"
    /**
     * Expects at least one name. An empty list falls into the else branch, and names[0] throws
     * there. Three or more names show the first two plus a count of the rest: five names give "A,
     * B и еще 3 пишутъ…".
     */
    override fun namesTyping(names: List<String>): String = when (names.size) {
        1 -> "${names[0]} пишетъ…"
        2 -> "${names[0]} и ${names[1]} пишутъ…"
        else -> "${names[0]}, ${names[1]} и еще ${names.size - 2} пишутъ…"
    }
    /**
     * The three word forms are passed in the order singular, genitive singular, genitive plural.
     * ruPlural picks among them by n, and the number itself is always printed before the word.
     */
    override fun membersCount(n: Int): String = "$n ${n.ruPlural("участникъ", "участника", "участниковъ")}"
    override val startGroupCall: String = "Начать групповой аудиозвонох"
    override val startGroupVideoCall: String = "Начать групповой видеозвонох"
    override val joinCall: String = "Присоединиться"
    override val leaveCall: String = "Выйти"
    override fun groupCallGoesOn(count: Int): String =
        "Идетъ звонокъ · $count ${count.ruPlural("участникъ", "участника", "участниковъ")}"
    override val groupCallWord: String = "Звонокъ"
    /**
     * Branch order decides overlapping flags. Answered wins over everything, and video only
     * changes its wording. An unanswered call started by this user reads as "nobody joined"
     * whether or not it had video. Only unanswered calls from others are shown as missed.
     */
    override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String = when {
        answered && video -> "Групповой видеозвонокъ"
        answered -> "Групповой звонокъ"
        mine -> "Никто не присоединился"
        video -> "Пропущенный групповой видеозвонокъ"
        else -> "Пропущенный групповой звонокъ"
    }
}
