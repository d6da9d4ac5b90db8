package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class OldRuStrings : Strings {
    /**
     * The supervisor flag selects the supervisor's wording. Otherwise the text addresses the
     * student about their own skill.
     */
    override fun computerHint(supervisor: Boolean): String = if (supervisor)
"Чего вы ждете отъ студента." else "Сколь увѣренно вы обращаетесь съ компьютеромъ."

/**
 * Only 1, 2 and 3 have their own names. Every other value, including 0, negatives and 4 and above,
 * falls to the programming level.
 */
override fun computerLevel(level: Int): String = when (level) {
1 -> "Начальное"
2 -> "Увѣренное"
3 -> "Искусное"
else -> "Программированіе"
}

/**
 * Uses the same level mapping as computerLevel. Any level other than 1–3 gets the scripting hint.
 */
override fun computerLevelHint(level: Int): String = when (level) {
1 -> "Почта, документы, интернетъ"
2 -> "Таблицы, презентаціи, поискъ статей"
3 -> "Статистика, особыя программы"
else -> "Собственныя программы и скрипты"
}

override fun computerOnCard(level: Int, supervisor: Boolean): String {
// Lowercased because the level name sits mid-sentence, e.g. level 2 gives "Владѣніе компьютеромъ:
// увѣренное". Kotlin's lowercase() uses an invariant locale, so the result does not depend on the
// device locale.
val lvl = computerLevel(level).lowercase()
return if (supervisor) "Надобно владѣніе компьютеромъ: $lvl"
else "Владѣніе компьютеромъ: $lvl"
}

override val grantsTitle get() = Companion.grantsTitle
override val grantsHint get() = Companion.grantsHint
override val grantsOnCard get() = Companion.grantsOnCard

/**
 * n is printed as given against a fixed 20. Nothing here clamps it, so 21 shows as "(21/20)".
 */
override fun worksTitle(n: Int) = "Достиженія и труды ($n/20)"

override fun worksHint(supervisor: Boolean): String = if (supervisor)
"Ваши статьи, доклады, проекты и награды — студентамъ станетъ яснѣе, чѣмъ вы занимаетесь."
else
"Статьи, доклады, награды, проекты — съ годомъ и ссылкою, коли есть."

/**
 * Matching is exact and case-sensitive. Unknown or empty kinds show as "Иное", the same fallback
 * used by workTitleExample.
 */
override fun workKind(kind: String): String = when (kind) {
"article" -> "Статья"
"project" -> "Проектъ"
"talk" -> "Докладъ"
"award" -> "Награда"
else -> "Иное"
}

override val workTitleLabel get() = Companion.workTitleLabel

/**
 * Takes the same kind keys as workKind. Keep the two lists in step so a kind never gets a label
 * without its example.
 */
override fun workTitleExample(kind: String): String = when (kind) {
"article" -> "Названіе статьи и журналъ"
"project" -> "Что за проектъ и ваша роль въ немъ"
"talk" -> "Тема доклада и конференція"
"award" -> "Напримѣръ: призеръ олимпіады по біологіи"
else -> "Что сіе"
}

override val workYear get() = Companion.workYear
override val workLink get() = Companion.workLink
override val addWork get() = Companion.addWork
override val removeWork get() = Companion.removeWork
override val workTitleShort get() = Companion.workTitleShort

/**
 * The 1950–2100 range is only stated in the text. This function checks nothing, so any year rule
 * must be changed together with this message.
 */
override fun workYearWrong(title: String) = "«$title»: годъ — отъ 1950 до 2100."
override fun workLinkWrong(title: String) = "«$title»: не похоже на ссылку. Примѣръ: https://elibrary.ru/…"

override val worksOnCard get() = Companion.worksOnCard

override val linksTitle get() = Companion.linksTitle
override val linksHint get() = Companion.linksHint
override val telegramLabel get() = Companion.telegramLabel
override val vkLabel get() = Companion.vkLabel
override val ownLinkLabel get() = Companion.ownLinkLabel
override val ownLinkExample get() = Companion.ownLinkExample
override val badTelegram get() = Companion.badTelegram
override val badVk get() = Companion.badVk
override val badLink get() = Companion.badLink

/**
 * Same pattern as worksTitle, with a fixed limit of 6 and no clamping.
 */
override fun photosTitle(n: Int) = "Фотографіи ($n/6)"
override val photosHint get() = Companion.photosHint
override val addPhoto get() = Companion.addPhoto
override val photoActions get() = Companion.photoActions
override val photoMakeFirst get() = Companion.photoMakeFirst
override val photoDelete get() = Companion.photoDelete
override val profileUnavailable get() = Companion.profileUnavailable

override val ratingTitle get() = Companion.ratingTitle

override fun ratingLine(average: Double, count: Int): String {
// Russian uses a comma as the decimal separator, so every dot from oneDecimal becomes a comma,
// e.g. "4.5" becomes "4,5".
val avg = oneDecimal(average).replace('.', ',')
// The three noun forms are passed in the order one, few, many. For example, "оцѣнка" goes with 1
// and "оцѣнокъ" with 5.
return "$avg изъ 5 · $count ${ruPlural(count, "оцѣнка", "оцѣнки", "оцѣнокъ")}"
}

override val noRatingsYet get() = Companion.noRatingsYet
override val yourRating get() = Companion.yourRating
override fun starsOf(n: Int) = "$n изъ 5"
override val removeRating get() = Companion.removeRating
override val ratingNote get() = Companion.ratingNote
override val rateNeedsChat get() = Companion.rateNeedsChat
override val ratingSaved get() = Companion.ratingSaved
override val ratingRemoved get() = Companion.ratingRemoved

override val sortRating get() = Companion.sortRating
override val sortCity get() = Companion.sortCity
override val sortRemote get() = Companion.sortRemote
override val sortGrants get() = Companion.sortGrants
override val sortConferences get() = Companion.sortConferences
override val sortComputer get() = Companion.sortComputer
override val sortSkills get() = Companion.sortSkills
override val sortWorks get() = Companion.sortWorks

override val deleteMessage get() = Companion.deleteMessage
override val deleteMessageQuestion get() = Companion.deleteMessageQuestion
override val deleteMessageText get() = Companion.deleteMessageText
override val deleteMessageTextGroup get() = Companion.deleteMessageTextGroup
override val messageDeleted get() = Companion.messageDeleted
override val messageDeletedSaid get() = Companion.messageDeletedSaid

override val bugReportTitle get() = Companion.bugReportTitle
override val bugReportNote get() = Companion.bugReportNote
override val bugReportButton get() = Companion.bugReportButton
override val bugReportHint get() = Companion.bugReportHint
override val bugReportExample get() = Companion.bugReportExample
override val bugReportSent get() = Companion.bugReportSent
override val sectionBugs get() = Companion.sectionBugs
override val filterNewBugs get() = Companion.filterNewBugs
override val noBugReportsTitle get() = Companion.noBugReportsTitle
override val noBugReportsText get() = Companion.noBugReportsText
override val bugReportResolve get() = Companion.bugReportResolve
override val bugReportResolved get() = Companion.bugReportResolved
override val bugReportReopen get() = Companion.bugReportReopen
override val captchaTitle get() = Companion.captchaTitle
override val captchaQuestion get() = Companion.captchaQuestion
override val captchaMissed get() = Companion.captchaMissed
/**
 * n is inserted unchecked, so any integer yields a label.
 */
override fun captchaPicture(n: Int) = "Птица $n"
override val captchaPick get() = Companion.captchaPick
override val captchaOther get() = Companion.captchaOther

/**
 * Private, so these texts are reachable only through the overriding getters above.
 */
private companion object {
val grantsTitle = "Гранты и стипендіи"
    val grantsHint = "Дайте знать однокурсникам — быть можетъ, у нихъ найдутся рекомендации."
    val grantsOnCard = "Гранты и стипендіи:"
    val workTitleLabel = "Названіе или описаніе"
    val workYear = "Годъ"
    val workLink = "Ссылка (необязательно)"
    val addWork = "Добавить достиженіе"
    val removeWork = "Убрать это достиженіе"
    val workTitleShort = "Описаніе"
    val worksOnCard = "Достиженія и труды:"
    val linksTitle = "Ссылки на соцсети"
    val linksHint = "Соцсети не показываются никому, пока вы сами не откроете чатъ со студентомъ. " +
        "Указывайте только то, о чёмъ не жалѣете."
    val telegramLabel = "Telegram (свой никнеймъ или ссылка на него)"
    val vkLabel = "VK (личная страница или сообщество)"
    val ownLinkLabel = "Другая ссылка — страница или сайтъ"
    val ownLinkExample = "Напримѣръ: github.com/ivanov или scholar.google.com/citations?user=…"
    val badTelegram = "Никнеймъ Telegram долженъ начинаться съ латинской буквы " +
        "и состоять только изъ латинскихъ буквъ, цифръ и _. Или вставьте ссылку t.me/…"
    val badVk = "Не похоже на адресъ вашей страницы ВКонтактѣ. " +
        "Вставьте ссылку вида vk.com/…, можно сразу адресной строкой."
    val badLink = "Не похоже на ссылку. Примѣръ: github.com/ivanov"
    /**
     * The photo order matters: the text tells users the first photo is the one shown to everyone.
     */
    val photosHint = "Достаточно одной. Первая же и будетъ показываться всѣмъ первою."
    val addPhoto = "Добавить фотографію"
    val photoActions = "Что сдѣлать съ этой фотографіей"
    val photoMakeFirst = "Дѣлать первою"
    val photoDelete = "Удалить"
    val profileUnavailable = "Этотъ профиль больше не доступенъ. " +
        "Участникъ его удалилъ, или онъ вышелъ изъ чата."
    val ratingTitle = "Оцѣнка однокурсникамъ"
    val noRatingsYet = "Оцѣнокъ пока нѣтъ."
    val yourRating = "Ваша оцѣнка"
    val removeRating = "Убрать мою оцѣнку"
    val ratingNote = "Полезно, доступно, отвѣчаетъ. Видно только вамъ и автору."
    val rateNeedsChat = "Сначала поговорите съ этимъ студентомъ, тогда сможете оцѣнить."
    val ratingSaved = "Оцѣнка сохранена."
    val ratingRemoved = "Оцѣнка убрана."
    val sortRating = "Сначала по оцѣнкѣ"
    val sortCity = "Сначала по городу"
    val sortRemote = "Готовы дѣйствовать удаленно"
    val sortGrants = "Сначала съ грантами"
    val sortConferences = "Сначала съ конференціями"
    val sortComputer = "Сначала по владѣнію компьютеромъ"
    val sortSkills = "Сначала съ совпаденіемъ по умѣніямъ"
    val sortWorks = "Сначала съ трудами"
    val deleteMessage = "Удалить сообщеніе"
    val deleteMessageQuestion = "Удалить сообщеніе?"
    val deleteMessageText = "У собесѣдника оно исчезнетъ. Отмѣнить нельзя."
    val deleteMessageTextGroup = "У участниковъ оно исчезнетъ. Отмѣнить нельзя."
    val messageDeleted = "Сообщеніе удалено."
    /**
     * The trailing space is the only difference from messageDeleted. Trimming it would make the
     * two identical.
     */
    val messageDeletedSaid = "Сообщеніе удалено. "
    val bugReportTitle = "Нашли ошибку или не поняли? Расскажите"
    val bugReportNote = "Сообщеніе придетъ администратору. Отвѣтъ придетъ на вашу почту, когда разберутся."
    val bugReportButton = "Сообщить"
    val bugReportHint = "Чтобы мы разобрались быстро, напишите, куда нажали и что случилось."
    val bugReportExample = "Напримѣръ: «не приходитъ письмо со ссылкой для входа»"
    val bugReportSent = "Сообщеніе получено. Отвѣтъ придетъ на вашу почту."
    val sectionBugs = "Ваши замѣченія"
    val filterNewBugs = "Новыя"
    val noBugReportsTitle = "Замѣчаній нѣтъ."
    val noBugReportsText = "Когда кто-нибудь напишетъ администратору, это появится здѣсь."
    val bugReportResolve = "Отмѣтить разобраннымъ"
    val bugReportResolved = "Разобрано"
    val bugReportReopen = "Вернуть въ новыя"
    val captchaTitle = "Подтвердите, что вы человѣкъ"
    val captchaQuestion = "Выберите, какая птица на фотографіи. " +
        "Аккаунты тысячами не заводятся, а стѣнѣ такая просьба не подъ силу."
    val captchaMissed = "Не угадали. Попробуйте ещё разъ."
    val captchaPick = "Выбрать"
    val captchaOther = "Попробовать другой снимокъ"
}
}
