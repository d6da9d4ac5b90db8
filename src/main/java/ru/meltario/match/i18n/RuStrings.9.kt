/*
 * Supplies the Russian text for every member of the Strings interface. Most members are fixed
 * string properties, set once when the class is built and never changed, so they can be read in
 * any order. Four functions build text from their arguments. rewardName maps an achievement id and
 * a scene code to a reward description. rewardLine, earnedOn and achievementEarned each wrap a
 * name, date or title in a fixed Russian sentence, and achievementEarned takes a reward that may
 * be null, the same type rewardName returns.
 */
package ru.meltario.match.i18n

/**
 * Holds no mutable state, so a single instance can be shared. Each member is an override, which
 * means every label the interface declares must get a value here or the class will not compile.
 */
class RuStrings : Strings {
    /**
     * appName and splashSubtitle hold the same text here but are separate members, so changing one
     * leaves the other as it is.
     */
    override val appName = "Приют"
    override val splashSubtitle = "Приют"
    override val back = "Назад"
    override val cancel = "Отмена"
    override val save = "Сохранить"
    override val ok = "ОК"
    override val next = "Далее"
    override val goBack = "Вернуться назад"
    /**
     * Generic fallback label, defined apart from any one screen.
     */
    override val contentClarificationNeeded = "Нужно уточнение"

    /**
     * Tab labels for the main navigation, one per destination.
     */
    override val navGallery = "Галерея"
    override val navMatch = "Матч"
    override val navAchievements = "Цели"
    override val navProfile = "Профиль"
    override val navMessages = "Мессенджер"
    override val navNotes = "Заметки"

    /**
     * Texts for the sign-in screen, including the field captions for login and password.
     */
    override val signInTitle = "Вход или регистрация"
    override val signInSubtitle = "Свой дневник матча: только вы. Вход на этом устройстве."
    override val loginField = "Логин"
    override val passwordField = "Пароль"
    override val enter = "Войти"
    override val askGames = "Рассказать об играх в анкете"

    override val registerTitle = "Регистрация"
    override val createAccount = "Создать аккаунт"

    /**
     * Onboarding questionnaire texts. Each q-prefixed question is paired with a hint or helper
     * string shown next to its input.
     */
    override val onbTitle = "Добро пожаловать в Приют!"
    override val onbSubtitle = "Приюта — место, где вы можете без спешки разобраться в своём выборе и его основаниях"
    override val onbStep = "шаг 1 из 1"
    override val genderQuestion = "Кто вы?"
    /**
     * Answer options for genderQuestion. The g_none option is a choice of its own, not an empty
     * value.
     */
    override val g_male = "Парень"
    override val g_female = "Девушка"
    override val g_nonbinary = "Не бинарный"
    override val g_none = "Нет нужды"
    override val qAge = "Сколько вам лет?"
    /**
     * Display text only. Nothing in this class enforces the age range it names.
     */
    override val ageHint = "от 18 до 30"
    override val qCity = "Откуда вы?"
    override val cityHint = "Например: Владивосток, Уссурийск…"
    override val qContact = "Где вас найти?"
    override val contactHint = "@telegram, телефон или email"
    override val qGeeks = "Во что любите играть?"
    override val geeksHelper = "Вас тут же сведут с теми, кто разделяет ваши увлечения, и покажут книги по ним."
    /**
     * Asks for games separated by commas or written as words. Any parsing of that input happens
     * outside this class.
     */
    override val interestsField = "Игры через запятую или словами"
    override val interestsHelper = "Дота 2, Прорыв, Ктулху…"
    override val qBio = "Расскажите в свободной форме о себе"
    override val bioHint = "Какой вы есть? Что цените, о чём мечтаете? С кем готовы содержательно поговорить и за веригами какого ритуального искусства существовать?"
    override val matchParamsHint = "Параметры поиска задаются на экране мэтча"
    /**
     * Ends with a comma, so it reads as the start of a phrase rather than a complete sentence;
     * firstAchievement likewise ends with a colon.
     */
    override val welcomeTo = "Добро пожаловать,"
    override val firstAchievement = "Первое достижение:"

    /**
     * Section headers here and in the programme block are stored already in capitals.
     */
    override val filterSection = "ФИЛЬТР"
    override val radius = "Радиус поиска"
    override val topKey = "TOP-KEY"
    override val reiterKey = "R-ITER"
    override val reiterBlurb = "Получишь обобщённый топ-3 тематики + 3 случайных термина."
    override val chance = "шанс"
    /**
     * The prefix ends with an opening parenthesis and topKeyBlurbSuffix supplies the closing one
     * plus a full stop. Any text placed between the two therefore appears inside the brackets.
     */
    override val topKeyBlurbPrefix = "Ключ наугад вытаскивает ровно одну тематическую отметку ("
    override val topKeyBlurbSuffix = ")."
    override val gearHint = "Фильтр задан вашим набором тем в МЫ — это только они."
    override val gearHintLong = "Здесь ваш собственный набор тем. Добавляйте в МЫ — и они появятся для выбора."

    override val profileLoadFailed = "Не удалось загрузить профиль"
    override val settings = "Настройки"
    override val programmeTitle = "Программа"
    override val programmeSubtitle = "Книги и курсы для тех, кто тянется к пустоте"
    override val programmeIlluminator = "ОСВЕТИТЕЛЬ"
    override val programmeSettings = "НАСТРОЙКИ"
    override val programmePrograms = "ПРОГРАММЫ"
    override val lightModeLabel = "Светлая тема"

    /**
     * Profile-editing texts. meHistoryWarn is a warning shown to the user and changes no data
     * itself.
     */
    override val meSection = "ЯДРО"
    override val myName = "Имя/никнейм"
    override val meHistoryWarn = "§ Смена текущего описания записывает предыдущее и усложняет чтение гнёзд."

    override val myGame = "Игра"
    override val oneLine = "В одну строку"
    override val dash = "— Дэвид Ашкеллон"
    override val lookingForSection = "ИЩУ САЙДОРА"
    override val search = "Поиск"
    override val topKeySection = "ТОП-КЛЮЧ · 1 ИЗ 43"
    /**
     * Ends with a tilde and no closing text, so it expects a value to follow directly.
     */
    override val selectedPrefix = "§ выбрано ~"
    override val updateKey = "Обновить ключ"
    override val collectDirectTag = "Собрать прямую метку"
    override val directTag = "§ прямая метка"
    override val hotForFree = "горячие бесплатно"
    override val privateDiscard = "приватно"
    override val discard = "сброс"
    override val onlineStatus = "Онлайн"

    /**
     * Chat screen texts. online is lower case for inline status use, while onlineStatus above is
     * capitalised.
     */
    override val chatWith = "Переписка"
    override val online = "онлайн"
    override val today = "Сегодня"
    override val youLabel = "Вы"
    override val typePlaceholder = "Печать ответа…"
    override val conversationEnded = "Диалог завершён."

    /**
     * Texts for recording the day's emotional state and the mind-map view built from it.
     */
    override val newStateTitle = "Как вам сегодня?"
    override val pickEmotionHint = "Выберите эмоцию, которая вам созвучна"
    override val penHintBeforeTap = "Можно добавить смыслы через карандаш или уже готово"
    override val yourState = "Ваше состояние:"
    override val penDiagram = "Открыть граф мыслей состояния"
    override val preCreateMind = "Готово"
    override val mindMapLegend = "Общие произведения · настоящее · будущее (вид сверху)"
    override val stateLayerLabel = "Состояние"
    override val tGood = "Хорошо"
    override val vimbaTitle = "Путь к Вимбе"
    override val vimbaHint = "Он может быть жестоким и пугающим в тайне, но потребность есть практическая и неизбежная. Это умение позаботиться о себе и защитить себя. Оставьте выбор — и нить продолжится."

    /**
     * Achievement screen texts. The t-prefixed values are category labels, with tAll standing for
     * every category.
     */
    override val achievementsTitle = "Достижения"
    override val chosenTag = "ВЫБРАННЫЙ"
    override val tAll = "Все"
    override val tRace = "Состязание"
    override val tHouse = "Дом"
    override val tGods = "Гости и боги"
    override val tNorth = "Север"
    override val tRoom = "Комната"
    override val achievementLoadFailed = "Не удалось открыть достижение"
    override val achievements = "достижений"
    override val earnedLine = "получено"
    override val revealKey = "Ключ ↗"
    override val earn = "Получить"

    /**
     * Gallery texts. fieldsEmpty and fieldsEmptyHint together cover the case where there is
     * nothing to show.
     */
    override val galleryTitle = "Галерея наведения"
    override val fieldsEmpty = "Пока пусто."
    override val fieldsEmptyHint = "Заполните Профиль, и вы поймёте глубину поля."
    override val mapMode = "Карта"
    override val listMode = "Список"
    override val rewardLine = "Вне сцены?"

    /**
     * Profile screen texts. interestsEmptyHint covers a profile that has no interests yet.
     */
    override val profileTitle = "Профиль"
    override val change = "Сменить"
    override val interests = "ДОМИНАНТЫ"
    override val location = "ГЕО"
    override val flowMap = "КАРТА ПОТОКА"
    override val flowLog = "Журнал потока"
    override val writeToPartner = "Написать партнёру"
    override val interestsEmptyHint = "Пока нет ни одной доминанты. Добавьте из анкеты или Настроек."

    /**
     * Picks a reward description in two steps: first by achievement id, then by scene code.
     * Matching is exact and case-sensitive. first_day never yields null: LAB and CHALK share one
     * phrase, CITY has its own, and every other scene, including an unknown one, falls to a
     * default. Each of the other eight ids (call, portrait, message, photo, event, match, like,
     * voice) lists the same twelve scenes and returns null for any other scene. An unknown id also
     * returns null. For example, ("SEA", "voice") gives the humpback-whale phrase, while ("sea",
     * "voice") gives null.
     */
    override fun rewardName(scene: String, id: String): String? = when (id) {
        "first_day" -> when (scene) {
            "LAB", "CHALK" -> "золотая статуэтка и праздничный салют"
            "CITY" -> "золотая статуя и шоу дронов"
            else -> "золотая статуя и праздничный салют"
        }
        "call" -> when (scene) {
            "STADIUM" -> "пилотажная группа"; "COLONNADE" -> "Ивиковы журавли"; "CHALK" -> "школьный звонок"
            "PORT" -> "вертолёт Ка-32"; "TAIGA" -> "кедровка"; "LAB" -> "осциллограф"
            "CITY" -> "аэротакси"; "FARM" -> "беспилотный трактор"; "OLD_TOWN" -> "извозчик с колокольчиком"
            "HORN" -> "поезд Транссиба"; "SEA" -> "косатки"; "INK" -> "воздушный змей-ласточка"
            else -> null
        }
        "portrait" -> when (scene) {
            "STADIUM" -> "пьедестал почёта"; "COLONNADE" -> "бюст Солона"; "CHALK" -> "дневник с пятёркой"
            "PORT" -> "ледокол"; "TAIGA" -> "филин"; "LAB" -> "микроскоп"
            "CITY" -> "«Комета» на подводных крыльях"; "FARM" -> "дальневосточный аист в гнезде"; "OLD_TOWN" -> "художник у мольберта"
            "HORN" -> "портрет в медальоне"; "SEA" -> "медузы"; "INK" -> "тории в воде"
            else -> null
        }
        "message" -> when (scene) {
            "STADIUM" -> "парашютист с флагом"; "COLONNADE" -> "надпись над колоннами"; "CHALK" -> "бумажный самолётик"
            "PORT" -> "сигнальные флаги"; "TAIGA" -> "дятел"; "LAB" -> "метеозонд"
            "CITY" -> "дирижабль с бегущей строкой"; "FARM" -> "агродрон"; "OLD_TOWN" -> "афишная тумба"
            "HORN" -> "письмо в бутылке"; "SEA" -> "рыбы-попугаи"; "INK" -> "небесные фонарики"
            else -> null
        }
        "photo" -> when (scene) {
            "STADIUM" -> "фотофиниш"; "COLONNADE" -> "триера"; "CHALK" -> "стенгазета с фотографиями"
            "PORT" -> "парусник «Паллада»"; "TAIGA" -> "лиса"; "LAB" -> "радиометр Крукса"
            "CITY" -> "колесо обозрения"; "FARM" -> "подсолнухи"; "OLD_TOWN" -> "уличный фотограф со вспышкой"
            "HORN" -> "Триумфальная арка"; "SEA" -> "морская черепаха"; "INK" -> "джонка"
            else -> null
        }
        "event" -> when (scene) {
            "STADIUM" -> "чаша с огнём"; "COLONNADE" -> "праздничные гирлянды"; "CHALK" -> "воздушные шары"
            "PORT" -> "пожарный катер с водяным салютом"; "TAIGA" -> "амурский тигр"; "LAB" -> "катушка Тесла"
            "CITY" -> "салют над бухтой"; "FARM" -> "дождевальная установка с радугой"; "OLD_TOWN" -> "праздничная иллюминация"
            "HORN" -> "рог изобилия"; "SEA" -> "скат-манта"; "INK" -> "гонка лодок-драконов"
            else -> null
        }
        "match" -> when (scene) {
            "STADIUM" -> "футбольные ворота с мячом"; "COLONNADE" -> "пара голубей"; "CHALK" -> "друзья мелом"
            "PORT" -> "пара бакланов"; "TAIGA" -> "гималайская медведица с медвежонком"; "LAB" -> "пара магнитов"
            "CITY" -> "пара ларг"; "FARM" -> "пара коз"; "OLD_TOWN" -> "коты на карнизе"
            "HORN" -> "фуникулёр"; "SEA" -> "пара дельфинов"; "INK" -> "пара мандаринок"
            else -> null
        }
        "like" -> when (scene) {
            "STADIUM" -> "баскетбольное кольцо"; "COLONNADE" -> "плющ на колонне"; "CHALK" -> "сердце мелом"
            "PORT" -> "подводный робот"; "TAIGA" -> "белка с шишкой"; "LAB" -> "плазменный шар"
            "CITY" -> "сердце на медиафасаде"; "FARM" -> "яблоня"; "OLD_TOWN" -> "тележка цветочницы"
            "HORN" -> "прыгающая горбуша"; "SEA" -> "морской конёк"
            "INK" -> "лотосы"
            else -> null
        }
        "voice" -> when (scene) {
            "STADIUM" -> "громкоговорители"; "COLONNADE" -> "клепсидра, водяные часы суда"; "CHALK" -> "говорящий попугайчик"
            "PORT" -> "сивуч на бочке"; "TAIGA" -> "волк, который воет на луну"; "LAB" -> "камертон"
            "CITY" -> "светомузыкальный фонтан"; "FARM" -> "петух на заборе"; "OLD_TOWN" -> "граммофон в кафе"
            "HORN" -> "пароход с гудком"; "SEA" -> "поющий кит-горбач"; "INK" -> "колокольчик фурин"
            else -> null
        }
        else -> null
    }
    /**
     * Shares its name with the rewardLine property above. Kotlin keeps a property and a function
     * apart, so rewardLine and rewardLine(x) give different text. This one puts the given name
     * after a fixed scene prefix.
     */
    override fun rewardLine(name: String) = "В сцене: $name"
    /**
     * Used as the opposite case to rewardLine(name), for a reward that is not in a scene yet.
     */
    override val rewardSoon = "скоро в сцене"
    /**
     * Inserts the date string exactly as given. No date formatting or parsing happens here.
     */
    override fun earnedOn(date: String) = "Получено $date"
    override val notEarned = "Пока не получено"
    /**
     * Returns one of two templates. With title "X" and reward "Y" the result is «X» followed by
     * the scene clause with Y. With a null reward the scene clause is dropped and only the quoted
     * title remains. An empty but non-null reward still takes the first branch.
     */
    override fun achievementEarned(title: String, reward: String?): String =
        if (reward != null) "Новое достижение «$title»: в сцене — $reward" else "Новое достижение «$title»"
    override val showAchievements = "Показать достижения"
    /**
     * Paired with fieldsMissingAction below as the text and button label for a user whose
     * questionnaire fields are still empty.
     */
    override val fieldsMissingText = "Появятся на карте, когда заполните поля в Анкете."
    override val fieldsMissingAction = "Стать видимым для нас"
    override val pickProfileTitle = "Выберите вкладку, в которую хотите перейти"
    /**
     * Split across two source lines only for length. The value is a single ordinary string.
     */
    override val pickProfileText =
        "Сейчас откроется профиль. Позже его можно будет сменить в любой сцене."
    override val pickProfileContinue = "Продолжить"
    override val openProfile = "Открыть профиль"
}
