package ru.meltario.match.i18n

/**
 * Russian texts for works, links, photos, ratings, sorting, deleted messages,
 * bug reports and captcha, including the counted and numbered ones.
 */
object RuStrings : Strings {
    override val workTitleLabel = "О чём работа"

    /**
     * Unknown or empty kind values fall back to "Другое" rather than failing, so new kinds show as
     * "other" until added here and in workTitleExample.
     */
    override fun workKind(kind: String) = when (kind) {
        "article" -> "Статья"
        "project" -> "Проект"
        "talk" -> "Доклад"
        "award" -> "Награда"
        else -> "Другое"
    }

    /**
     * Keys must match those in workKind; a kind missing here gets the generic "Что это" example.
     */
    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "Название статьи и журнал"
        "project" -> "Что за проект и ваша роль в нём"
        "talk" -> "Тема доклада и конференция"
        "award" -> "Например: призёр олимпиады по биологии"
        else -> "Что это"
    }

    override val workYear = "Год"

    override val workLink = "Подробнее по ссылке (необязательно)"

    override val addWork = "Добавить работу"

    override val removeWork = "Убрать эту работу"

    override val workTitleShort = "Укажите, о чём эта работа — хотя бы коротко."

    /**
     * The year range in this text is only shown to the user; the check that enforces it lives
     * elsewhere, so both must change together.
     */
    override fun workYearWrong(title: String) =
        "«$title»: год — от 1950 до 2100."

    override fun workLinkWrong(title: String) =
        "«$title»: не похоже на ссылку. Пример: https://elibrary.ru/…"

    override val worksOnCard = "По моим работам"

    override val linksTitle = "Где со мной связаться"

    override val linksHint =
        "Можно указать всё сразу — покажем обе кнопки. Если связаться с вами можно только в боте, просто пришлите ссылку на HSE Expertise внизу."

    override val telegramLabel = "Телеграм"

    override val vkLabel = "ВКонтакте"

    override val ownLinkLabel = "Другая ссылка (необязательно)"

    override val ownLinkExample = "github.com"

    /**
     * The rule stated here (at least 5 characters of letters, digits and _) must agree with the
     * validator that shows this message.
     */
    override val badTelegram =
        "Телеграм: только никнейм, например @sample_nick (от 5 букв, цифры и _)."

    override val badVk =
        "ВКонтакте: только никнейм или адрес страницы, например vk.com/durov."

    override val badLink =
        "Ссылка: похоже, это не ссылка. Пример: github.com/nickname"

    /**
     * The "/6" is fixed in the text, so n is expected to stay within 0..6; a larger photo limit
     * needs this string changed too.
     */
    override fun photosTitle(n: Int) = "Фотографии ($n/6)"

    override val photosHint =
        "Но лучше в первом профиле. Нажмите на синюю кнопку — откроется чат с ботом."

    override val addPhoto = "Добавить фото"

    override val photoActions = "Сделать первым или удалить"

    override val photoMakeFirst = "Сделать главным"

    override val photoDelete = "Удалить"

    override val profileUnavailable = "Профиль пользователя недоступен."

    override val ratingTitle = "Рейтинг"

    /**
     * Picks the noun form from count by Russian plural rules (ruPlural is given singular, few and
     * many forms) and writes the average with a decimal comma, e.g. 4.25 with 3 ratings gives "4,3
     * из 5 · 3 оценки" if oneDecimal rounds half up.
     */
    override fun ratingLine(average: Double, count: Int): String {
        val word = ruPlural(count, "оценка", "оценки", "оценок")
        return "${oneDecimal(average).replace('.', ',')} из 5 · $count $word"
    }

    override val noRatingsYet = "Пока без оценок"

    override val yourRating = "Ваша оценка (звёзды):"

    override fun starsOf(n: Int): String {
        return "$n из 5"
    }

    override val removeRating = "Убрать мою оценку"

    override val ratingNote =
        "Оценка анонимна, средняя видна всем. Если карта исчезла — просто поставьте оценку ещё раз."

    override val rateNeedsChat =
        "Оценить можно в чате со стажёром — выберите любой из «Мои свайпы» в меню."

    override val ratingSaved = "Оценка сохранена"

    override val ratingRemoved = "Оценка убрана"

    override val sortRating = "по рейтингу"

    override val sortCity = "ваш город"

    override val sortRemote = "удалённо"

    override val sortGrants = "есть гранты"

    override val sortConferences = "езжу на конференции"

    override val sortComputer = "не нужен свой компьютер"

    override val sortSkills = "по умениям"

    override val sortWorks = "есть работы"

    override val deleteMessage = "Удалить сообщение"

    override val deleteMessageQuestion = "Удалить это сообщение?"

    /**
     * The private-chat text; deleteMessageTextGroup is the wording for group chats, and the two
     * should stay consistent.
     */
    override val deleteMessageText =
        "Оно исчезнет у обоих до ответа — никто не успеет его прочитать."

    override val deleteMessageTextGroup =
        "Оно исчезнет у всех участников группы до ответа — никто не успеет его прочитать."

    override val messageDeleted = "(сообщение удалено)"

    override val messageDeletedSaid = "Собеседник удалил сообщение."

    override val bugReportTitle = "Заметили ошибку?"

    override val bugReportNote =
        "Опишите, что не так. Приложите скрин, если у вас есть лишний час — так разберёмся быстрее, но и без него всё поймём."

    override val bugReportButton = "Сообщить об ошибке"

    override val bugReportHint = "Что случилось"

    override val bugReportExample =
        "Что делали · что увидели · что ждали увидеть. Например: «нажал «Фильтр» — он вернул пустую страницу; ждал список кружков»."

    override val bugReportSent = "Спасибо! Ошибка отправлена."

    override val sectionBugs = "Сообщения об ошибках"

    override val filterNewBugs = "Новые"

    override val noBugReportsTitle = "Пока без сообщений об ошибках."

    override val noBugReportsText =
        "Когда кто-то нажмёт «Сообщить об ошибке», запись появится здесь."

    override val bugReportResolve = "Отметить исправленной"

    override val bugReportResolved = "Ошибка отмечена исправленной"

    override val bugReportReopen = "Вернуть в «Новые»"

    override val captchaTitle = "Назовите быструю проверку"

    override val captchaQuestion = "Ответьте на вопрос"

    override val captchaMissed =
        "Кажется, вы пропустили проверку — давайте ещё разок"

    /**
     * n is shown as given, so the caller decides whether numbering starts at 0 or 1.
     */
    override fun captchaPicture(n: Int) = "Птица $n"

    override val captchaPick = "Выберите птицу"

    override val captchaOther = "Есть ещё"
}
