/*
 * Supplies Russian wording for the Strings interface as fixed read-only properties, grouped by
 * topic comment banners: first-login password, moderators, admin chat, staff accounts, legal
 * consents, account help, company checks, languages, events, media and calls, groups, profile,
 * ratings, message deletion, bug reports and the captcha. A caller typed against Strings can be
 * handed this object and gets Russian text from each property it reads. Every value is a literal,
 * so nothing is computed or mutable, and Kotlin creates the object on first access. The only value
 * that is not a plain string is the weekday list. One entry is a format pattern whose argument the
 * caller fills in.
 */
package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The Suppress entry silences the rule that expects a file to be named after its single top-level
 * declaration, because this file name carries an extra segment after OldRuStrings.
 */
@StabilityInferred(parameters = 1)
@Suppress("MatchingDeclarationName")
object OldRuStrings : Strings {

    // ─── Смена пароля при первом входе ────────────────────────────────────────

    override val passwordNotChangedChip = "пароль не сменён"
    override val newPasswordAction = "Задать пароль"
    override val setPasswordText = "Задайте свой пароль, потом вы сможете входить под ним."

    // ─── Уход модератора с поста ─────────────
    override val dismissModerator = "Снять"
    /**
     * A positional format pattern: %1$s takes the first argument, so formatting it with the name
     * "Анна" gives "Снять Анна с поста модератора?". The backslash before the dollar sign keeps
     * Kotlin from reading $s as a string template. Without it, Kotlin would look for a variable
     * named s.
     */
    override val dismissModeratorText = "Снять %1\$s с поста модератора?"

    // ─── Чат с администратором ────────────────────────────────────────────────

    override val adminChatTitle = "Администратор"
    override val adminChatSubtitle = "Чат с администраторами платформы"
    /**
     * The two literal pieces are joined with no separator, so the first piece ends in a space.
     * Without that space the result would read "администраторами.Модератор".
     */
    override val adminChatsHint = "Здесь диалоги модераторов и пользователей с администраторами. " +
        "Модератор может помочь спорным событием, запросом в поддержку или жалобой."
    /**
     * There are two different empty states. This one says that no dialogs exist at all, and the
     * next one says that an open dialog has no messages yet. groupNoMessages repeats the second
     * text as its own property, so editing one leaves the other unchanged.
     */
    override val adminChatEmpty = "Пока нет диалогов."
    override val adminChatNoMessages = "Пока нет сообщений."

    // ─── Аккаунт сотрудника и права ───────────────────────────────────────────

    override val staffAccountTitle = "Настройки аккаунта"

    /**
     * Describes the admin role, and the moderator line below describes the other role. Both are
     * display text only and grant no rights by themselves.
     */
    override val adminRightsText = "Полные права: пользователи, события, компании, жалобы на сообщества."

    override val moderatorRightsText = "Раздаёт грамоты и ведёт рейтинг суперпользователей."

    // ─── Пароль и вход ────────────────────────────────────────────────────────

    override val changeInitialPasswordTitle = "Смените временный пароль"
    /**
     * Goes with changeInitialPasswordTitle for the temporary-password case. Unlike the plain
     * change-password strings that follow, it says the user must pick a new password before going
     * on.
     */
    override val changeInitialPasswordText = "Вы вошли по временному паролю. Придумайте свой, чтобы продолжить."
    override val changePasswordTitle = "Смена пароля"
    override val currentPasswordLabel = "Текущий пароль"
    override val newPasswordLabel = "Новый пароль"
    override val repeatPasswordLabel = "Повтор нового пароля"
    /**
     * This error is meant for when the values under newPasswordLabel and repeatPasswordLabel
     * differ. It has no final stop, while passwordChangedNotice does.
     */
    override val passwordsDiffer = "Пароли не совпадают"
    override val changePasswordAction = "Сменить пароль"
    override val passwordChangedNotice = "Пароль изменён."

    // ─── Имя и пароль входа сотрудника ───────────────────────────────────────

    override val staffNameLoginTitle = "Имя и пароль для входа"
    /**
     * Built from three pieces, and each piece except the last ends in a space. The 30-day storage
     * limit is plain text here and comes from no other property, so this wording has to be edited
     * by hand if the period changes.
     */
    override val staffNameLoginText =
        "Придумайте имя и пароль для входа в приложение — под ними вы и будете заходить. " +
            "Временный код из письма больше не понадобится. Хранение в приложении ограничено " +
            "30 днями, потом аккаунт удаляется вместе с данными."
    /**
     * The minimum of 8 characters appears only inside this label text. Nothing in this object
     * checks the length.
     */
    override val passwordForNewLoginLabel = "Пароль (минимум 8 символов)"
    override val staffAccountSavedNotice = "Аккаунт сохранён."

    // ─── Юридические документы ────────────────────────────────────────────────

    override val privacyPolicy = "Политика конфиденциальности"
    /**
     * The document title also appears, in another grammatical case, in item 1 of
     * legalBeforeRegistration and in acceptTermsCheck. Renaming the document therefore means
     * updating all three.
     */
    override val termsOfUse = "Пользовательское соглашение"

    // ─── Согласия ДО регистрации ──────────────────
    override val consentDocument = "Документ для согласия"
    override val operatorLine = "Операторы: Иванов Пётр Сергеевич, Смирнова Анна Олеговна и Кузнецов Максим Андреевич."
    /**
     * Joined from eight pieces. The intro ends with two newlines, which leaves a blank line, and
     * items 1 and 2 each end with one newline. The result shows the intro, a blank line, then
     * three numbered paragraphs. Items 2 and 3 run across several pieces that end in spaces
     * instead of newlines. Item 1 matches acceptTermsCheck below, and items 2 and 3 match
     * dataConsentCheck.
     */
    override val legalBeforeRegistration =
        "Чтобы начать, подтвердите три согласия:\n\n" +
            "1. Вы принимаете условия Пользовательского соглашения.\n" +
            "2. Вы осведомлены, что платформа обрабатывает персональные данные " +
            "(имя, контакты, компетенции, переписка, звонки, геолокация событий).\n" +
            "3. Вы осведомлены, что можете обрабатывать данные других участников только для работы платформы: " +
            "общаться, участвовать в событиях, звонках и сообществах и получать доступ к контактам других пользователей. " +
            "Используя платформу, вы обязуетесь не распространять чужие контакты вовне и не использовать их для спама, " +
            "рекламы или других целей вне достижения указанных им целей."
    override val acceptTermsCheck = "Принимаю условия Пользовательского соглашения"
    override val dataConsentCheck = "Даю согласие на обработку данных и подтверждаю осведомлённость обо всех условиях"
    /**
     * A consent given by a parent or guardian rather than by the user. It is not among the three
     * numbered points above, so it stands apart from them.
     */
    override val guardianConsentCheck = "Родитель или опекун дал согласие на использование платформы"

    // ─── Помощь с приложением и данные аккаунта ───────────────────────────────

    override val deleteAccount = "Удалить аккаунт"
    override val deleteAccountQuestion = "Удалить аккаунт?"
    /**
     * Account deletion reads in order: deleteAccountQuestion as the title, this warning, then
     * deleteAccountConfirm as the final button, whose wording stresses that the step cannot be
     * undone.
     */
    override val deleteAccountText = "Аккаунт и все данные будут удалены без возможности восстановления."
    override val deleteAccountConfirm = "Удалить навсегда"
    override val downloadApps = "Скачать приложения"
    override val otherAccounts = "Другие аккаунты"
    override val addAnotherAccount = "Добавить аккаунт"
    override val addAnotherAccountHint = "Войдите ещё в один аккаунт, чтобы переключаться между ними."

    // ─── Проверка компании ────────────────────────────────────────────────────

    override val companyPendingTitle = "Компания на проверке"
    /**
     * Each verification outcome has a title and a body. Pending only asks the user to wait, while
     * rejected asks them to correct the data and apply again.
     */
    override val companyPendingText = "Мы проверяем данные компании. Это обычно занимает немного времени."
    override val companyRejectedTitle = "Компания не прошла проверку"
    override val companyRejectedText = "Проверьте данные компании и отправьте заявку снова."

    // ─── Языки ────────────────────────────────────────────────────────────────

    override val languagesTitle = "Языки"
    override val languagesQuestion = "Какими языками вы владеете?"
    override val languagesHint = "Отметьте языки и уровень владения."
    override val moreLanguages = "Ещё языки"
    /**
     * The collapse wording that pairs with moreLanguages on the line above.
     */
    override val fewerLanguages = "Свернуть"

    // ─── События ──────────────────────────────────────────────────────────────

    override val jobsOffers = "Вакансии"
    override val jobsEvents = "События"
    /**
     * Seven abbreviations starting from Monday, so index 0 is Monday and index 6 is Sunday. A
     * Sunday-first number needs shifting first: (day + 6) % 7 turns Sunday 0 into 6 and Monday 1
     * into 0. This is a List rather than a String, so the matching member of Strings has to accept
     * a list.
     */
    override val weekdaysShort = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")
    override val openEvent = "Открыть событие"
    override val noSeatsLeft = "Мест нет"
    /**
     * Three short status labels with no final stop. The notices further down are full sentences
     * ending in a stop.
     */
    override val eventCancelledPill = "Отменено"
    override val eventOverPill = "Завершено"
    override val signedUpPill = "Вы записаны"
    override val joinLink = "Ссылка для подключения"
    /**
     * Its wording says the link appears after signup, so it reads as the text shown in place of
     * joinLink before then.
     */
    override val joinLinkAfterSignup = "Ссылка появится после записи"
    override val moreAboutEvent = "Подробнее"
    override val onlineEvents = "Онлайн"
    override val signUpForEvent = "Записаться"
    override val cancelEventSignup = "Отменить запись"
    override val eventSignedUpNotice = "Вы записались на событие."
    override val eventSignupCancelledNotice = "Запись отменена."
    override val eventsUnavailableTitle = "События недоступны"
    override val eventsUnavailableText = "Сейчас не удалось загрузить события. Попробуйте позже."
    override val fillProfileForEvents = "Заполните профиль, чтобы видеть события."
    override val noEventsTitle = "Событий пока нет"
    override val noEventsText = "Загляните позже — здесь появятся новые события."
    override val noMyEventsTitle = "Вы никуда не записаны"
    override val noMyEventsText = "Запишитесь на событие — оно появится здесь."

    override val newEvent = "Новое событие"
    override val publishEvent = "Опубликовать"
    override val editEvent = "Изменить событие"
    override val cancelEvent = "Отменить событие"
    override val restoreEvent = "Вернуть событие"
    override val deleteEvent = "Удалить событие"
    override val deleteEventTitle = "Удалить событие навсегда?"
    /**
     * Two pieces, the first ending in a space before the dash continues. Per its wording, deletion
     * removes the event from schedules but keeps its title in applications and in «Моё». This
     * differs from cancelEventText, where the event stays visible and is marked cancelled.
     */
    override val deleteEventText =
        "Событие исчезнет из расписаний. Его название сохранится в заявках и в «Моём» — " +
            "как память для делегатов."
    override val cancelEventTitle = "Отменить событие?"
    /**
     * Cancelling is undone by restoreEvent, and eventRestoredNotice confirms it. Deletion has no
     * matching restore string.
     */
    override val cancelEventText =
        "Все, кто записался, получат отмену. Событие останется на сайте, но будет помечено как отменённое."
    override val eventSaved = "Событие сохранено."
    override val eventDeleted = "Событие удалено."
    override val eventCancelledNotice = "Событие отменено, всем сообщили."
    override val eventRestoredNotice = "Событие возвращено."
    override val noOwnEventsTitle = "У вас пока нет событий"
    override val noOwnEventsText = "Создайте первое событие — оно появится здесь."
    override val pickEventTitle = "Выберите событие"
    override val pickEventText = "Выберите событие из списка."

    override val showSignups = "Кто записался"
    override val noSignupsYet = "Пока никто не записался."

    override val eventTitleLabel = "Название"
    /**
     * The placeholder examples in this form all start with a lowercase "например," because they
     * are hints, not values.
     */
    override val eventTitleExample = "например, Хакатон"
    override val eventKindLabel = "Тип"
    override val eventFormatLabel = "Формат"
    override val eventStarts = "Начало"
    override val eventEnds = "Окончание"
    override val pickDate = "Выбрать дату"

    override val pickTime = "Выбрать время"
    override val eventCity = "Город"
    override val eventPlace = "Место"

    override val eventPlaceExample = "например, корпус, аудитория"
    override val eventLink = "Ссылка"
    /**
     * Three pieces joined with spaces at their ends. The text asks for an address in the link and
     * says a chat link in a messenger is also acceptable.
     */
    override val eventLinkHint =
        "Для онлайн-события в ссылке должен быть адрес — например, в Telemost или Zoom. " +
            "По этому адресу учдел проведёт аудиозвонок, а если на нём будет вебинар — синхронный. " +
            "Можно и вообще без зумов, просто в мессенджере по ссылке."
    override val eventCapacity = "Количество участников"
    /**
     * The hint tells organisers that a capacity of 0 means people may come without signing up. The
     * matching error message is needCapacity.
     */
    override val eventCapacityHint = "Если можно идти и без записи, укажите 0 "
    override val eventDescription = "Описание для участников"
    /**
     * Three pieces. The text asks the author to state what a participant gains from the event and
     * suggests adding a link or the programme.
     */
    override val eventDescriptionHint =
        "Укажите, что именно участник получит от мероприятия — " +
            "тогда можно указывать ЗЧ, находясь на работе/учёбе или выполняя другие обязательства. " +
            "Вы можете здесь приложить ссылку, показать программу мероприятия."
    /**
     * The text tells users to separate tags with commas. The two literal pieces are joined without
     * a separator.
     */
    override val eventTagsHint = "Через запятую: грандиозный хакатон, научно-исследовательский проект, получаем конфетку, " +
        "треннируем софтовые скиллы, что угодно (поможем с софтовыми скиллами, если не понимаете, о чём это). Это поможет вам привлечь 1000 участников. Если 1000 вам не хватит."
    override val eventForSchoolHint =
        "Зависит ли мероприятие от какой-то конкретной школы, инфшколы..?."

    override val needEventTitle = "Укажите название"
    /**
     * Per its wording, an end equal to the start is acceptable and only an end earlier than the
     * start is rejected.
     */
    override val eventEndsBeforeStart = "Окончание не может быть раньше начала"
    /**
     * Each "need" message names a single missing field: title, place, link, capacity or
     * description.
     */
    override val needEventPlace = "Укажите место"
    override val needEventLink = "Укажите ссылку"
    override val needCapacity = "Укажите количество участников"
    override val needEventDescription = "Опишите, что получит участник"

    // ─── Медиа и звонки ───────────────────────────────────────────────────────

    override val attachPhotoOrVideo = "Фото или видео"
    override val attachPhoto = "Фото"
    override val recordVoice = "Записать голосовое"
    override val deleteRecording = "Удалить запись"
    override val sendVoice = "Отправить голосовое"
    /**
     * sendingFile and transcribing below end with the single ellipsis character rather than three
     * dots, as callConnecting and callRinging do, to mark a state still in progress.
     */
    override val voiceTooShort = "Слишком короткое сообщение"
    override val sendingFile = "Отправка файла…"

    override val playVoice = "Воспроизвести"
    override val pauseVoice = "Пауза"
    override val transcribe = "Расшифровать"
    override val transcribing = "Расшифровываю…"
    override val noSpeech = "Речь не распознана."
    override val openVideo = "Открыть видео"
    /**
     * Tells the user that the file was removed from the server, which is a different case from
     * videoNotPlayableHere, where the file exists but cannot be played.
     */
    override val fileGone = "Файл недоступен — его удалили с сервера."
    override val videoNotPlayableHere = "Это видео нельзя воспроизвести здесь."
    override val startCall = "Позвонить"
    override val callBack = "Перезвонить"
    override val callConnecting = "Соединение…"
    override val callRinging = "Звоним…"
    override val incomingCall = "Входящий звонок"
    override val acceptCall = "Ответить"
    override val declineCall = "Отклонить"
    override val hangUp = "Завершить"
    /**
     * The on/off pairs in this group (microphone, camera, speaker, screen sharing) each use two
     * separate strings, one for each state of a single toggle.
     */
    override val muteMicrophone = "Выключить микрофон"
    override val unmuteMicrophone = "Включить микрофон"
    /**
     * A lowercase fragment with no stop, like typingNow, so it can follow a name.
     */
    override val microphoneOff = "микрофон выключен"
    override val demoCallHint = "Это демонстрационный звонок."
    override val incomingVideoCall = "Входящий видеозвонок"
    override val seatFreed = "Свободное место — запишитесь, если идёте."
    override val you = "Вы"
    /**
     * Short nouns, one per kind of activity: messages, calls, events, connection and the ongoing
     * call. The words for events match jobsEvents, but each is a separate property.
     */
    override val channelMessages = "Сообщения"
    override val channelCalls = "Звонки"
    override val channelEvents = "События"
    override val channelConnection = "Соединение"
    override val channelOngoingCall = "Текущий звонок"

    override val sharingScreenNow = "Вы показываете экран собеседнику."
    override val callGoingOn = "Разговор продолжается."
    override val connectionKept = "Соединение активно"
    /**
     * Explains why the app stays connected: so the user keeps receiving messages and calls. It
     * pairs with connectionKept as its title.
     */
    override val connectionKeptText = "Приложение остаётся на связи, чтобы вы получали сообщения и звонки."
    override val typingNow = "печатает…"
    override val startVideoCall = "Видеозвонок"

    override val reportMessage = "Пожаловаться"
    override val reportMessageText = "Пожаловаться на это сообщение? Модератор его проверит."
    override val newMessagesDivider = "Новые сообщения"

    /**
     * Names two separate unlock steps: a confirmed phone number opens photos and video, and the
     * credit code opens voice and calls. Until then only text is possible.
     */
    override val mediaLockedHint = "Фото и видео — после подтверждения номера, голос и звонки — после зачётного кода. " +
        "Без этого платформа — только письменное общение."
    /**
     * Gesture hints for voice recording: moving left cancels, and moving the finger up locks the
     * recording so it goes on without holding.
     */
    override val slideToCancel = "Влево — отменить"
    override val lockRecording = "Палец вверх — зафиксировать"
    override val messageRead = "Сообщение прочитано"
    override val messageSent = "Сообщение отправлено"
    override val previousPhoto = "Предыдущее фото"
    override val nextPhoto = "Следующее фото"
    override val turnCameraOn = "Включить камеру"
    override val turnCameraOff = "Выключить камеру"
    override val switchCamera = "Перевернуть камеру"
    override val shareScreen = "Поделиться экраном"
    override val stopSharingScreen = "Прекратить показ экрана"
    override val speakerOn = "Громкая связь"
    override val speakerOff = "Обычный звук"
    override val peerSharesScreen = "Собеседник показывает экран"
    /**
     * The waitlist strings form a cycle. joinWaitlist and leaveWaitlist are the two actions, each
     * with its notice, and waitingLabel is a lowercase status. seatFreed above tells the user that
     * a place has opened.
     */
    override val waitlistHint = "Мест нет — встаньте в очередь, и мы сообщим, если место освободится."
    override val joinWaitlist = "В очередь"
    override val leaveWaitlist = "Выйти из очереди"
    override val waitlistJoinedNotice = "Вы в очереди."
    override val waitlistLeftNotice = "Вы вышли из очереди."
    override val waitingLabel = "в очереди"
    override val eventNewsTitle = "Новости события"

    override val writeToParticipants = "Написать участникам"
    /**
     * Its wording says that every person signed up receives the message.
     */
    override val eventNewsHint =
        "Все записавшиеся получат сообщение и увидят вашу Information News."
    override val eventNewsLabel = "Сообщение"

    override val eventNewsSent = "Отправлено всем записавшимся"
    override val addToCalendar = "Добавить в календарь"
    override val calendarFailed = "Не удалось открыть календарь."

    override val eventLanguage = "Язык проведения"
    override val offerLanguage = "Язык, на котором проходит мероприятие"
    override val languageNotSaid = "Язык не указан"
    override val inMyLanguages = "На моих языках"
    override val anyLanguage = "Любой язык"

    /**
     * Tells users that the level scale sits under each ticked language, which goes with
     * languagesHint asking for both a language and a level.
     */
    override val languageLevelsHint = "Уровень отметьте со шкалы ниже — она под каждой галочкой."
    override val reportedMessageTitle = "Сообщение с жалобой"
    override val hideConversation = "Скрыть диалог"
    override val notificationsTitle = "Уведомления"
    override val notificationsSwitch = "Присылать уведомления"
    /**
     * Per its wording, read status and calls keep working even with notifications switched off.
     */
    override val notificationsNote =
        "Статус прочитано и звонки всё равно работают."
    override val notificationsNotAllowed = "Уведомления запрещены в настройках телефона."

    override val allowNotifications = "Включить уведомления"
    override val remindersSwitch = "Напоминания о событиях"
    /**
     * Two pieces. Reminders come a day and an hour before an event the user attends, and the text
     * says a phone calendar reminder is separate from the app.
     */
    override val remindersNote =
        "За день и за час до участвуемого мероприятия приложение пришлёт напоминание. " +
            "В гугл-календаре телефона напоминание придёт независимо от приложения."
    override val backgroundSwitch = "Работать в фоне"
    /**
     * Per its wording, without background work the user has to open the app to receive a message.
     * batterySettings follows as the related action.
     */
    override val backgroundNote =
        "Никуда не уйдёт, когда вы вышли за пределы экрана, или приложение свёрнуто. Без этого придётся заходить в приложение для того, чтобы получить сообщение."
    override val batterySettings = "Настройки батареи"

    // ─── События руководителя ─────────────────────────────────────────────────

    override val ownEventsTitle = "Мои события"
    /**
     * supervisorNoEventsText and noOwnEventsTitle say the same thing in different words and belong
     * to different groups. Editing one leaves the other unchanged.
     */
    override val supervisorNoEventsText = "У вас пока нет событий."
    override val supervisorEventsUnavailableText = "События руководителя сейчас недоступны."
    override val fillProfileForOwnEvents = "Заполните профиль, чтобы создавать события."
    override val aboutSupervisor = "О руководителе"

    // ─── Группы ───────────────────────────────────────────────────────────────

    override val newGroup = "Новая группа"
    /**
     * Has the same text as newGroup, but it is a separate property, so the button and the title
     * can be changed independently.
     */
    override val newGroupTitle = "Новая группа"
    override val groupNameLabel = "Название группы"
    override val groupNameExample = "например, Команда хакатона"
    override val groupPeopleHint = "Выберите участников"
    override val noPeopleForGroup = "Пока некого добавить в группу."
    override val createGroup = "Создать"
    /**
     * States the same condition as rateNeedsChat: contact requires signing up for at least one
     * shared event.
     */
    override val memberChatLockedHint = "Писать участникам можно после записи на общее событие."
    override val groupInfo = "О группе"
    override val renameGroup = "Переименовать"
    override val groupOwner = "владелец"
    override val removeFromGroup = "Убрать из группы"
    override val addMembers = "Добавить участников"
    override val leaveGroup = "Выйти из группы"
    override val leaveGroupTitle = "Выйти из группы?"
    override val deleteGroup = "Удалить группу"
    override val deleteGroupTitle = "Удалить группу?"
    override val groupUnavailable = "Группа недоступна"
    /**
     * Covers two causes in one text (the user left, or the group was deleted), so a single message
     * works for both.
     */
    override val groupUnavailableText =
        "Либо вы вышли из группы, либо она удалена. Сообщения для вас больше не приходят."
    override val groupEmptyHint = "Напишите первое сообщение группе."
    override val groupNoMessages = "Пока нет сообщений."
    override val someoneTyping = "кто-то печатает…"
    override val startGroupCall = "Позвонить группе"
    override val startGroupVideoCall = "Видеозвонок группе"
    override val joinCall = "Присоединиться"
    override val leaveCall = "Выйти из звонка"
    override val groupCallWord = "Групповой звонок"
    override val noConnection = "Нет соединения"
    override val youShareScreen = "Вы показываете экран"
    override val demoGroupCallHint = "Это демонстрационный групповой звонок."

    // ─── Профиль ──────────────────────────────────────────────────────────────

    override val fieldsQuestion = "Какие направления вам интересны?"
    override val fieldsHint = "Выберите одно или несколько."
    override val fieldsManyHint = "Можно выбрать несколько направлений."
    override val mainField = "Основное"
    override val needFields = "Выберите хотя бы одно направление"
    override val achievements = "Достижения"
    override val achievementsHint = "Здесь появятся ваши награды."
    override val achievementsScene = "Сцена достижений"
    override val rewardSoon = "Скоро награда"
    override val notEarned = "Ещё не получено"
    override val showAchievements = "Показать достижения"
    override val fieldsMissingText = "Укажите направления, чтобы получать подходящие предложения."
    override val fieldsMissingAction = "Указать"
    override val pickProfileTitle = "Выберите профиль"
    override val pickProfileText = "Под каким профилем продолжить?"
    override val pickProfileContinue = "Продолжить"
    override val expeditionsQuestionSupervisor = "Готовы ли вы руководить экспедициями?"
    override val extrasTitle = "Дополнительно"
    override val extrasHint = "Эти сведения помогут подобрать вам команду."

    override val cityLabel = "Город"
    override val cityExample = "например, Владивосток"
    override val scheduleHint = "Когда вам удобно?"
    override val addTime = "Добавить время"
    /**
     * Short prepositions placed around times, so a range reads "с 10:00 до 12:00". timeConflict
     * below reports ranges that overlap.
     */
    override val timeFrom = "с"
    override val timeTo = "до"
    override val timeConflict = "Время пересекается"
    override val scheduleOnCard = "Показывать расписание в карточке"
    override val addSkill = "Добавить"
    override val skillExample = "например, Python"
    override val grantsTitle = "Гранты"
    override val grantsHint = "Гранты, которые вы получали."
    override val grantsOnCard = "Показывать гранты в карточке"
    override val workTitleLabel = "Название работы"
    override val workYear = "Год"
    override val workLink = "Ссылка"
    override val addWork = "Добавить работу"
    override val removeWork = "убрать"
    override val workTitleShort = "Работа"
    override val worksOnCard = "Показывать работы в карточке"
    override val linksTitle = "Ссылки"
    override val linksHint = "Ссылки на ваши страницы."
    override val telegramLabel = "Telegram"
    override val vkLabel = "ВКонтакте"
    override val ownLinkLabel = "Своя ссылка"
    override val ownLinkExample = "например, portfolio.example"
    /**
     * Each link field has its own error message, so a bad Telegram name, a bad VK link and a bad
     * custom link are reported separately.
     */
    override val badTelegram = "Неверное имя в Telegram"
    override val badVk = "Неверная ссылка ВКонтакте"
    override val badLink = "Неверная ссылка"
    /**
     * States that the first photo is the main one. photoMakeFirst below moves a photo into that
     * position.
     */
    override val photosHint = "Первое фото — главное."
    override val addPhoto = "Добавить фото"
    override val photoActions = "Действия с фото"
    override val photoMakeFirst = "Сделать главным"
    override val photoDelete = "Удалить"
    override val profileUnavailable = "Профиль недоступен"

    // ─── Рейтинг и сортировка ─────────────────────────────────────────────────

    override val ratingTitle = "Рейтинг"
    override val noRatingsYet = "Оценок пока нет"
    override val yourRating = "Ваша оценка"
    override val removeRating = "Убрать оценку"
    /**
     * Tells the user who can see a rating: only the rater and a moderator.
     */
    override val ratingNote = "Видно только вам и модератору."
    override val rateNeedsChat = "Написать или позвонить можно, когда вы записаны на хотя бы одно общее мероприятие."
    override val ratingSaved = "Оценка сохранена."
    override val ratingRemoved = "Оценка убрана."
    override val sortRating = "По рейтингу"
    override val sortCity = "По городу"
    override val sortRemote = "Удалённо"
    override val sortGrants = "По грантам"
    override val sortConferences = "По конференциям"
    override val sortComputer = "Есть компьютер"
    override val sortSkills = "По навыкам"
    override val sortWorks = "По работам"

    // ─── Удаление сообщений ───────────────────────────────────────────────────

    override val deleteMessage = "Удалить сообщение"
    override val deleteMessageQuestion = "Удалить сообщение?"
    /**
     * Two wordings for the same action: a private chat removes the message for both people, and a
     * group removes it for every member.
     */
    override val deleteMessageText = "Сообщение удалится у вас и у собеседника."
    override val deleteMessageTextGroup = "Сообщение удалится у всех участников группы."
    override val messageDeleted = "Сообщение удалено"
    /**
     * Differs from messageDeleted only in starting lowercase and having no capital, so it can sit
     * inside other text.
     */
    override val messageDeletedSaid = "сообщение удалено"

    // ─── Сообщения об ошибках ─────────────────────────────────────────────────

    override val bugReportTitle = "Сообщить об ошибке"
    override val bugReportNote = "Расскажите, что пошло не так."
    override val bugReportButton = "Отправить"
    override val bugReportHint = "Описание ошибки"
    override val bugReportExample = "Что произошло, как воспроизвести"
    override val bugReportSent = "Спасибо! Сообщение отправлено."
    override val sectionBugs = "Ошибки"
    /**
     * The filter label for bug reports that have no answer yet.
     */
    override val filterNewBugs = "Нет ответа"
    override val noBugReportsTitle = "Сообщений об ошибках нет"
    override val noBugReportsText = "Здесь появятся сообщения пользователей об ошибках."
    /**
     * A report cycles through three strings: the resolve action, the resolved status, and reopen
     * to take it back.
     */
    override val bugReportResolve = "Отметить решённым"
    override val bugReportResolved = "Решено"
    override val bugReportReopen = "Открыть снова"

    // ─── Капча ────────────────────────────────────────────────────────────────

    override val captchaTitle = "Проверка"
    override val captchaQuestion = "На этом скриншоте — бот. Отметьте ответ."
    /**
     * Shown after a wrong answer. captchaPick asks for an answer when none is chosen.
     */
    override val captchaMissed = "Неверно, попробуйте ещё раз."
    override val captchaPick = "Выберите ответ"
    override val captchaOther = "Начало дня"
}
