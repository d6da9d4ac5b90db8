package ru.meltario.match.i18n

// Russian interface texts.
object RuStrings : Strings {
    override val tabDiscover = "Лента"
    override val tabLikes = "Симпатии"
    /**
     * Same text as tabChats. Both keys show the same label, so changing one alone makes the two
     * tabs read differently.
     */
    override val tabMatches = "Чаты"
    override val tabJobs = "Работа"
    override val tabEvents = "События"
    override val tabProfile = "Профиль"
    override val tabAdmin = "Админ"
    override val tabModeration = "Модерация"
    /**
     * Shares its text with tabMatches.
     */
    override val tabChats = "Чаты"

    override val settings = "Настройки"

    override val offlineDemo = "Демо без сервера"
    override val forEveryone = "Доступно всем"
    override val back = "Назад"
    override val close = "Закрыть"
    override val cancel = "Отмена"
    override val save = "Сохранить"
    override val retry = "Повторить"
    override val refresh = "Обновить"
    override val loadFailed = "Не удалось загрузить"
    override val send = "Отправить"
    override val remove = "Убрать"
    override val add = "Добавить"
    override val choose = "Выбрать"
    override val menu = "Меню"
    override val clear = "Очистить"

    override val roleStudent = "Студент"
    override val roleSupervisor = "Руководитель"
    override val roleCompany = "Работодатель"
    override val roleAdmin = "Админ"
    override val roleModerator = "Модератор"

    override val sharedInterest = "есть то, что интересует обоим"

    override val readinessTitle = "Готовность к экспедиции"
    override val readinessHours = "часов в неделю"
    override val readinessMeetings = "встреч в месяц"
    override val readinessMood = "готов(а) пробовать сложные экспедиции"
    /**
     * Four entries ordered from the least frequent contact to weekly meetings. An entry's position
     * is its meaning, so new entries must keep that order and the count in step with the other
     * four-entry scales.
     */
    override val meetings = listOf("Нужно обсуждать в письменной форме", "Встреча раз в несколько недель", "Встреча раз в 2 недели", "Еженедельная встреча")
    /**
     * Four levels ordered from beginner to advanced, in the same order as the level answers in the
     * questions and in expectedLevels.
     */
    override val levels = listOf("Новичок", "Есть основы Python", "Средний уровень", "Продвинутый участник")

    /**
     * Month names are in the genitive case, the form used after a day number. Index 0 is January
     * and index 11 is December, so a month number from 1 to 12 needs 1 subtracted before lookup.
     */
    override val months = listOf("января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа", "сентября", "октября", "ноября", "декабря")

    override val itsAMatch = "Это мэтч"
    override val writeFirst = "Написать первым"
    override val later = "Позже"
    override val like = "Лайк"
    override val pass = "Нет"
    override val likeStamp = "ЛАЙК"
    override val passStamp = "НЕТ"

    override val heroTitle = "Социальная сеть для научного взаимодействия"
    /**
     * Currently identical to heroTitle. The separate key lets a narrow screen use a shorter
     * wording without touching the wide one.
     */
    override val heroTitlePhone = "Социальная сеть для научного взаимодействия"
    /**
     * Same text as tabDiscover, so the feature card and the tab read alike.
     */
    override val featureCardsTitle = "Лента"
    override val featureCardsText = "Свайпайте, чтобы подбирать интересные экспедиции"
    override val featureMatchTitle = "Мэтчи"
    override val featureMatchText = "Ставьте лайки и открывайте возможности"
    override val featureChatTitle = "Чаты"
    override val featureChatText = "Общайтесь прямо в приложении"
    override val audienceNote = "Приложение доступно всем: студентам, руководителям и организациям, которые не относятся к ДВФУ."
    /**
     * Currently identical to audienceNote, kept separate for the phone layout like heroTitlePhone.
     */
    override val audienceNotePhone = "Приложение доступно всем: студентам, руководителям и организациям, которые не относятся к ДВФУ."
    override val welcome = "Добро пожаловать"
    override val welcomeText = "Войдите, чтобы продолжить. Первый вход открывает создание профиля."
    override val createProfile = "Эл. почта"
    override val haveAccount = "Вход по эл. почте"
    override val language = "Язык"
    override val testMode = "Тестовый режим"
    override val offlineDemoText = "Попробовать демо-версию без сервера и регистрации"
    override val testStudent = "Тест: студент"
    override val testSupervisor = "Тест: руководитель"
    override val testCompany = "Тест: организация"
    override val serverUnavailable = "Сервер недоступен"
    override val connectToServer = "Подключить сервер"
    override val resetDemo = "Сбросить демо"
    override val tryOffline = "Попробовать без сервера"
    override val resetDemoTitle = "Сбросить демо-данные?"
    override val resetDemoText = "Демо-аккаунты, профили, мэтчи и чаты вернутся к исходному состоянию."
    override val reset = "Сбросить"
    override val builtInServer = "Встроенная база MATCH"
    override val editServer = "Изменить"

    override val serverAddress = "Адрес сервера"
    override val serverAddressHelp = "По умолчанию используется встроенная база приложения. Измените только если вам отдельно дали другой адрес."
    override val address = "Адрес"
    /**
     * Example address in the form host:port over plain http.
     */
    override val serverAddressExample = "Пример: http://192.168.1.25:8080"
    override val defaultServerAddress = "Использовать адрес по умолчанию"
    override val saveAnyway = "Сохранить всё равно"
    override val serverUnreachable = "Сервер не ответил. Проверьте, что ПК и телефон в одной Wi-Fi сети, а файл сервера запущен."

    override val signInTitle = "Вход"
    override val welcomeBack = "С возвращением"
    override val signInText = "Введите e-mail, чтобы получить код. Если аккаунта ещё нет, приложение предложит создать профиль."
    override val signIn = "Войти"
    override val emailAddress = "E-mail"
    override val getCode = "Получить код"
    override val changeEmail = "Изменить e-mail"
    override val resend = "Отправить код повторно"

    override val newProfile = "Новый профиль"
    override val whoAreYou = "Кто вы?"
    override val roleHint = "Роль можно будет изменить позже."
    override val roleStudentOption = "Обучающийся ДВФУ"
    override val studentOptionText = "Фото, программа обучения, исследовательские интересы и готовность к сотрудничеству."
    override val supervisorOptionText = "Направления работы, готовность принимать студентов и ведущий проекты."
    override val tellAboutYourself = "Расскажите о себе"
    override val profileStepSupervisor = "Данные станут основой числовой строки для мэтчинга. Нейросеть не используется."
    override val profileStepStudent = "Эти данные помогают руководителям понять ваш профиль."
    override val companyOptionText = "Публикация вакансий, стажировок и учебных практик для студентов ДВФУ."
    override val tellAboutCompany = "Данные организации"
    override val profileStepCompany = "После проверки аккаунт получит доступ к публикации вакансий."
    override val next = "Далее"

    override val bindEmail = "Привязка e-mail"
    override val emailStepText = "Укажите e-mail, на который будет отправлен доступ. Затем введите проверочный code; в тестовом режиме code отображается в уведомлении."

    override val fixProfile = "Исправить черновик"
    override val existingProfileOpened = "Открыт существующий профиль."
    override val photoNotUploaded = "Профиль создан, но фото не загрузилось. Можно заменить его позже в редакторе."
    override val needName = "Укажите фамилию и имя"
    override val needSchool = "Выберите школу"
    override val needPosition = "Укажите должность"
    override val needCourse = "Выберите курс"
    override val needInterest = "Укажите один интерес"
    override val needAge = "Возраст: целое число от 14 до 100 или \u201cне указывать\u201d"
    override val needExpeditions = "Выберите желаемое число экспедиций"
    override val lastName = "Фамилия"
    override val firstName = "Имя"
    override val middleName = "Отчество"
    override val middleNameHint = "Если есть"
    override val age = "Возраст"
    override val ageOptional = "необязательно"
    override val headlineSupervisor = "Кратко о проекте"
    override val headlineStudent = "Кратко о себе"
    override val headlineSupervisorExample = "Пример: Применение ИИ в медицине"
    override val headlineStudentExample = "Пример: Студент 3 курса, ЦИТ"
    override val bioSupervisor = "Подробное описание проекта"
    override val bioStudent = "О себе и целях участия"
    override val acceptingStudents = "Принимаю студентов"
    override val acceptingStudentsHint = "Выключите, если временно не проводите наборы"
    override val readinessFormTitle = "Готовность к экспедиции"
    override val readinessFormHint = "На эти данные ориентируется числовая строка для предварительной сортировки."
    override val sliderHours = "Часов в неделю"
    override val sliderMeetings = "Встреч в месяц"
    override val sliderLevel = "Уровень"
    override val profilePhoto = "Фото профиля"
    /**
     * Same text as removePhoto's neighbour choose and as the generic choose key. It is kept as a
     * separate key so the photo button can be reworded on its own.
     */
    override val choosePhoto = "Выбрать"
    /**
     * Same text as remove and removeApplication.
     */
    override val removePhoto = "Убрать"
    override val photoHint = "Загрузите изображение с устройства. Базовый размер будет переупакован на сервере в WebP и несколько адаптивных версий."
    override val makingAnimation = "Подготовка фото…"
    override val schoolStudent = "Школа ДВФУ"
    override val schoolSupervisor = "Где вы ведёте проекты?"
    override val schoolStudentExample = "Пример: ШИП"
    override val schoolSupervisorExample = "Пример: ШИП"
    override val addInterest = "Добавьте интерес"
    override val interestExample = "Пример: нейросети"
    override val expeditionsQuestion = "Принять участие в экспедиции"
    override val expeditionsHintStudent = "Число подтверждённых экспедиций ДВФУ"
    override val expeditionsHintSupervisor = "Число ведомых экспедиций ДВФУ"
    override val profileSaved = "Профиль сохранён."
    override val photoUpdated = "Фото обновлено."
    override val photoRemoved = "Фото убрано."
    override val profileLoadFailed = "Не удалось загрузить профиль"
    override val myProfile = "Мой профиль"
    override val logout = "Выйти"
    override val offlineServerNote = "Сервер не ответил, открыта демо-версия. Изменения можно попробовать без регистрации."
    override val nothingToRestore = "Смахните карточку влево или вправо, чтобы вернуть её обратно"
    override val fillProfileFirst = "Сначала заполните профиль"
    override val fillProfileText = "Покажем только подходящие экспедиции."
    override val fillProfile = "Опишите работу"
    override val noMoreCards = "Карточек больше нет"
    override val noMoreCardsText = "Лента обновится, появятся новые данные"
    override val showAllAgain = "Показать всех"
    override val discoverView = "Вид ленты"
    override val viewList = "Список"
    override val viewListNote = "Таблица: все подходящие руководители видны сразу."
    override val viewCards = "Колода"
    override val viewCardsNote = "Листайте влево или вправо; лайк создаёт запрос."
    override val viewListNoteStudent = "Таблица: все подходящие экспедиции видны сразу."
    override val viewCardsNoteStudent = "Листайте влево или вправо; лайк проявляет интерес к экспедиции."
    override val showAsList = "Показать списком"
    override val showAsCards = "Показать карточками"
    override val schoolColumn = "Школа"
    override val sharedColumn = "Совпадения"
    override val expeditionsColumn = "Готовность"
    override val sortTitle = "Сортировка"
    override val sortShared = "По числу совпадений"
    override val sortName = "По ФИО"
    override val sortHours = "По часам в неделю"
    override val sortMeetings = "По частоте встреч"
    override val sortLevel = "По требуемому уровню"
    override val sortExpeditions = "По числу экспедиций"
    override val sortAge = "По возрасту"
    override val openProfile = "Открыть профиль"
    override val workplaceColumn = "Компания"
    override val fitColumn = "Нагрузка"
    override val sortFit = "По соответствию готовности"
    override val sortDemands = "По числу совпадений интересов"
    override val sortMatch = "По числу мэтчей"

    override val questionnaire = "Анкета предпочтений"
    override val questionnaireIntro = "Сформируйте профиль требований к руководителю. Без комментариев обязательно добавьте его приоритетные интересы. Каждый смысл можно добавить только один раз."
    /**
     * Each inner list holds the question text first and its answer options after it, so an inner
     * list of size n offers n-1 answers. The option counts differ: four for hours, meetings,
     * expeditions and level, two for responsibility, the yes/no question and industry.
     */
    override val questions = listOf(
        listOf("Часов в неделю на одного студента", "3–4", "5–6", "7–8", "9–10"),
        listOf("Еженедельных встреч со студентом", "0 (письменно по необходимости)", "1 раз в 2–4 недели", "1 раз в 2 недели", "1 раз в неделю"),
        listOf("Зоны ответственности за студента", "Найти и запустить тему", "Границы + задачи"),
        listOf("Желаемое число экспедиций на студента", "1", "2–3", "4–5", "6+"),
        listOf("Желаемый уровень студента", "Новичок", "Базовый (после ЕСТ)", "Средний", "Продвинутый"),
        listOf("Разрешить студентам без базового кода", "Нет", "Да"),
        listOf("Экспедиции в отрасли", "Приоритет у ИТ", "Разные отрасли"),
    )
    override val answerAll = "Для продолжения ответьте на все вопросы."
    override val submitAnswers = "Сохранить ответы"
    override val retakeNote = "После прохождения анкету нельзя изменить. Если понадобится обновить данные, напишите в Воздухи."
    override val takeQuestionnaire = "Опишите желаемых студентов"
    override val questionnaireNeededTitle = "Нужно описать запрос"
    override val questionnaireNeededText = "Заполните анкету: она активирует мэтчинг и сортировку заявок студентов."
    override val retakeQuestionnaire = "Заполнить заново"
    override val questionnaireSaved = "Ответы сохранены, а требования профиля обновлены."
    override val portraitTitle = "Ваш запрос"
    override val involvement = "ЗАПРОС"
    override val autonomy = "ОЖИДАНИЯ"
    override val demands = "ТРЕБОВАНИЯ"
    /**
     * Four hour ranges in the same order and with the same ranges as the first answers of the
     * supervisor questions (3–4 up to 9–10). Keep the two in step when a range changes.
     */
    override val expectedHours = listOf("3–4 часа", "5–6 часов", "7–8 часов", "9–10 часов")
    /**
     * Four levels in the same order as levels and as the level answers of the supervisor
     * questions.
     */
    override val expectedLevels = listOf("Новичок", "Базовый знания", "Средний", "Продвинутый")
    /**
     * Four meeting frequencies ordered like meetings and like the meeting answers of the
     * supervisor questions, from written-only to weekly.
     */
    override val meetingsOften = listOf("Письменно по необходимости", "Раз в 2–4 недели", "Раз в 2 недели", "Каждую неделю")
    /**
     * Index 0 is "no" and index 1 is "yes", the same order as the two answers of the yes/no
     * question in questions.
     */
    override val replies = listOf("Нет", "Да")

    override val studentQuestionnaireIntro = "Выберите реальный ответ. Без парных смысловых комментариев обязательно укажите свои интересы. Ответы помогут найти похожие экспедиции и руководителей и оценить ваш запрос."
    /**
     * Same layout as the supervisor questions: question text first, then the answers. There are
     * seven questions. Most offer four answers, but the readiness for a first hard expedition
     * offers three.
     */
    override val studentQuestions = listOf(
        listOf("Доступное время в неделю", "3–4", "5–6", "7–8", "9–10"),
        listOf("Предпочитаемый формат встреч с руководителем", "По необходимости письменно", "Раз в 2–4 недели", "Раз в 2 недели", "Каждую неделю"),
        listOf("Зоны ответственности по проекту", "Ожидаю полную поддержку руководителя", "Определюсь с темой", "Готов отвечать за настройку окружения", "Готов принять весь проект"),
        listOf("Желаемый уровень роли", "Новичок-исполнитель", "Есть базовые знания", "Средний", "Продвинутый / готов вести самостоятельно"),
        listOf("Готовность браться за первую сложную экспедицию", "Нет, сначала понадобится опыт", "Да, при поддержке", "Да, самостоятельно"),
        listOf("Работа с наставлением и обратной связью", "Нужна регулярная поддержка", "По необходимости", "Умеренно", "Берусь самостоятельно"),
        listOf("Работа с неопределённостью задач", "Избегаю → быстро сдаюсь", "Действую → меняю подход", "Терпимо", "Уверенно"),
    )

    override val studentQuestionnaireNeededTitle = "Нужно описать запрос"
    override val studentQuestionnaireNeededText = "Заполните анкету: она ускоряет сортировку заявок и помогает руководителю понять запрос."
    override val studentPortraitTitle = "Ваш профиль"
    override val resilience = "ГРАМОТНОСТЬ"
    override val supportNeed = "ВОСПРИЯТИЕ"
    override val selfReliance = "САМОРЕГУЛЯЦИЯ"
    override val fitTitle = "Поиск подходящих экспедиций"
    override val sortResilience = "По грамотности"

    override val guideBioPlan = "👈 Напишите короткий план, чтобы мне было проще помочь."
    override val guideAllGood = "Текст заполнен — всё хорошо."
    override val guideShowExample = "Показать пример"
    override val guideInsertPlan = "Вставить черновик"
    override val guideCollapse = "Свернуть"
    override val guideOpen = "Показать советы"

    override val companyNameLabel = "Название компании *"
    override val companySphere = "Сфера деятельности *"
    override val companySphereExample = "Продуктовая разработка, медиа, логистика"
    override val companyCity = "Город *"
    override val companyCityExample = "Владивосток или удалёнка"
    override val companyWebsite = "Сайт компании"
    override val companyDirectionsHint = "Стажировка, практика, разовый проект"
    override val addDirection = "Добавить направление"
    override val directionExample = "Основное направление"
    override val aboutCompanyLabel = "О компании *"
    override val aboutCompanyHint = "2–6 абзацев о деятельности, команде и культуре стажировки"
    override val needCompanyName = "Укажите название компании"
    override val needCompanySphere = "Укажите сферу деятельности"
    override val needCompanyCity = "Укажите город"
    override val needCompanyDirection = "Добавьте хотя бы одно направление"
    override val companyProfileTitle = "Профиль организации"
    override val companyDirections = "Направления"
    override val openWebsite = "Открыть сайт"
    override val fillCompanyProfileText = "После создания профиля и проверки аккаунта появится раздел вакансий."
    override val fillProfileForJobs = "Сначала заполните профиль"
    override val jobsUnavailableTitle = "Раздел пока недоступен"
    override val jobsUnavailableText = "Попробуйте обновить экран позже."
    override val offerClosed = "Предложение закрыто"
    override val forSchoolStudents = "ШКОЛА"
    override val forSchoolHint = "Вакансия открыта студентам выбранной школы ДВФУ. Предварительно мы проверим соответствие по навыкам, интересам и году обучения."
    override val openOffer = "К предложению"
    override val moreAboutOffer = "Подробнее"
    override val allKinds = "Все роды"
    override val noOffersTitle = "Предложений пока нет"
    override val noOffersText = "Новые вакансии отобразятся здесь после публикации."
    override val noApplicationsTitle = "Откликов пока нет"
    override val noApplicationsText = "Отправленные заявки и приглашения организаций появятся здесь."
    override val aboutCompany = "ОБ ОРГАНИЗАЦИИ"
    override val reportCompany = "Пожаловаться"
    override val applyToOffer = "Отклик на предложение"
    override val applyHint =
        "Подготовьте краткое обоснование: чем вы полезны задаче, как замотивированы и почему ваша компетенция важна для результата. Предыдущие ответы можно изменить до отправки."
    override val letterLabel = "Сопроводительное письмо"
    override val sendApplication = "Отправить отклик"
    override val yourLetter = "ВАШЕ ПИСЬМО"
    override val withdrawApplication = "Отозвать отклик"
    /**
     * Same text as remove and removePhoto.
     */
    override val removeApplication = "Убрать"
    override val applicationSent = "Отклик отправлен организации."
    override val applicationWithdrawn = "Отклик отозван."
    /**
     * Same wording family as reportText. Both describe a report going to a moderator.
     */
    override val reportSent = "Жалоба отправлена модератору."
    override val openChat = "Открыть переписку"
    override val newOffer = "Новое предложение"
    override val editOffer = "Редактировать"
    override val publishOffer = "Опубликовать"
    override val offerSaved = "Предложение сохранено."
    override val offerDeleted = "Предложение удалено."
    override val closeOffer = "Закрыть предложение"
    override val reopenOffer = "Опубликовать заново"
    override val offerClosedNow = "Предложение больше не принимает отклики."
    override val offerReopened = "Предложение снова опубликовано."
    override val deleteOffer = "Удалить предложение"
    override val deleteOfferTitle = "Удалить предложение?"
    override val deleteOfferText = "Отклики и история переписки будут удалены. Это действие нельзя отменить."
    override val noOwnOffersTitle = "Активных предложений нет"
    override val noOwnOffersText = "Создайте вакансию или стажировку, чтобы открыть приём откликов."
    override val pickOfferTitle = "Выберите предложение"
    override val pickOfferText = "Заявки отображаются отдельно для каждой вакансии. Начните с выбора нужного предложения."
    override val showApplications = "К откликам"
    override val applicationsTitle = "Отклики на предложение"
    override val noApplicationsYet = "Пока никто не откликнулся. Новые студенты появятся здесь автоматически."
    override val declineApplication = "Не рассматривать"
    override val inviteToChat = "Начать диалог"
    override val inviteAnyway = "Пригласить всё равно"
    override val offerTitleLabel = "Название предложения *"
    override val offerTitleExample = "Например: Стажировка Java Backend"
    override val offerKindLabel = "Род предложения *"
    override val offerFormatLabel = "Формат *"
    override val offerCity = "Город *"
    override val offerCityOptional = "Город"
    override val offerPay = "Оплата труда"
    /**
     * The space in 20 000 is a digit-group separator in the Russian style, not two numbers.
     */
    override val offerPayExample = "Стипендия 20 000 рублей/мес."
    override val offerDescription = "Описание задачи *"
    override val offerDescriptionHint = "Чем занимается участник, что он получит и какой результат нужен"
    override val offerTagsHint = "Навыки, отрасль, условия"
    override val addTag = "Добавить"
    override val tagExample = "Например: Python"
    override val offerOpen = "Принимать отклики бессрочно"
    override val offerOpenHint = "Студенты смогут откликаться до ручного закрытия предложения"
    override val needOfferTitle = "Укажите название предложения"
    override val needOfferCity = "Укажите город"
    override val needOfferDescription = "Заполните описание в несколько предложений"
    override val needOfferTags = "Добавьте хотя бы один навык или условие"

    override val likedYou = "хочет вас видеть"
    override val youLiked = "Вы отправили интерес"
    override val incomingHint = "После принятия пользователи увидят друг друга в совпадениях, а свободный диалог откроется после первого сообщения."
    override val outgoingHint = "Студент получил ваш интерес. После ответа его услышит сможете написать."
    override val decline = "Отклонить"
    override val accept = "Ответить взаимностью"
    override val chooseChat = "Выберите чат"
    override val chooseChatText = "Откройте взаимную симпатию, чтобы написать."
    override val noMatches = "Чатов пока нет"
    override val noMatchesText = "Ответный интерес откроет здесь новый чат."
    override val newMatchWriteFirst = "Взаимная симпатия. Начните переписку."
    override val unmatch = "Удалить мэтч"
    /**
     * Same text as reportCompany.
     */
    override val report = "Пожаловаться"
    override val chatUnavailable = "Чат пока недоступен"
    override val chatUnavailableText = "Пожалуйста, обновите экран позже."
    override val chatEmptyHint = "Напишите первое сообщение"
    override val messageHintWide = "Сообщение"
    override val messageHint = "Сообщение…"
    override val unmatchTitle = "Удалить мэтч?"
    override val reportTitle = "Пожаловаться на участника?"
    override val reportText = "Опишите причину. Жалоба автоматически поступит модератору вместе с диалогом."
    override val reason = "Причина"

    override val languageHint = "Всё интерфейсное меню, заголовки и тексты действий переключаются сразу."
    override val appTheme = "Тема приложения"
    override val themeSea = "Свежесть моря (новая)"
    override val themeClassic = "Классическая (старая)"
    override val themeClassicNote = "Возвращает прежние светлые цвета экрана: фон, карточки, панели, фильтры и полосы открытий."
    override val themeByProfile = "Тема задаётся конкретной экспедицией"
    override val themeHint = "Тема сохраняется для вашего аккаунта и применяется при входе на любом устройстве."
    override val font = "Шрифт приложения"
    override val fontStandard = "Стандартный шрифт"
    override val fontStandardNote = "Используются системные безэсчечные шрифты приложения без дополнительной загрузки шрифтов."
    override val fontDyslexic = "OpenDyslexic"
    override val fontDyslexicNote = "Скачивается из открытого проекта OpenDyslexic и уже применяется в строке перед текстом."
    override val fontSample = "Пример обычного текста"
    override val voiceRecordingSaid = "Запись началась. Чтобы отправить голосовое сообщение, нажмите кнопку ещё раз, когда закончите говорить."
    override val voiceSentSaid = "Голосовое сообщение прикреплено."
    override val voiceCancelledSaid = "Запись и отправку отменили."
    override val messageSentSaid = "Сообщение отправлено."
    override val messageActions = "Действия с сообщением"
    override val openPhoto = "Открыть фотографию"

    override val account = "Аккаунт"
    override val server = "Сервер"

    override val staffSignInLink = "Вход для администратора или модератора"
    override val staffSignInTitle = "Вход администратора"
    override val staffSignInHeading = "Административный вход"
    override val staffSignInText = "Этот вход не создаёт студенческий аккаунт и не открывает ленту обычных пользователей."
    override val loginLabel = "Логин"
    override val passwordLabel = "Пароль"
    override val showPassword = "Показать пароль"
    override val hidePassword = "Скрыть пароль"
    override val adminPanelText = "Управление компаниями, обращениями к модераторам, учётными записями участников и сотрудниками."
    override val moderationPanelText = "Очередь жалоб и список компаний, которые удобно просматривать на телефоне."
    override val sectionCompanies = "Компании"
    override val sectionReports = "Жалобы"
    override val sectionUsers = "Пользователи"
    override val sectionStaff = "Сотрудники"
    override val filterAll = "Все"
    override val filterPending = "На проверке"
    override val filterOpenReports = "Новые"
    override val filterStudents = "Студенты"
    override val filterSupervisors = "Руководители"
    override val filterCompanies = "Организации"
    override val approve = "Одобрить"
    override val reject = "Отклонить"
    override val noPendingCompaniesTitle = "Нет компаний, ожидающих проверки"
    override val noPendingCompaniesText = "Новые аккаунты появятся здесь после регистрации."
    override val showAllCompanies = "Показать все"
    override val noCompaniesTitle = "Компании ещё не зарегистрированы"
    override val noCompaniesText = "После регистрации организации появятся здесь."
    override val rejectCompanyTitle = "Отклонить компанию?"
    override val rejectNoteLabel = "Причина для организации"
    override val dismissReport = "Снять жалобу"
    override val reportDismissedNotice = "Жалоба снята без действий к аккаунту."
    override val noReportsTitle = "Жалоб нет"
    override val noReportsText = "Новые обращения появятся здесь и в истории."
    override val blockAccount = "Заблокировать"
    override val unblockAccount = "Разблокировать"
    override val blockText = "Пользователь не сможет понравиться, написать или откликнуться. Уже начатые чаты останутся доступны."
    override val searchUsersHint = "Имя пользователя, e-mail, номер мэтча или дата регистрации"
    override val noUsersFoundTitle = "Никого не нашли"
    override val noUsersFoundText = "Измените фильтр или строку поиска."
    override val blockedChip = "Заблокирован"
    override val noProfileYet = "Профиль ещё не заполнен"
    override val editProfile = "Профиль"
    override val editProfileTitle = "Редактирование профиля"
    override val editingSomeoneElse = "Редактирование профиля пользователя"
    override val staffSectionText = "Назначайте новых сотрудников и следите за учётными записями сотрудников рядом с правами участников."
    override val appointModerator = "Новый модератор"
    override val newModeratorTitle = "Назначить модератора?"
    override val newModeratorText = "Сотрудник увидит только модераторский раздел: жалобы, заявки организаций и аккаунты участников."
    override val displayNameLabel = "Имя модератора"
    /**
     * States the login format: 3 to 24 characters from lowercase Latin letters, digits, dot, dash
     * and underscore. It also says the login cannot be changed later.
     */
    override val loginRules = "3–24 символа: строчные латинские буквы, цифры, точка, тире или подчёркивание. Логин нельзя изменить потом."
    override val initialPasswordLabel = "Первоначальный пароль"
    /**
     * States a minimum of eight characters for the initial password.
     */
    override val passwordRules = "Минимум 8 символов. При первом входе модератор сможет задать личный пароль."
    override val appoint = "Назначить"
    override val youChip = "Вы"
    override val passwordNotChangedChip = "Пароль ещё не осмыслен"
    override val newPasswordAction = "Новый пароль"
    override val setPasswordText = "После входа сотрудник сможет сам изменить этот пароль."
    override val dismissModerator = "Уволить"
    override val dismissModeratorText = "Доступ к модераторскому разделу будет отозван. История его действий в базе данных не удаляется."
    override val adminChatTitle = "Чат с модератором"
    override val adminChatSubtitle = "Помощь по аккаунту, жалобам и работе приложения"
    override val adminChatsHint = "Переписки с модераторами всегда остаются доступными."
    override val adminChatEmpty = "Пока нет активных обращений. Помощь модератора всегда можно написать первым в этом списке."
    override val adminChatNoMessages = "Сообщений ещё нет"
    override val staffAccountTitle = "Профиль сотрудника"
    override val adminRightsText = "Полный доступ к модерации, аудиту, компаниям, пользователям и назначению модераторов."
    override val moderatorRightsText = "Модерация жалоб, проверка организаций и возврат участников в работу."
    override val changeInitialPasswordTitle = "Задать личный пароль"
    override val changeInitialPasswordText = "Первоначальный пароль назначен администратором. Чтобы продолжить, придумайте новый пароль."
    override val changePasswordTitle = "Смена пароля"
    override val currentPasswordLabel = "Текущий пароль"
    override val newPasswordLabel = "Новый пароль"
    override val repeatPasswordLabel = "Повторите новый пароль"
    override val passwordsDiffer = "Пароли не совпадают."
    override val changePasswordAction = "Сохранить пароль"
    override val passwordChangedNotice = "Пароль обновлён."

    override val staffNameLoginTitle = "Имя и логин"
    /**
     * Two string pieces joined with +, with the second piece starting right after the first one's
     * final period.
     */
    override val staffNameLoginText = "Можно изменить отображаемое имя или логин. Измените пароль в этом же окне, если изменяется логин." +
        "Текущий пароль запрашивается только при смене логина. Отображаемое имя меняется без проверки текущего пароля."
    override val passwordForNewLoginLabel = "Текущий пароль (требуется только для логина)"
    override val staffAccountSavedNotice = "Учётные данные сотрудника обновлены. Вы остаётесь вошедшим; новый логин сохранён на сервере."

    override val privacyPolicy = "Политика конфиденциальности"
    override val termsOfUse = "Пользовательское соглашение"
    override val consentDocument = "Согласие"
    override val operatorLine = "Оператор персональных данных: федеральное государственное автономное образовательное учреждение высшего образования «Дальневосточный федеральный университет» (ОГРН 0000000000000, 000000, Примерный край, г. Примерск, ул. Образцовая, 1). Срок хранения — до удаления аккаунта."
    override val legalBeforeRegistration = "Перед регистрацией ознакомьтесь с документами приложения."
    override val acceptTermsCheck = "Я принимаю пользовательское соглашение и политику конфиденциальности"
    override val dataConsentCheck = "Я даю согласие на обработку указанных данных для аккаунта"
    /**
     * This text names the 14 to 17 age band. It sits just below the 14 lower bound in needAge, so
     * both texts describe the same ages.
     */
    override val guardianConsentCheck = "Для возраста от 14 до 17 лет мой законный представитель согласен с обработкой данных"
    override val deleteAccount = "Удалить аккаунт"
    override val deleteAccountQuestion = "Удалить аккаунт без возможности восстановления?"
    override val deleteAccountText = "Будут удалены профиль, мэтчи, сообщения, жалобы и вход. Обращение к модератору сохранится в системе ДВФУ для расследований безопасности."
    override val deleteAccountConfirm = "Да, удалить аккаунт"
    override val downloadApps = "Приложения для телефона"
    override val otherAccounts = "Другая учётная запись"
    override val addAnotherAccount = "Добавить ещё аккаунт или выйти"
    override val addAnotherAccountHint = "Текущий и все остальные аккаунты останутся сохранёнными на устройстве."
    override val companyPendingTitle = "Профиль отправлен модератору"
    override val companyPendingText = "Пока аккаунт не проверен, доступны профиль и переписка. Публикация вакансий откроется после одобрения."
    override val companyRejectedTitle = "Заявление отклонено"
    override val companyRejectedText = "Вы можете иправить данные организации в профиле и отправить аккаунт на повторную проверку."
    override val languagesTitle = "Иностранные языки"
    override val languagesQuestion = "Какими иностранными языками владеете?"
    override val languagesHint = "Выберите языки из списка или добавьте свой. Если язык не нужен, кнопка «Пропустить» оставит поле пустым."
    override val moreLanguages = "Ещё языки"
    override val fewerLanguages = "Скрыть языки"
    override val jobsOffers = "Предложения"
    override val jobsEvents = "Мероприятия"
    /**
     * Seven short day names starting with Monday, so index 0 is Monday and index 6 is Sunday.
     */
    override val weekdaysShort = listOf("ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ", "ВС")

}
