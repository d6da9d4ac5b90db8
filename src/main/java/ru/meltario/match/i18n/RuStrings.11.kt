package ru.meltario.match.i18n

/**
 * Russian implementation of Strings. Each server error code maps to exactly one user-facing
 * sentence, and several codes deliberately share the same text. For example, captcha_required and
 * captcha_expired share one message, as do email_not_fefu and email_domain_not_allowed. The same
 * goes for invalid_action, invalid_after and invalid_status, and for match_not_found and
 * user_not_found. If you edit one of these, edit its twins too, or the user will see different
 * wording for what is the same situation.
 */
class RuStrings : Strings {

    /**
     * Локализованное сообщение по коду ошибки сервера.
     *
     * Для неизвестного кода сообщение выбирается по HTTP-статусу ответа.
     */
    override fun error(code: String, status: Int): String {
        // Codes are matched exactly and case-sensitively, and every branch returns immediately.
        // Any code not listed here, including an empty string or one with different casing, falls
        // out of this block to the status-based fallback below. A newly added server code
        // therefore still produces a message, just a generic one. Several messages repeat
        // server-side limits as literal numbers, such as 10 interests, 6 photos, 30 group members
        // and 50 MB of video. If the server changes a limit, the matching text here has to be
        // updated by hand. The staff_locked text is built from LOCK_MINUTES with ruPlural, so the
        // count and the noun form stay in agreement. With the value 15, the sentence ends with "15
        // минут".
        when (code) {
            "account_not_found" -> return "Профиль с этой почтой не найден — создайте его."
            "account_blocked" -> return "Аккаунт заблокирован."
            "questionnaire_paused" -> return "Опросник пока недоступен. Попробуйте позже."
            "invalid_code" -> return "Неверный или просроченный код."
            "too_many_interests" -> return "Не больше 10 интересов."
            "invalid_interest" -> return "Интерес: 2–40 символов, буквы, цифры, пробел и . + # / -"
            "invalid_languages" -> return "Отметьте не больше 10 языков из списка."
            "invalid_role" -> return "Выберите, кто вы: студент, руководитель или компания."
            "not_supervisor" -> return "Опросник — только для руководителей."
            "not_student" -> return "Этот опросник — только для студентов."
            "questionnaire_required" -> return "Руководителям нужно пройти опросник."
            "invalid_company_name" -> return "Название компании: от 2 до 100 символов, хотя бы одна буква."
            "invalid_description" -> return "Описание вакансии: от 20 до 3000 символов."
            "invalid_readiness" -> return "Проверьте значения готовности к работе."
            "tags_required" -> return "Добавьте вакансии хотя бы одно направление."
            "invalid_letter" -> return "Письмо слишком длинное: не больше 1000 символов."
            "invalid_email" -> return "Некорректный адрес почты."
            "email_send_failed" -> return "Не удалось отправить письмо. Попробуйте позже."
            "captcha_required" -> return "Картинки устарели — выберите птицу на новых."
            "captcha_expired" -> return "Картинки устарели — выберите птицу на новых."
            "captcha_wrong" -> return "Это была не иберийская теньковка. Попробуйте ещё раз."
            "captcha_busy" -> return "Слишком много желающих войти. Попробуйте через минуту."
            "captcha_unreadable" -> return "Не удалось показать картинки. Попробуйте ещё раз."
            "code_recently_sent" -> return "Код уже отправлен. Повторно можно запросить через минуту."
            "invalid_credentials" -> return "Неверный логин или пароль."
            "wrong_password" -> return "Текущий пароль указан неверно."
            "invalid_login" -> return "Логин: от 3 до 32 латинских букв, цифр, точек, дефисов или подчёркиваний, начинается с буквы."
            "same_password" -> return "Новый пароль совпадает с текущим: придумайте другой."
            "invalid_password" -> return "Пароль: от 8 до 128 символов, не только пробелы и не совпадает с логином."
            "login_is_password" -> return "Логин не должен совпадать с паролем."
            "invalid_display_name" -> return "Имя: от 2 до 60 символов."
            "invalid_email_format" -> return "Сервер не принял такой адрес. Обновите сервер: новые версии принимают любую почту."
            "invalid_last_name" -> return "Фамилия: только буквы, дефис или пробел."
            "invalid_middle_name" -> return "Отчество: только буквы, дефис или пробел."
            "invalid_first_name" -> return "Имя: только буквы, дефис или пробел."
            "invalid_age" -> return "Возраст: от 10 до 99 лет."
            "invalid_bio" -> return "Описание слишком длинное."
            "invalid_telegram" -> return badTelegram
            "invalid_website" -> return "Не похоже на адрес сайта. Пример: example.com"
            "invalid_image" -> return "Не удалось прочитать фото. Подойдут JPEG, PNG или GIF."
            "too_many_photos" -> return "Фотографий уже 6 — удалите какую-нибудь, чтобы добавить новую."
            "photo_not_found" -> return "Этой фотографии уже нет."
            "server_busy" -> return "Сервер сейчас занят. Попробуйте через минуту."
            "network" -> return "Нет соединения с сервером. Проверьте интернет и адрес сервера."
            "invalid_action" -> return "Приложение отправило неверный запрос. Обновите приложение."
            "group_not_found" -> return "Группа не найдена: возможно, вас убрали из неё или её удалили."
            "group_full" -> return "В группе может быть не больше 30 человек."
            "not_group_owner" -> return "Это может только создатель группы."
            "invalid_group_title" -> return "Название группы: от 2 до 60 символов."
            "member_not_found" -> return "Этого человека уже нет в группе."
            "cannot_dismiss_admin" -> return "Администратора разжаловать нельзя."
            "already_invited" -> return "Студент уже приглашён в чат."
            "member_chat_locked" -> return "Школьника можно добавить в группу, когда вы оба написали друг другу в личном чате."
            "match_not_found" -> return "Пользователь больше недоступен."
            "invalid_group_members" -> return "Выберите хотя бы одного человека из ваших чатов."
            "too_many_groups" -> return "Можно создать не больше 50 групп."
            "already_swiped" -> return "Вы уже ответили этому человеку."
            "invalid_kind" -> return "Выберите, что вы предлагаете: стажировку, работу, практику или проект."
            "too_many_offers" -> return "Не больше 50 вакансий: удалите старые, чтобы добавить новую."
            "offer_not_found" -> return "Вакансия удалена или больше недоступна."
            "application_not_found" -> return "Отклик не найден: возможно, студент его отозвал."
            "invalid_message" -> return "Сообщение пустое или слишком длинное."
            "message_not_found" -> return "Сообщение не найдено: возможно, чат уже закрыт."
            "not_your_message" -> return "Удалить можно только свои сообщения."
            "not_voice" -> return "Расшифровать можно только голосовое сообщение."
            "voice_too_long" -> return "Голосовое сообщение — не длиннее трёх минут."
            "transcript_failed" -> return "Не удалось расшифровать голосовое. Попробуйте позже."
            "invalid_link" -> return badLink
            "invalid_title" -> return "Название вакансии: от 3 до 120 символов."
            "invalid_format" -> return "Выберите формат работы."
            "too_many_news" -> return "Не больше 50 новостей у одного мероприятия."
            "too_many_bug_reports" -> return "Слишком много сообщений за час. Попробуйте позже."
            "invalid_bug_report" -> return "Опишите ошибку подробнее: от 10 до 4000 символов."
            "payload_too_large" -> return "Файл больше 5 МБ."
            "bug_report_not_found" -> return "Этого сообщения об ошибке уже нет."
            "too_many_events" -> return "Не больше 50 мероприятий: удалите прошедшие, чтобы добавить новое."
            "event_not_found" -> return "Мероприятие удалено или больше недоступно."
            "invalid_event_title" -> return "Название мероприятия: от 3 до 120 символов."
            "invalid_event_city" -> return "Укажите город (до 120 символов)."
            "invalid_event_place" -> return "Укажите адрес (до 200 символов)."
            "invalid_event_link" -> return "Не похоже на ссылку. Пример: meet.example.com/…"
            "invalid_event_description" -> return "Описание мероприятия: от 20 до 3000 символов."
            "event_in_past" -> return "Начало уже прошло: выберите время в будущем."
            "invalid_event_time" -> return "Проверьте время: окончание позже начала, мероприятие не дольше недели и не дальше чем через два года."
            "invalid_event_kind" -> return "Выберите, что это за мероприятие."
            "invalid_stars" -> return "Оценка — от 1 до 5 звёзд."
            "too_many_tags" -> return "Не больше 10 направлений."
            "user_not_found" -> return "Пользователь больше недоступен."
            "name_email_mismatch" -> return "Этот сервер сверяет ФИО с адресом почты, и они не совпали. Новые версии сервера этого не требуют."
            "invalid_event_news" -> return "Новость: от 2 до 1000 символов."
            "staff_locked" -> return "Слишком много неверных паролей подряд. Вход по этому логину закрыт на $LOCK_MINUTES ${ruPlural(LOCK_MINUTES, "минуту", "минуты", "минут")}."
            "wrong_role" -> return "Это действие недоступно для вашей роли."
            "invalid_expeditions" -> return "Ответьте на вопрос об экспедициях."
            "already_resolved" -> return "Эту жалобу уже рассмотрели."
            "invalid_vk" -> return badVk
            "invalid_profile_city" -> return "Город — не длиннее 60 символов."
            "already_registered" -> return "У этой почты уже есть профиль. Войдите в него."
            "video_not_supported" -> return "Этот сервер не принимает видео. Выберите фото или GIF."
            "readiness_required" -> return "Заполните готовность к работе."
            "guardian_consent_required" -> return "Младше 14 лет зарегистрироваться можно только с согласия родителя или законного представителя."
            "questionnaire_failed" -> return "Опросник не пройден."
            "invalid_pay" -> return "Оплата: не больше 60 символов."
            "invalid_tag" -> return "Направление: 2–40 символов, буквы, цифры, пробел и . + # / -"
            "invalid_after" -> return "Приложение отправило неверный запрос. Обновите приложение."
            "invalid_video" -> return "Не получилось прочитать видео. Подойдут MP4, MOV или WebM."
            "invalid_voice" -> return "Голосовое сообщение не удалось прочитать. Запишите его ещё раз."
            "invalid_works" -> return "Проверьте достижения: у каждого название от 3 символов, год от 1950 до 2100, ссылка вида https://…"
            "mic_unavailable" -> return "Микрофон не найден или занят другим приложением."
            "file_not_found" -> return "Файл удалён или недоступен."
            "profile_incomplete" -> return "Сначала заполните профиль."
            "already_applied" -> return "Вы уже откликнулись на эту вакансию."
            "calls_unsupported" -> return "Звонки на этом устройстве недоступны."
            "invalid_fields" -> return "Выберите от одного до трёх направлений из списка."
            "transcripts_off" -> return "Этот сервер не расшифровывает голосовые."
            "invalid_reason" -> return "Опишите причину жалобы (от 3 символов)."
            "invalid_remote" -> return "Ответьте на вопрос об удалённой работе заново."
            "invalid_school" -> return "Укажите, где вы учитесь или работаете."
            "invalid_skills" -> return "Навыки: не больше 15, каждый от 2 до 40 символов."
            "invalid_status" -> return "Приложение отправило неверный запрос. Обновите приложение."
            "mic_insecure" -> return "Браузер даёт микрофон только сайтам по HTTPS или на localhost. Откройте приложение по такому адресу."
            "invalid_computer_level" -> return "Выберите владение компьютером заново."
            "storage_quota_exceeded" -> return "Место для ваших файлов в чатах закончилось. Отправляйте текстом или удалите старые чаты."
            "media_locked" -> return "Фото, видео, голосовые и звонки откроются, когда вы оба напишете друг другу."
            "invalid_language" -> return "Выберите язык из списка."
            "mic_unsupported" -> return "На этом устройстве пока нельзя записывать звук: голосовые и звонки есть в приложении для Android, на компьютере и в браузере."
            "consent_required" -> return "Нужно согласие на обработку персональных данных."
            "report_not_found" -> return "Жалоба не найдена."
            "offer_closed" -> return "Набор на эту вакансию закрыт."
            "email_not_fefu" -> return "Этот сервер принимает только почту своей организации."
            "invalid_language_levels" -> return "Уровень можно указать только для отмеченных языков."
            "invalid_refresh_token" -> return "Вход в этот аккаунт на устройстве истёк. Войдите в него заново."
            "invalid_headline" -> return "Заполните поле о классе, курсе или должности."
            "invalid_city" -> return "Укажите город (до 120 символов) или выберите удалённый формат."
            "invalid_file" -> return "Такой файл не отправить: в чат можно фото, видео и голосовые сообщения."
            "invalid_note" -> return "Комментарий слишком длинный: не больше 500 символов."
            "sound_unsupported" -> return "На этом устройстве пока нельзя слушать голосовые: откройте чат в браузере, на компьютере или в приложении для Android."
            "event_cancelled" -> return "Мероприятие отменено."
            "invalid_questionnaire" -> return "Опросник заполнен не полностью или устарел: ответьте на все вопросы или обновите приложение."
            "invalid_schedule" -> return "Проверьте график: время по получасам, промежутки в один день не пересекаются, не больше трёх в день."
            "upload_not_found" -> return "Загрузка не найдена: отправьте видео ещё раз."
            "interests_required" -> return "Добавьте хотя бы один научный интерес."
            "event_full" -> return "Свободных мест не осталось."
            "event_over" -> return "Мероприятие уже прошло."
            "use_own_password_form" -> return "Свой пароль меняйте на вкладке «Профиль»."
            "member_conflict" -> return "Этого человека нельзя добавить в группу."
            "gif_too_long" -> return "Гифка слишком длинная: выберите покороче."
            "invalid_conferences" -> return "Ответьте на вопрос о конференциях заново."
            "video_too_large" -> return "Видео больше 50 МБ: выберите покороче."
            "mic_denied" -> return "Нет доступа к микрофону. Разрешите его в настройках браузера или телефона."
            "invalid_image_size" -> return "Фото слишком маленькое (меньше 64×64) или слишком большое."
            "invalid_capacity" -> return "Мест: от 1 до 10 000."
            "login_taken" -> return "Этот логин уже занят."
            "email_domain_not_allowed" -> return "Этот сервер принимает только почту своей организации."
            "gif_too_big" -> return "Гифка слишком большая: подойдёт до 640×640 точек."
            "invalid_event_format" -> return "Выберите, как проходит мероприятие: очно, онлайн или и так и так."
        }
        // Reached only when the code matched nothing above, so the HTTP status is the only
        // information left. The status is not validated. Any value other than 401 or 429,
        // including a 2xx or 0, lands in the generic branch and is printed as is. For example,
        // status 503 gives "Ошибка сервера (503). Попробуйте позже."
        return when (status) {
            // An unknown code with 401 is treated as an expired session and asks the user to sign
            // in again. A known auth code such as invalid_credentials never gets here, because it
            // returned above with its own text.
            401 -> "Сессия истекла, войдите снова."
            // Rate limiting without a recognised code gets a generic wait message. Specific
            // throttling codes such as captcha_busy or code_recently_sent are handled earlier with
            // more precise wording.
            429 -> "Слишком много запросов. Подождите немного."
            else -> "Ошибка сервера ($status). Попробуйте позже."
        }
    }

    /**
     * Holds the lockout duration as a single value. The staff_locked message then reads its number
     * and plural form from one place instead of a hard-coded count in the text. The value only
     * affects what the user is told. Keep it in step with the server's actual lockout, or the
     * message will promise the wrong wait time.
     */
    private companion object {
        // На сколько минут закрывается вход сотрудника после серии неверных паролей.
        private val LOCK_MINUTES: Int = 15
    }
}
