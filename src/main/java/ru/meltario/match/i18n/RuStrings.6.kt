/*
 * Supplies the Russian interface wording by implementing Strings in a single object. Fixed texts
 * are plain vals. Texts that embed a count, title, name, tag or time are functions that
 * interpolate the argument into a template. Code values for offer kinds, work formats and
 * application statuses are mapped to labels with when expressions. Some of these mappings fall
 * back to the raw code and others to a default label, and two counts choose their word form
 * through ruPlural.
 */
package ru.meltario.match.i18n

/**
 * As a Kotlin object there is exactly one instance. It must override every member Strings
 * declares, so adding a member to the interface means adding a Russian text here.
 */
object RuStrings : Strings {
    /**
     * Known kinds map to labels, for example "job" gives "Работа". Any unknown kind, such as
     * "volunteer", is returned unchanged rather than hidden, so the filter still shows something.
     */
    override fun offerKindFilter(kind: String): String =
        when (kind) {
            "job" -> "Работа"; "internship" -> "Стажировки"; "practice" -> "Практика"; "project" -> "Проекты"
            else -> kind
        }
    /**
     * Same pattern as offerKindFilter: "remote" gives "Удалённо", and an unrecognised format code
     * is shown as is.
     */
    override fun offerFormat(format: String): String =
        when (format) {
            "office" -> "В офисе"; "remote" -> "Удалённо"; "hybrid" -> "Гибрид"; else -> format
        }
    /**
     * Short label for a closed offer, unlike offerClosedNow, which is the longer message shown
     * after closing.
     */
    override val offerClosed = "Набор закрыт"
    override val forSchoolStudents = "Для старшеклассников"
    override val forSchoolHint = "Вакансия может быть для студентов вуза, а не только для школьников"
    override val openOffer = "Откликнуться на вакансию"
    override val moreAboutOffer = "Подробнее"
    /**
     * The count is appended after a middle dot with no plural agreement, for example allOffers(7)
     * gives "Все вакансии · 7".
     */
    override fun allOffers(n: Int): String = "Все вакансии · $n"
    override fun myApplications(n: Int): String = "Мои отклики · $n"
    override val allKinds = "Все"
    override val noOffersTitle = "Вакансии появятся здесь"
    override val noOffersText = "Как только работодатели начнут размещать вакансии — вы увидите их в этой ленте."
    override val noApplicationsTitle = "Откликов пока нет"
    override val noApplicationsText = "Когда станет откликаться на вакансии, они появятся в этом списке."
    override val aboutCompany = "О компании"
    override val reportCompany = "Пожаловаться на вакансию"
    override val applyToOffer = "Отклик на вакансию"
    override fun applyTitle(title: String): String = "Отклик: $title"
    override val applyHint = "Не обязательно: добавьте, чем вы интересны компании"
    override val letterLabel = "Сопроводительное письмо"
    override val sendApplication = "Отправить отклик"
    override val yourLetter = "Ваше оформление"
    override val withdrawApplication = "Отозвать отклик"
    override val removeApplication = "Удалить отклик"
    /**
     * Only "declined" and "invited" get their own text. Every other status falls to "Отклик
     * отправлен", so a new status would read as merely sent until it is added here.
     */
    override fun applicationStatus(status: String): String =
        when (status) {
            "declined" -> "Компания выбрала других"
            "invited" -> "Вас пригласили в чат"
            else -> "Отклик отправлен"
        }
    /**
     * Company-side wording for the same status codes as applicationStatus. Unknown statuses read
     * as "Новый отклик", and the two mappings should gain new codes together.
     */
    override fun applicationStatusForCompany(status: String): String =
        when (status) {
            "declined" -> "Отказано"
            "invited" -> "Приглашён в чат"
            else -> "Новый отклик"
        }
    override val applicationSent = "Отклик отправлен: вашу заявку увидит работодатель — с письмом и тегами приверженности"
    override val applicationWithdrawn = "Отклик отозван"
    override val reportSent = "Жалоба отправлена организаторам"
    override val openChat = "Написать"
    override val newOffer = "Новая вакансия"
    override val editOffer = "Редактировать"
    override val publishOffer = "Опубликовать"
    override val offerSaved = "Вакансия опубликована"
    override val offerDeleted = "Вакансия удалена"
    override val closeOffer = "Закрыть набор"
    override val reopenOffer = "Открыть набор"
    override val offerClosedNow = "Набор закрыт: новые отклики не принимаются"
    override val offerReopened = "Набор открыт"
    override val deleteOffer = "Удалить вакансию"
    override val deleteOfferTitle = "Удалить вакансию?"
    override val deleteOfferText = "Вакансия исчезнет из ленты, а отклики на неё — из входящих. Отозвать это действие нельзя."
    override val noOwnOffersTitle = "У вас пока нет вакансий"
    /**
     * The embedded \n splits the rendered text into two paragraphs.
     */
    override val noOwnOffersText = "Опубликуйте первую — и кандидаты увидят её в ленте рядом с людьми, а не абстрактными.\nМы специально не используем AI для подбора: между человеком и человеком он лишний."
    override val pickOfferTitle = "Несколько вакансий"
    override val pickOfferText = "Отзыв о конкретной вакансии нужен, чтобы не смешивать качество разных вакансий одной компании."
    /**
     * The number is printed once, before the noun. ruPlural receives the three forms in the order
     * one, few, many, and its result is used only as the word.
     */
    override fun applicationsCount(n: Int): String =
        "$n ${ruPlural(n, "отклик", "отклика", "откликов")}"
    /**
     * The few and many forms are both "новых", so only the first form differs. For example
     * newApplicationsBadge(5) starts with "+5 ".
     */
    override fun newApplicationsBadge(n: Int): String =
        "+$n ${ruPlural(n, "новый", "новых", "новых")}"
    override val showApplications = "Отклики"
    override val applicationsTitle = "Отклики на вакансию"
    override val noApplicationsYet = "Пока никто не откликнулся. Вакансия видна кандидатам в общей ленте."
    override fun matchingTags(n: Int): String = "Совпадений с вакансией: $n"
    override fun appliedAt(time: String): String = "Отклик · $time"
    override val declineApplication = "Отказать на сайте"
    override val inviteToChat = "Пригласить в чат"
    override val inviteAnyway = "Всё равно пригласить организатора"
    override val offerTitleLabel = "Название вакансии"
    override val offerTitleExample = "Старший помощник экономиста"
    override val offerKindLabel = "Вид"
    override val offerFormatLabel = "Формат работы"
    override val offerCity = "Город работы"
    override val offerCityOptional = "Город, например Владивосток (при удалённом можно не указывать)"
    override val offerPay = "Регулярное вознаграждение"
    override val offerPayExample = "от 35 000 ₽, полная занятость"
    override val offerDescription = "Описание"
    override val offerDescriptionHint = "Опишите задачи, место и результат за 2-3 строки."
    /**
     * The maximum of 10 is written into the text. It is repeated in tagsFull and offerTagsHint,
     * and the 2 to 40 length appears in offerTagsHint and tagNotAdded, so a changed limit needs
     * all of these edited.
     */
    override fun offerTagsTitle(n: Int): String = "Направления вакансии ($n/10)"
    override val offerTagsHint = "Здесь это вакансия: стиль, формат, круг задач. Те же слова пишет кандидат в профиле. Используются 2-40 символов, свои кандидата добавлять не нужно."
    override val addTag = "Добавить"
    override val tagExample = "например, B2B-продажи"
    override val offerOpen = "Открыть вакансию для кандидатов"
    override val offerOpenHint = "Вы всё равно будете выбирать кандидата в ответ на конкретный отклик"
    override val needOfferTitle = "Укажите название вакансии."
    override val needOfferCity = "Укажите город работы."
    override val needOfferDescription = "Добавьте описание: хотя бы раздел под тегами занимается этим."
    override val needOfferTags = "Добавьте хотя бы одно направление вакансии."
    /**
     * The rejected tag is quoted in guillemets so the user sees exactly what was refused.
     */
    override fun tagNotAdded(tag: String): String = "Направление «$tag» не добавлено: нужно от 2 до 40 символов."
    override fun tagsFull(tag: String): String = "Уже 10 направлений: уберите одно, чтобы добавить «$tag»."
    override fun aboutOffer(title: String): String = "По вакансии «$title»"
    override val likedYou = "Вас отметили"
    override val youLiked = "Вы отметили"
    override val incomingHint = "Человек хочет продолжить переписку"
    override val outgoingHint = "Автоматического верхнего лимита нет. Можно вернуть одну отметку; выбор не открывает identity."
    override fun waitingSince(time: String): String = "Ждём ответа · вы отметили $time"
    /**
     * Starts with a space and a dot, so it is meant to be appended to another line.
     * sharedSuffix(3) gives " · общих интересов: 3".
     */
    override fun sharedSuffix(n: Int): String = " · общих интересов: $n"
    override val decline = "Не сейчас"
    override val accept = "Продолжить"
    override val chooseChat = "Выберите чат"
    override val chooseChatText = "Переписки появятся после отметки с двух сторон"
    override val noMatches = "Пока нет взаимных отметок"
    override val noMatchesText = "Откликнулись на вакансию, но ещё ждёте ответа? Переписка откроется после взаимной отметки — так всегда."
    override val newMatchWriteFirst = "Совпадение! Напишите первым"
    override val unmatch = "Отвязаться"
    override val report = "Пожаловаться"
    override val chatUnavailable = "Переписка временно недоступна"
    override val chatUnavailableText = "Переписка есть только у уже совпавших пар. Если вы откликнулись на вакансию, дождитесь взаимной отметки."
    override val chatEmptyHint = "Напишите первым: в холодном чате остаётся лишь «привет»"
    override val messageHintWide = "Сообщение для мэтча…"
    override val messageHint = "Сообщение…"
    override val unmatchTitle = "Отвязать мэтч?"
    /**
     * The name is inserted mid-sentence as given, with no case inflection applied.
     */
    override fun unmatchText(name: String): String =
        "Переписка будет удалена у обоих, и $name больше не появится в поиске."
    override val reportTitle = "Жалоба"
    override val reportText = "Расскажите, что не так с этой вакансией. Жалоба уйдёт в модерацию."
    override val reason = "Причина"
    override val languageHint = "Тексты принадлежат независимым переводчикам и не проходили вычитку. Если нашли ошибку, сообщите в Telegram."
    /**
     * Returns a note only for OLD_RU and LA. Every other language yields null, meaning no note.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "Дореформенная орфография, с ятями"
        AppLanguage.LA -> "Латынь — язык учёных многие века"
        else -> null
    }
    override val appTheme = "Тема"
    /**
     * Taken from RuStringsDefaults rather than written here. As an initialised val in an object,
     * it is computed once, when RuStrings is first initialised.
     */
    override val themeSea = RuStringsDefaults.themeSea()
}
