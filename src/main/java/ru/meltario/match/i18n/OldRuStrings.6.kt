package ru.meltario.match.i18n

/**
 * Every string in this object is meant to be Russian, so this check is silenced for the whole
 * object rather than per line.
 */
@Suppress("RussianLiteralsDetector")
object OldRuStrings : Strings {

    // ── обучающие подсказки ─────────────────────────────────────────────────
    override fun guideTip(topic: String): String = when (topic) {
        "name" -> "Пиши настоящія фамилію и имя, какъ въ гимназіи или университетѣ: по нимъ наставникъ узнаетъ тебя при встрѣчѣ. Отчество — по желанію."
        "photo" -> "Избери портретъ, гдѣ хорошо видно лицо: живой человѣкъ внушаетъ болѣе довѣрія, нежели пустой кружокъ. Годится и живая картинка, коли на ней тебя можно разглядѣть."
        "school" -> "Напиши, гдѣ учишься, полностью: «Гимназія № 5, Хабаровскъ». Сокращенія понятны не всѣмъ."
        "age" -> "Укажи, сколько тебѣ полныхъ лѣтъ. Такъ наставнику легче подобрать задачу по силамъ, а въ экспедицію до 18 лѣтъ обыкновенно берутъ лишь съ дозволенія родителей."
        "headline" -> "Классъ или курсъ и направленіе: «9 классъ, математическій» или «2 курсъ, біологія». Такъ наставникъ пойметъ, какая задача тебѣ по силамъ."
        "interests" -> "Добавь 3–5 темъ, кои тебѣ взаправду любопытны, каждую порознь: напиши и коснись «Добавить». Чѣмъ болѣе общихъ интересовъ съ наставникомъ, тѣмъ выше ты на его смотринахъ."
        "bio" -> "Самое важное поле. Напиши 3–5 предложеній: что тебѣ любопытно и почему, что уже пробовалъ (кружокъ, олимпіада, изысканіе), чему желаешь научиться. Не пиши просто «люблю науку» — повѣдай, что именно."
        "expeditions" -> "Отвѣчай честно. Коли пока не вѣдаешь — напримѣръ, надобно спросить родителей, — избери «Пока не вѣдаю»."
        else -> "Будь честенъ: лучше обѣщать 4 часа въ недѣлю и поспѣвать, нежели 15 и не управиться. Наставникъ оцѣнитъ, что ты знаешь свои силы."
    }

    /**
     * Gives one short prompt per incomplete field. Any topic not listed here, including misspelled
     * keys, falls through to the readiness-slider prompt instead of failing.
     */
    override fun guideCheck(topic: String): String = when (topic) {
        "name" -> "Начнемъ съ фамиліи и имени."
        "bio" -> "Повѣдай о себѣ подробнѣе: хотя бы 3–4 предложенія."
        "interests" -> "Добавь еще интересовъ: лучше всего 3–5."
        "photo" -> "Добавь портретъ: анкеты съ портретомъ отворяютъ охотнѣе."
        "school" -> "Напиши, гдѣ учишься."
        "age" -> "Не забудь указать возрастъ."
        "headline" -> "Укажи классъ или курсъ."
        "expeditions" -> "Отвѣть на вопросъ объ экспедиціяхъ."
        else -> "Провѣрь ползунки готовности внизу."
    }

    /**
     * Shown in place of a guideCheck prompt once no field is left to point at.
     */
    override val guideAllGood: String = "Все заполнено — можно поискать наставника."
    override val guideShowExample: String = "Показать пример"
    override val guideInsertPlan: String = "Подставить план"
    override val guideCollapse: String = "Свернуть"
    override val guideOpen: String = "Подсказка"
    // Plan template for the "bio" field
    override val guideBioPlan: String = "Что мнѣ любопытно и почему.\nЧто уже пробовалъ.\nЧему желаю научиться.\nСколько часовъ въ недѣлю готовъ трудиться."
    /**
     * Only school, headline, interests and bio have an example. Every other topic gets null, so
     * callers must handle a missing example.
     */
    override fun guideExample(topic: String): String? = when (topic) {
        "school" -> "Напримѣръ: «Лицей № 2, Пермь» или «Медицинское училище»."
        "headline" -> "Напримѣръ: «10 классъ, математическій» или «1 курсъ, прикладная информатика»."
        "interests" -> "Напримѣръ: «морская біологія», «роботы», «Python», «исторія XX вѣка»."
        "bio" -> "Напримѣръ: «Учусь въ 9 классѣ, второй годъ хожу въ кружокъ механики. Собралъ робота, что ѣздитъ по линіи, и желаю научить его замѣчать препятствія камерою. Мечтаю сдѣлать изысканіе для собранія. Готовъ трудиться 4–5 часовъ въ недѣлю.»"
        else -> null
    }

    // ── компания ────────────────────────────────────────────────────────────
    override val companyNameLabel: String = "Название организаціи"
    override val companySphere: String = "технологии и развитие"
    override val companySphereExample: String = "например, дизайн, ИИ, робототехника"
    override val companyCity: String = "г. Москва"
    override val companyCityExample: String = "например, г. Хабаровск, г. Владивосток"
    override val companyWebsite: String = "Сайтъ"
}
