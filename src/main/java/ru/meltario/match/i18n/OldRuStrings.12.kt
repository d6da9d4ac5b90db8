package ru.meltario.match.i18n

/**
 * Every property getter reads a shared companion field, so all instances return the same text.
 * Only the functions build text per call.
 */
class OldRuStrings : Strings {
    override fun groupCallFrom(name: String, video: Boolean): String =
        if (video) {
            name + " начинаетъ групповой видеозвонокъ"
        } else {
            name + " начинаетъ групповой звонокъ"
        }

    /**
     * Reading this before the companion field has been assigned throws
     * UninitializedPropertyAccessException. The same applies to every getter that reads the
     * companion.
     */
    override val noConnection: String
        get() = Companion.noConnection

    override val youShareScreen: String
        get() = Companion.youShareScreen
    override fun sharesScreen(name: String): String =
        name + " показываетъ экранъ"

    /**
     * An unknown reason code falls through to the generic "call ended" text. The "full" text
     * hardcodes a limit of 8 people, so it has to change if that limit changes.
     */
    override fun groupCallEnded(reason: String): String =
        when (reason) {
            "missed" -> "Никто не присоединился"
            "unavailable" -> "Звонокъ недоступенъ: группы нѣтъ или васъ въ ней нѣтъ"
            "busy" -> "Вы уже говорите въ иномъ звонкѣ"
            "full" -> "Въ звонкѣ уже 8 человѣкъ — болѣе нельзя"
            "lost" -> "Связь прервалась"
            "offline_here" -> "Нѣтъ связи съ серверомъ — звонки недоступны"
            "unsupported" -> "Групповые звонки есть въ приложеніи для Android, на компьютерѣ и въ браузерѣ"
            "removed" -> "Васъ исключили изъ группы"
            else -> "Звонокъ завершенъ"
        }

    override val demoGroupCallHint: String
        get() = Companion.demoGroupCallHint

    override fun reportedInGroup(title: String): String = "Въ группѣ «" + title + "»"

    // Направления обучения (алфавитный список полей).
    override fun fieldName(code: String): String =
        when (code) {
            "biotech" -> "Біотехнологіи"

            "economics" -> "Экономика"

            "engineering" -> "Инженерія"

            "humanities" -> "Гуманитарныя науки"

            "it" -> "Информатика"

            "law" -> "Право"

            "life" -> "Біологія и медицина"

            "ocean" -> "Океанологія"

            "oriental" -> "Востоковѣдѣніе"

            "pedagogy" -> "Педагогика"

            "physics" -> "Физика и хімія"

            "sport" -> "Спортъ"

            else -> code
        }

    /**
     * An unknown code yields an empty note here, while fieldName returns the raw code.
     */
    override fun fieldNote(code: String): String =
        when (code) {
            "biotech" -> "Біоинженерія, біотехнологіи и пищевыя системы"

            "economics" -> "Экономика, управленіе, финансы и торговля"

            "engineering" -> "Строительство, энергетика, машины, корабли и роботы"

            "humanities" -> "Журналистика, исторія, философія, искусство и художества"

            "it" -> "Математика, программированіе, анализъ данныхъ и машинное обученіе"

            "law" -> "Гражданское, уголовное и международное право"

            "life" -> "Медицина, біологія, генетика и фармація"

            "ocean" -> "Море, экологія, морская біологія и географія"

            "oriental" -> "Страны и языки Азіи, международныя отношенія"

            "pedagogy" -> "Обученіе и воспитаніе, психологія, методика"

            "physics" -> "Физика, хімія, новые матеріалы и нанотехнологіи"

            "sport" -> "Физическое воспитаніе, тренерство, спортивная медицина"

            else -> ""
        }

    // Профили направлений.
    override val fieldsQuestion: String
        get() = Companion.fieldsQuestion
    override val fieldsHint: String
        get() = Companion.fieldsHint

    override val fieldsManyHint: String
        get() = Companion.fieldsManyHint

    override val mainField: String
        get() = Companion.mainField
    override fun mainFieldNote(name: String): String =
        "Главный — «" + name + "», приложеніе убрано по нему. Снимите съ него отмѣтку, " +
            "и главнымъ станетъ слѣдующій."
    override val needFields: String
        get() = Companion.needFields
    /**
     * Only count above 1 picks the plural label, so 0 and negative counts get the singular one.
     * The names argument is inserted exactly as passed in.
     */
    override fun fieldsLine(names: String, count: Int): String =
        if (count > 1) {
            "Профили: " + names
        } else {
            "Профиль: " + names
        }

    // Достижения.
    override val achievements: String
        get() = Companion.achievements
    /**
     * Both numbers are joined as given, with no clamping. For example, earned 3 and all 9 give
     * "Достиженія: 3 изъ 9".
     */
    override fun achievementsCount(earned: Int, all: Int): String = "Достиженія: " + earned + " изъ " + all
    override val achievementsHint: String
        get() = Companion.achievementsHint

    override val achievementsScene: String
        get() = Companion.achievementsScene

    /**
     * An unknown id is returned unchanged as the title.
     */
    override fun achievementTitle(id: String): String =
        when (id) {
            "call" -> "Созвонъ"
            "event" -> "Событіе"
            "first_day" -> "Первый день"
            "like" -> "Любо"
            "match" -> "Сговоръ"
            "message" -> "Первое слово"
            "photo" -> "Лицо анкеты"
            "portrait" -> "Портретъ"
            "voice" -> "Голосъ"
            else -> id
        }

    /**
     * Only "event" depends on supervisor. An unknown id gives an empty string.
     */
    override fun achievementHow(id: String, supervisor: Boolean): String =
        when (id) {
            "call" -> "Поговорите по звонку"
            "event" -> if (supervisor) {
                    "Объявите мѣропріятіе"
                } else {
                    "Запишитесь на мѣропріятіе"
                }

            "first_day" -> "Зарегистрировались въ день открытія Studiosus, 31 октября 2026 года"
            "like" -> "Отмѣтьте «Любо» на смотринахъ"
            "match" -> "Дождитесь взаимнаго интереса"
            "message" -> "Напишите сообщеніе въ бесѣдѣ"
            "photo" -> "Поставьте фотографію или анимацію въ анкету"
            "portrait" -> "Заполните опросный листъ"
            "voice" -> "Отправьте голосовое сообщеніе"
            else -> ""
        }

    /**
     * These fields are lateinit and start unassigned. Each must be set before its matching getter
     * is first read.
     */
    companion object {
        private lateinit var noConnection: String
        private lateinit var youShareScreen: String
        private lateinit var demoGroupCallHint: String
        private lateinit var fieldsQuestion: String
        private lateinit var fieldsHint: String
        private lateinit var fieldsManyHint: String
        private lateinit var mainField: String
        private lateinit var needFields: String
        private lateinit var achievements: String
        private lateinit var achievementsHint: String
        private lateinit var achievementsScene: String
    }
}
