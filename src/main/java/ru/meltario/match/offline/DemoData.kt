/*
 * Seeds a fresh offline demo world with people, companies, offers, events, groups and canned
 * replies, all as top-level values keyed by account e-mail. The two private helpers turn short
 * argument lists into full ProfileUpdate objects, and answers fills each questionnaire by rotating
 * through its option ids. The e-mail keys tie the maps to the entries of DEMO_PEOPLE and
 * DEMO_COMPANIES. Top-level values in one file are initialised in the order they are written, so
 * the question lists must stay above the answer maps that read them.
 */
package ru.meltario.match.offline

import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.SlotDto
import ru.meltario.match.questionnaire.Questionnaire
import ru.meltario.match.questionnaire.StudentQuestionnaire

// The people, companies, offers, events and groups a fresh offline demo world is seeded with.
// Test accounts sign in with the code from dev/test-accounts.

private fun person(
    last: String,
    first: String,
    school: String,
    headline: String,
    bio: String,
    interests: List<String>,
    age: Int? = null,
    languages: List<String> = listOf("ru", "en"),
) = ProfileUpdate(
    lastName = last, firstName = first, school = school, headline = headline, bio = bio,
    interests = interests, age = age, expeditions = "maybe", languages = languages,
    languageLevels = languages.associateWith { if (it == "ru") "native" else "fluent" },
)

/**
 * Company accounts leave the three name fields blank; the organisation is identified by
 * companyName and website instead. The rest of the profile, such as age or languages, is left to
 * ProfileUpdate's own defaults.
 */
private fun company(name: String, website: String, headline: String, bio: String, interests: List<String>) =
    ProfileUpdate(
        lastName = "", firstName = "", middleName = "", school = "Владивосток", headline = headline,
        bio = bio, interests = interests, companyName = name, website = website,
    )

/**
 * Each entry is e-mail, role, then profile. Through person, "ru" becomes native and every other
 * language fluent, so Maria's ru, ko, en gives ru native and ko and en fluent. Where likes is
 * given, it holds the e-mail of another entry in this list.
 */
internal val DEMO_PEOPLE = listOf(
    DemoPerson(
        "test.student@example.com", "STUDENT",
        person("Тестов", "Степан", "Институт математики и компьютерных технологий", "Студент 3 курса, прикладная математика",
            "Тестовый аккаунт студента.", listOf("Kotlin", "Машинное обучение", "Робототехника"), age = 20),
    ),
    DemoPerson(
        "anna.petrova@example.com", "STUDENT",
        person("Петрова", "Анна", "Институт Мирового океана", "Магистрант, морская биология",
            "Изучаю планктон и люблю экспедиции.", listOf("Биология моря", "Экология", "Python"), age = 22),
        likes = "test.mentor@example.com",
    ),
    DemoPerson(
        "ivan.sokolov@example.com", "STUDENT",
        person("Соколов", "Иван", "Политехнический институт", "Студент 2 курса, робототехника",
            "Собираю подводных роботов.", listOf("Робототехника", "C++", "Электроника"), age = 19),
    ),
    DemoPerson(
        "maria.kim@example.com", "STUDENT",
        person("Ким", "Мария", "Восточный институт", "Студентка 4 курса, корееведение",
            "Перевожу и изучаю экономику региона.", listOf("Корейский язык", "Экономика", "Python"), age = 21,
            languages = listOf("ru", "ko", "en")),
    ),
    DemoPerson(
        "test.mentor@example.com", "SUPERVISOR",
        person("Наставников", "Николай", "Институт математики и компьютерных технологий", "Доцент, анализ данных",
            "Тестовый аккаунт научного руководителя.", listOf("Машинное обучение", "Python", "Экология")),
    ),
    DemoPerson(
        "olga.lebedeva@example.com", "SUPERVISOR",
        person("Лебедева", "Ольга", "Институт математики и компьютерных технологий", "Профессор, робототехника",
            "Руковожу лабораторией подводной робототехники.", listOf("Робототехника", "Kotlin", "Электроника")),
        likes = "test.student@example.com",
    ),
    DemoPerson(
        "sergey.orlov@example.com", "SUPERVISOR",
        person("Орлов", "Сергей", "Институт Мирового океана", "Старший научный сотрудник",
            "Изучаю прибрежные экосистемы.", listOf("Биология моря", "Экология")),
    ),
)

/**
 * Only the last company passes approval = "pending"; the other two leave approval to DemoPerson's
 * default.
 */
internal val DEMO_COMPANIES = listOf(
    DemoPerson(
        "test.company@example.com", "COMPANY",
        company("Тестовая компания", "https://company.example.com", "Разработка мобильных приложений",
            "Тестовый аккаунт компании.", listOf("Kotlin", "Python")),
    ),
    DemoPerson(
        "ocean.robotics@example.com", "COMPANY",
        company("Океан Роботикс", "https://ocean-robotics.example.com", "Подводные аппараты",
            "Делаем автономные подводные аппараты.", listOf("Робототехника", "C++")),
    ),
    DemoPerson(
        "new.start@example.com", "COMPANY",
        company("Новый Старт", "https://new-start.example.com", "Стартап в сфере образования",
            "Ждём проверки модератором.", listOf("Педагогика")),
        approval = "pending",
    ),
)

/**
 * Covers exactly the seven e-mails of DEMO_PEOPLE and no company. Each person maps to one or two
 * field codes.
 */
internal val DEMO_FIELDS: Map<String, List<String>> = mapOf(
    "test.student@example.com" to listOf("it"),
    "anna.petrova@example.com" to listOf("ocean", "life"),
    "ivan.sokolov@example.com" to listOf("engineering", "it"),
    "maria.kim@example.com" to listOf("oriental", "economics"),
    "test.mentor@example.com" to listOf("it", "ocean"),
    "olga.lebedeva@example.com" to listOf("engineering", "it"),
    "sergey.orlov@example.com" to listOf("ocean", "life"),
)

/** Complete answers to [questions]: question i gets option (i + shift) of its list. */
private fun answers(ids: List<Pair<String, List<String>>>, shift: Int) =
    ids.withIndex().associate { (i, q) -> q.first to q.second[(i + shift) % q.second.size] }

/**
 * Each question becomes a pair of its id and its option ids, in questionnaire order. answers takes
 * the remainder by the option count, so a question with no options would throw
 * ArithmeticException.
 */
private val SUPERVISOR_QUESTIONS = Questionnaire.questions.map { q -> q.id to q.options.map { it.id } }
/**
 * Built the same way from the student questionnaire, and fed only to DEMO_STUDENT_ANSWERS.
 */
private val STUDENT_QUESTIONS = StudentQuestionnaire.questions.map { q -> q.id to q.options.map { it.id } }

/**
 * Only the three supervisors get answers, each with its own shift. With shift 1 and three options,
 * question 0 gets option 1 and question 2 gets option (2 + 1) % 3 = 0. Different shifts give
 * different answer sets only where a question has more than one option.
 */
internal val DEMO_ANSWERS: Map<String, Map<String, String>> = mapOf(
    "test.mentor@example.com" to answers(SUPERVISOR_QUESTIONS, 0),
    "olga.lebedeva@example.com" to answers(SUPERVISOR_QUESTIONS, 1),
    "sergey.orlov@example.com" to answers(SUPERVISOR_QUESTIONS, 2),
)

internal val DEMO_STUDENT_ANSWERS: Map<String, Map<String, String>> = mapOf(
    "anna.petrova@example.com" to answers(STUDENT_QUESTIONS, 0),
    "ivan.sokolov@example.com" to answers(STUDENT_QUESTIONS, 1),
    "maria.kim@example.com" to answers(STUDENT_QUESTIONS, 2),
)

/** Reporter e-mail, reported e-mail and reason of the report staff find waiting. */
internal val DEMO_REPORT = Triple("maria.kim@example.com", "sergey.orlov@example.com", "Грубо отвечает в чате")

/**
 * Achievement codes are given for two people only; everyone else starts with none.
 */
internal val DEMO_ACHIEVEMENTS: Map<String, List<String>> = mapOf(
    "anna.petrova@example.com" to listOf("message", "like"),
    "olga.lebedeva@example.com" to listOf("message", "like", "portrait"),
)

/**
 * ProfileUpdate needs its name, school, headline, bio and interests, so they are filled with
 * blanks here. withExtrasOf copies only the eleven extra fields and only when they are non-null,
 * so these blanks never overwrite a real profile.
 */
internal val DEMO_EXTRAS: Map<String, ProfileUpdate> = mapOf(
    "olga.lebedeva@example.com" to ProfileUpdate(
        lastName = "", firstName = "", school = "", headline = "", bio = "", interests = emptyList(),
        city = "Владивосток", schedule = listOf(SlotDto(2, "15:00", "17:00")), grants = true, remote = "yes",
    ),
)

/** The extra profile fields of [extras] put onto this profile. */
internal fun ProfileUpdate.withExtrasOf(extras: ProfileUpdate) = copy(
    city = extras.city ?: city,
    schedule = extras.schedule ?: schedule,
    skills = extras.skills ?: skills,
    conferences = extras.conferences ?: conferences,
    telegram = extras.telegram ?: telegram,
    vk = extras.vk ?: vk,
    link = extras.link ?: link,
    grants = extras.grants ?: grants,
    remote = extras.remote ?: remote,
    computerLevel = extras.computerLevel ?: computerLevel,
    works = extras.works ?: works,
)

/** The address a demo person had in older stored worlds; none of them has changed it so far. */
internal fun formerDemoEmail(email: String): String? = null

/**
 * Arguments run company e-mail, title, kind, format, city, pay text, description and tags.
 * applicants maps a student's e-mail to the text of that student's application.
 */
internal val DEMO_OFFERS = listOf(
    DemoOffer(
        "test.company@example.com", "Стажёр-разработчик Android", "internship", "hybrid", "Владивосток", "40 000 ₽",
        "Стажировка в команде мобильной разработки: Kotlin, Compose, код-ревью и наставник.",
        listOf("Kotlin", "Android"),
        applicants = mapOf("ivan.sokolov@example.com" to "Хочу попробовать себя в мобильной разработке."),
    ),
    DemoOffer(
        "ocean.robotics@example.com", "Инженер-робототехник", "job", "office", "Владивосток", "90 000 ₽",
        "Разработка и испытания автономных подводных аппаратов в море.",
        listOf("Робототехника", "C++"),
    ),
)

/**
 * An organiser may be a supervisor as well as a company, as Olga's seminar shows. That seminar has
 * capacity 1 and one signup, so it starts full. The online hackathon leaves city and place blank
 * and gives a link, while the offline events do the reverse.
 */
internal val DEMO_EVENTS = listOf(
    DemoEvent(
        "test.company@example.com", "День открытых дверей", "open_day", "offline", 3, 16, 120,
        "Владивосток", "о. Русский, корпус D", "", "Покажем офис и расскажем о стажировках для студентов.",
        listOf("Kotlin", "Карьера"), news = listOf("Не забудьте студенческий билет."),
    ),
    DemoEvent(
        "olga.lebedeva@example.com", "Семинар по подводной робототехнике", "seminar", "offline", 5, 18, 90,
        "Владивосток", "Лаборатория робототехники, ауд. 512", "", "Разбираем навигацию подводных аппаратов.",
        listOf("Робототехника"), capacity = 1, signups = listOf("ivan.sokolov@example.com"),
    ),
    DemoEvent(
        "ocean.robotics@example.com", "Хакатон «Морские данные»", "hackathon", "online", 10, 10, 480,
        "", "", "https://meet.example.com/ocean", "Два дня анализа данных океанологических буёв.",
        listOf("Python", "Машинное обучение"),
    ),
)

/**
 * Arguments are owner e-mail, title, member e-mails, then messages as sender-and-text pairs in
 * posting order. The owner is not repeated in the member list.
 */
internal val DEMO_GROUPS = listOf(
    DemoGroup(
        "olga.lebedeva@example.com", "Лаборатория робототехники",
        listOf("test.student@example.com", "ivan.sokolov@example.com"),
        listOf(
            "olga.lebedeva@example.com" to "Коллеги, в пятницу испытания в бассейне.",
            "ivan.sokolov@example.com" to "Я подготовлю аккумуляторы.",
            "olga.lebedeva@example.com" to "Отлично, начинаем в 10:00.",
        ),
    ),
)

/**
 * Three canned lines in a supervisor's voice. The code that picks one is outside these
 * declarations.
 */
internal val SUPERVISOR_REPLIES = listOf(
    "Здравствуйте! Рада знакомству. Расскажите, какие темы вам интересны?",
    "Хорошо, давайте обсудим это на встрече на неделе.",
    "Пришлите, пожалуйста, пару статей, которые вам понравились.",
)

/**
 * Two canned lines in a company's voice, about the next hiring step.
 */
internal val COMPANY_REPLIES = listOf(
    "Спасибо за ответ! Когда вам удобно пройти собеседование?",
    "Отлично, отправим тестовое задание на почту.",
)

/**
 * Three canned lines in a student's voice.
 */
internal val STUDENT_REPLIES = listOf(
    "Здравствуйте! Спасибо, что откликнулись.",
    "Да, мне это интересно. Когда можно встретиться?",
    "Хорошо, подготовлюсь.",
)

/**
 * Three short canned agreement lines for group chats.
 */
internal val GROUP_REPLIES = listOf(
    "Поддерживаю!",
    "Хорошая мысль, давайте обсудим.",
    "Я в деле.",
)

/** The first message a company sends when it invites a student for [title]. */
internal fun companyInvitation(title: String) =
    "Здравствуйте! Приглашаем вас обсудить вакансию «$title». Когда вам удобно созвониться?"

/** The slide that a demo person shares in a demo group call. */
internal val DEMO_SLIDE = DemoSlideText(
    title = "План встречи",
    points = listOf("Итоги недели", "Вопросы и трудности", "Задачи на неделю"),
    footer = "Демо: общий экран",
)
