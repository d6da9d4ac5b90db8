package ru.meltario.match.i18n

// Строки интерфейса в дореформенной орфографии (с ятями и ерами).
class OldRuStrings : Strings {
    /**
     * Any status other than "pending" or "approved" falls to the rejected label, so an unknown or
     * empty status also shows as rejected.
     */
    override fun approvalStatus(status: String) = when (status) {
        "pending" -> "Ждетъ провѣрки"
        "approved" -> "Одобрена"
        else -> "Отклонена"
    }

    /**
     * Members are getters returning literals, so an instance holds no state and can be created
     * freely.
     */
    override val approve get() = "Одобрить"
    override val reject get() = "Отклонить"
    override fun moderatorNote(note: String) = "Замѣчаніе блюстителя: $note"
    override fun accountCreated(date: String) = "Учетная запись заведена $date"

    override val noPendingCompaniesTitle get() = "Новыхъ компаній на проверкѣ нѣтъ"
    override val noPendingCompaniesText get() = "Когда работодатель подастъ заявку, она появится здѣсь."
    override val showAllCompanies get() = "Показать всѣ компаніи"
    override val noCompaniesTitle get() = "Компаній пока нѣтъ"
    override val noCompaniesText get() = "Когда работодатель подастъ анкету, она успѣхеи здѣсь."
    override val rejectCompanyTitle get() = "Отклонить компанію"

    /**
     * The name is interpolated unescaped inside the «» quotes; a name containing quote marks will
     * show them as is.
     */
    override fun rejectCompanyText(name: String) =
        "«$name» узритъ ваше замѣчаніе. Покуда компанія не исправитъ анкеты, студенты не видятъ ея вакансій; по исправленіи анкета снова придетъ на провѣрку."

    override val rejectNoteLabel get() = "Замѣчаніе блюстителя"
    override fun companyApprovedNotice(name: String) = "«$name» одобрена: студенты видятъ ея вакансіи"
    override fun companyRejectedNotice(name: String) = "«$name» отклонена"
    override fun reportFrom(name: String) = "Жалоба отъ: $name"
    override val dismissReport get() = "Отклонить"
    /**
     * Only the exact, case-sensitive value "block" gets the blocked wording. Any other resolution,
     * including an unknown or empty one, reads as dismissed, with the same text as
     * reportDismissedNotice.
     */
    override fun reportResolution(resolution: String) = if (resolution == "block") "Входъ запрещенъ" else "Жалоба отклонена"
    override val reportDismissedNotice get() = "Жалоба отклонена"
    override val noReportsTitle get() = "Жалобъ нѣтъ"
    override val noReportsText get() = "Когда пользователь пожалуется, рассмотрение будетъ здѣсь."
    override val blockAccount get() = "Запретить входъ"
    override val unblockAccount get() = "Снять запретъ"
    override fun blockTitle(name: String) = "Запретить входъ: «$name»?"
    override val blockText get() = "Аккаунтъ не сможетъ снова войти. Страница уже открытая сессiя исчезнетъ."
    override fun accountBlockedNotice(name: String) = "«$name»: входъ запрещенъ"
    override fun accountUnblockedNotice(name: String) = "«$name»: запретъ снятъ"
    override val searchUsersHint get() = "Имя или электронная почта"
    override val noUsersFoundTitle get() = "По этому запросу нѣтъ учетныхъ записей"
    override val noUsersFoundText get() = "Попробуйте другое имя или адрецъ почты."
    override val blockedChip get() = "Запретъ входа"

    /**
     * Only "concern" gets the milder wording. Every other level, including an unrecognised one,
     * gets the stronger chip, so the two levels must be passed exactly.
     */
    override fun ethicsChip(level: String) =
        if (level == "concern") "Сомнительный отвѣтъ о чести" else "Отвѣты противъ научной чести"

    /**
     * Splits on the same "concern" test as ethicsChip; keep the two aligned so the chip and the
     * note never disagree for one level.
     */
    override fun ethicsNote(level: String) =
        if (level == "concern") {
            "Одинъ изъ отвѣтовъ наставника въ опросномъ листѣ сомнителенъ съ точки зрѣнія научной чести. Студенты видятъ предостереженіе, а на ихъ смотринахъ анкета стоитъ ниже."
        } else {
            "Отвѣты наставника въ опросномъ листѣ расходятся съ научною честью. Студенты видятъ предостереженіе и трудную совмѣстимость, а на ихъ смотринахъ анкета стоитъ гораздо ниже."
        }

    /**
     * The count is inserted as a bare number after a colon, so the wording needs no plural
     * agreement; zero or a negative value is shown as given.
     */
    override fun reportsChip(n: Int) = "Жалобъ: $n"
    override val noProfileYet get() = "Еще нѣтъ анкеты"
    override val editProfile get() = "Редактировать анкету"
    override val editProfileTitle get() = "Анкета"
    override val editingSomeoneElse get() = "Анкета другого пользователя"
    override fun profileSavedFor(name: String) = "Анкета сохранена: $name"
    override val staffSectionText get() = "Назначать блюстителей может только руководительь."
    override val appointModerator get() = "Назначить блюстителя"
    override val newModeratorTitle get() = "Новый блюститель"
    override val newModeratorText get() = "Блюститель получаеть доступь къ сапрещенію учетныхъ записей, компаній и вакансий."
    override val displayNameLabel get() = "Отображаемое имя"
    /**
     * These strings only describe the limits (6–24 characters for a login, at least 8 for a
     * password) and enforce nothing. Change the digits here whenever the rules change.
     */
    override val loginRules get() = "Латинская буква и цифры, 6-24 знака"
    override val initialPasswordLabel get() = "Первоначальный паролъ"
    override val passwordRules get() = "Не менѣе 8 знаковъ"
    override val appoint get() = "Назначить"
    override val youChip get() = "Вы"
    override val passwordNotChangedChip get() = "Паролъ не измѣненъ"
    override fun loginLine(login: String) = "Логинъ: $login"
    override val newPasswordAction get() = "Новый паролъ"
    override fun setPasswordTitle(name: String) = "Новый пароль: $name"
    override val setPasswordText get() = "Блюститель получит это сообщение въ чатѣ поддержки и долженъ сменить паролъ при входѣ."
    override val dismissModerator get() = "Разжаловать"
    override fun dismissModeratorTitle(name: String) = "Разжаловать «$name»?"
    override val dismissModeratorText get() = "Блюститель потеряетъ доступь къ очереди проверкѣ и сапрещеніямъ."
    override fun moderatorAppointedNotice(name: String) = "$name нынѣ блюститель"
    override fun moderatorDismissedNotice(name: String) = "$name болѣе не блюститель"
    override fun staffPasswordSetNotice(name: String) = "Пароль измѣненъ: $name"
    override val adminChatTitle get() = "Поддержка отъ администрации"
    override val adminChatSubtitle get() = "Чатъ руководительа и блюстителей"
    override val adminChatsHint get() = "Чаты появятся, когда руководительъ или блюститель назначить вамъ паролъ для входа."
    override val adminChatEmpty get() = "Сообщеній пока нѣтъ"
    override val adminChatNoMessages get() = "Нѣтъ сообщений ни отъ одного чата"

    override fun youSaid(text: String) = "Вы: $text"

    override val staffAccountTitle get() = "Служебный аккаунтъ"
    override val adminRightsText get() = "Руководительъ управалялетъ блюстительями и не модерируетъ анкеты самъ."
    override val moderatorRightsText get() = "Блюститель проверяетъ компаніи и вакансии, принимаетъ меры въ случахъ нарушенія."
    override val changeInitialPasswordTitle get() = "Сменить первоначальный паролъ"
    override val changeInitialPasswordText get() = "Администраторь назначилъ для этого аккаунтья временный паролъ. Задайте собственный паролъ, чтобы продолжить."
    override val changePasswordTitle get() = "Сменить паролъ"
    override val currentPasswordLabel get() = "Нынѣшній паролъ"
    override val newPasswordLabel get() = "Новый паролъ"
    override val repeatPasswordLabel get() = "Новый паролъ еще разъ"
}
