/*
 * Supplies one singleton implementation of the Strings interface, so every caller reads its
 * wording from a single shared object. Most members are fixed text. The functions either build
 * sentences from counts, names, titles, progress values and times, or pick a phrase from a code
 * passed in by the caller. Each code-mapping function matches known values in a when expression
 * and ends in a fallback, so an unrecognised code still yields text. Nothing is stored between
 * calls, and reminderText is the only member that formats a timestamp, through clockTime.
 */
package ru.meltario.match.i18n

/**
 * English text for calls, groups, waiting lists, notifications, languages and fields of study.
 */
object EnStrings : Strings {

  override val incomingVideoCall = "Incoming video call"

  /**
   * eventNotice also returns this value for the "seat" reason, so editing it changes both the
   * standalone text and that notice.
   */
  override val seatFreed = "A spot survived — tap to join"

  /**
   * The message is chosen by reason alone, and for "seat" the text argument is ignored. For
   * example, eventNotice("seat", "Room 5") returns seatFreed, while eventNotice("moved", "Room 5")
   * returns "Event news: Room 5". Matching is exact and case-sensitive, so "Seat" goes to the news
   * branch.
   */
  override fun eventNotice(reason: String, text: String) = when (reason) {
    "seat" -> seatFreed
    // Any other reason is shown as event news
    else -> "Event news: $text"
  }

  /**
   * The threshold 12 * 60 * 60_000 is 43,200,000 ms, which is twelve hours. It is computed as an
   * Int, which fits, and is widened to compare with the Long. An aheadMs of 86,400,000 (a day)
   * gives "Tomorrow at " plus the clock time. An aheadMs of 3,600,000, zero, or anything smaller
   * gives the "In an hour" wording. Only startsAt reaches clockTime.
   */
  override fun reminderText(aheadMs: Long, startsAt: Long) =
    if (aheadMs >= 12 * 60 * 60_000) {
      "Tomorrow at " + clockTime(startsAt)
    } else {
      "In an hour, at " + clockTime(startsAt)
    }

  override fun reminderSoon(time: String) = "Starting soon: $time"

  override val you = "You"

  override val channelMessages = "Messages"
  override val channelCalls = "Calls"
  override val channelEvents = "Event news"
  override val channelConnection = "Keeping the connection"
  override val channelOngoingCall = "Ongoing call"
  override val sharingScreenNow = "The screen is being shared"
  override val callGoingOn = "The call is going on"
  override val connectionKept = "Message delivery is on"
  override val connectionKeptText =
    "Keeps receiving messages while the app is closed. A persistent notification is " +
      "required for this: it is saved in settings, so you will not be asked again"
  override val typingNow = "is typing…"
  override val startVideoCall = "Video call"
  override val reportMessage = "Report"
  override val reportMessageText = "Message in moderation"
  override val newMessagesDivider = "New messages"
  override val mediaLockedHint =
    "Photo, video and voice/round messages are only available after the match"
  override val slideToCancel = "← Cancel"
  override val lockRecording = "Tap to lock ↑"
  override val messageRead = "Read"
  override val messageSent = "Sent"
  // Whole speeds are shown without a fractional part
  override fun speedLabel(speed: Double) =
    if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "$speed×"

  /**
   * The percent is inserted as given, with no clamping or rounding, so convertingVideo(42) reads
   * "Processing video… 42%". uploadingFile below formats the same way.
   */
  override fun convertingVideo(percent: Int) = "Processing video… $percent%"
  override fun uploadingFile(percent: Int) = "Sending… $percent%"
  override val previousPhoto = "Previous"
  override val nextPhoto = "Next"
  override val turnCameraOn = "Turn on the camera"
  override val turnCameraOff = "Turn off the camera"
  override val switchCamera = "Switch camera"
  override val shareScreen = "Share screen"
  override val stopSharingScreen = "Stop sharing"
  override val speakerOn = "Speaker on"
  override val speakerOff = "Speaker off"
  override val peerSharesScreen = "Your correspondent is showing the screen"

  /**
   * Neither waiting-list count adjusts for singular or plural: waitlistCount(1) reads "1 waiting",
   * and waitlistPosition(3) reads "On the waiting list: #3".
   */
  override fun waitlistCount(n: Int) = "$n waiting"
  override fun waitlistPosition(n: Int) = "On the waiting list: #$n"
  override val waitlistHint =
    "Если кто-то отменит запись, вы получите уведомление и сможете успеть"
  override val joinWaitlist = "Выбыл(а) в лист ожидания"
  override val leaveWaitlist = "Снять заявку"
  override val waitlistJoinedNotice = "Вы в списке на следующее место"
  override val waitlistLeftNotice = "Вы покинули лист ожидания"
  override fun waitlistTitle(n: Int) = "Waiting list ($n)"
  override val waitingLabel = "Ждёт"
  override val eventNewsTitle = "Новости мероприятия"
  override val writeToParticipants = "Всем участникам"
  override val eventNewsHint =
    "Уйдёт push-уведомлением всем, кто записан на это мероприятие"
  override val eventNewsLabel = "Новость мероприятия"
  override val eventNewsSent = "Отправлено всем участникам"
  override val addToCalendar = "Добавить в календарь"
  override val calendarFailed =
    "Не удалось добавить: нет доступного календарного приложения"
  override val eventLanguage = "язык мероприятия"
  override val offerLanguage = "Предложить пару своего языка"
  override val languageNotSaid = "Язык не указан"
  override val inMyLanguages = "В моих языках"
  override val anyLanguage = "Любой"
  /**
   * Only "native" and "fluent" keep their own word. Every other value, including an empty string
   * or an unknown code such as "b1", collapses to "basic".
   */
  override fun languageLevel(level: String) = when (level) {
    "native" -> "native"
    "fluent" -> "fluent"
    else -> "basic"
  }

  override val languageLevelsHint =
    "Уровень показывает, на каком языке себя указал человек, — пишется рядом в чате и в карточке"
  override val reportedMessageTitle = "Переписка"
  override val hideConversation = "Если это переписка в чате мероприятия"
  override fun showConversation(n: Int) = "Show the conversation before it ($n)"

  override val notificationsTitle = "Уведомления"
  override val notificationsSwitch = "Показывать уведомления"
  override val notificationsNote =
    "Новые сообщения и звонки: показываются и когда приложение закрыто"
  override val notificationsNotAllowed =
    "Уведомления для приложения запрещены — не упустите звонок"
  override val allowNotifications = "Разрешить в настройках"
  override val remindersSwitch = "Напоминать о мероприятиях"
  override val remindersNote =
    "В час и в день до начала — о записанных мероприятиях и начавшихся переносах"

  override val backgroundSwitch = "Работать в фоне"
  override val backgroundNote =
    "Постоянное уведомление «Match работает» нужно, чтобы сообщения и звонки приходили, когда приложение закрыто. " +
      "Будет сохранено в системных настройках — больше спрашивать не стану"
  override val batterySettings = "Уведомления устройства"

  override val ownEventsTitle = "Мои мероприятия"
  override val supervisorNoEventsText =
    "Привяжите группы или кафедры в анкете — скажем, какие мероприятия ведёте"
  override val supervisorEventsUnavailableText =
    "Посмотреть список пока не вышло — потяните вниз, чтобы повторить"
  override val fillProfileForOwnEvents =
    "Заполните анкету — найдём мероприятия, которые ведёте или на которые записались"
  override val aboutSupervisor = "О кураторе"

  override val newGroup = "Новая группа"
  override val newGroupTitle = "Новая группа"
  override val groupNameLabel = "Название группы"
  override val groupNameExample = "Например: «Курсач-2026»"
  override val groupPeopleHint =
    "Добавить можно человека, с которым уже есть переписка. Позже — любого участника, кого добавила группа"
  override val noPeopleForGroup =
    "Начните переписку с человеком — и сможете позвать его в группу"
  override val createGroup = "Создать"
  override val memberChatLockedHint = "Вы больше не в группе — переписка только на чтение"
  override val groupInfo = "Состав группы"
  override val renameGroup = "Переименовать группу"
  override val groupOwner = "Создатель"

  override val removeFromGroup = "Убрать из группы"
  /**
   * The name is inserted unchanged at the start of the sentence, whereas leaveGroupText and
   * deleteGroupText below wrap the group title in curly quotes.
   */
  override fun removeFromGroupText(name: String) =
    "$name won't see the group's new messages any more."
  override val addMembers = "Добавить в группу"

  override val leaveGroup = "Покинуть группу"
  override val leaveGroupTitle = "Покинуть группу?"
  override fun leaveGroupText(title: String) =
    "You will stop getting the messages of “$title”. Its owner can add you back; if you own it, it passes to whoever joined first."

  override val deleteGroup = "Удалить группу"
  override val deleteGroupTitle = "Удалить группу?"
  override fun deleteGroupText(title: String) =
    "“$title”, its messages and files will be deleted for everyone in it."

  override val groupUnavailable = "Группа недоступна"
  override val groupUnavailableText =
    "Её удалили или вас из неё убрали — переписка доступна только на чтение"
  override val groupEmptyHint = "Напишите первым!"
  override val groupNoMessages = "в группе пока нет сообщений"
  override val someoneTyping = "печатает…"
  /**
   * Sizes 1 and 2 list every name. Larger lists show the first two names and count the rest as
   * size minus two. For example, ["A", "B", "C", "D"] gives "A, B and 2 more are typing…", and
   * three names end in "1 more".
   */
  override fun namesTyping(names: List<String>) = when (names.size) {
    1 -> "${names[0]} is typing…"
    2 -> "${names[0]} and ${names[1]} are typing…"
    else -> "${names[0]}, ${names[1]} and ${names.size - 2} more are typing…"
  }

  /**
   * Only exactly 1 takes the singular, so 0 reads "0 members".
   */
  override fun membersCount(n: Int) = if (n == 1) "1 member" else "$n members"
  override val startGroupCall = "Начать групповой звонок"
  override val startGroupVideoCall = "Начать групповой видеозвонок"
  override val joinCall = "Присоединиться"
  override val leaveCall = "Выйти"

  /**
   * The if expression is the right operand of +, so both branches keep the prefix.
   * groupCallGoesOn(1) gives "Call in progress · 1 person", and groupCallGoesOn(5) gives "Call in
   * progress · 5 people".
   */
  override fun groupCallGoesOn(count: Int) =
    "Call in progress · " + if (count == 1) "1 person" else "$count people"
  override val groupCallWord = "групповой звонок"
  /**
   * Branch order decides the title. answered is checked first, so mine is ignored once anyone
   * answered. mine is checked before video, so an unanswered own video call also reads "Nobody
   * joined". For example, mine=false, answered=false, video=true gives "Missed group video call",
   * and mine=true, answered=true, video=false gives "Group call".
   */
  override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String =
    when {
      answered && video -> "Group video call"
      answered -> "Group call"
      // Own call that nobody answered
      mine -> "Nobody joined"
      video -> "Missed group video call"
      else -> "Missed group call"
    }

  override fun groupCallFrom(name: String, video: Boolean) = when {
    video -> "$name is starting a group video call"
    else -> "$name is starting a group call"
  }

  override val noConnection = "Нет связи"
  override val youShareScreen = "Вы показываете экран"
  override fun sharesScreen(name: String) = "$name is sharing their screen"
  /**
   * Reason codes are matched exactly, and any unlisted code, including an empty one, falls back to
   * "Call ended". The "missed" reason uses the same words as the own-unanswered case of
   * groupCallTitle.
   */
  override fun groupCallEnded(reason: String) = when (reason) {
    "full" -> "The call already has 8 people: no more can join"
    "busy" -> "You are already in another call"
    "lost" -> "Connection lost"
    "offline_here" -> "No connection to the server: calls are unavailable"
    "unavailable" -> "Call unavailable: the group is gone or you aren't in it"
    "unsupported" -> "Group calls are in the Android app, on the computer and in the browser"
    "removed" -> "You were removed from the group"
    "missed" -> "Nobody joined"
    else -> "Call ended"
  }

  override val demoGroupCallHint =
    "Демо-режим: звонок проходит без медиа — без микрофона и камеры"

  override fun reportedInGroup(title: String) = "In the group “$title”"
  /**
   * Maps twelve field codes to display names. An unknown code is returned unchanged, so it appears
   * as the raw code rather than as a blank. For a field to get both a name and a note, fieldNote
   * below must list the same codes.
   */
  override fun fieldName(code: String) = when (code) {
    "it" -> "Computer science"
    "physics" -> "Physics and chemistry"
    "engineering" -> "Engineering"
    "biotech" -> "Biotechnology"
    "ocean" -> "Oceanology"
    "economics" -> "Economics"
    "law" -> "Law"
    "life" -> "Biology and medicine"
    "pedagogy" -> "Education"
    "sport" -> "Sport"
    "humanities" -> "Humanities"
    "oriental" -> "Oriental studies"
    else -> code
  }

  /**
   * Unlike fieldName, this returns an empty string for an unknown code. So fieldNote("art")
   * returns "", while fieldName("art") returns "art".
   */
  override fun fieldNote(code: String) = when (code) {
    "it" -> "Mathematics, programming, data and AI"
    "physics" -> "Physics, chemistry, new materials and nanotechnology"
    "engineering" -> "Construction, energy, machines, ships and robots"
    "biotech" -> "Bioengineering, biotechnology and food systems"
    "ocean" -> "The sea, ecology, marine biology and geography"
    "economics" -> "Economics, management, finance and marketing"
    "law" -> "Civil, criminal and international law"
    "life" -> "Medicine, biology, genetics and pharmacy"
    "pedagogy" -> "Teaching and upbringing, psychology, methods"
    "sport" -> "Physical education, coaching, sports medicine"
    "humanities" -> "Journalism, history, philosophy, arts and design"
    "oriental" -> "The countries and languages of Asia, international relations"
    else -> ""
  }

  override val fieldsQuestion = "Направления, по которым учитесь"
  override val fieldsHint =
    "Самое подробное: вы найдёте однокурсников и препода, у которого действительно ведёте."
  override val fieldsManyHint =
    "Первая отметка главная. Можно совмещать: научный и основной, два основных, свой вариант."

  override val mainField = "Основное"
}
