package ru.meltario.match.i18n

/**
 * Языки интерфейса: у каждого свой каталог строк ([Strings]).
 */
enum class AppLanguage(
    val tag: String,
    /** Самоназвание языка. */
    val nativeName: String,
    val strings: Strings,
    /** Язык речи: тег без указания региона. */
    val spoken: String,
) {
    RU("ru", "Русский", RuStrings, "ru"),
    EN("en", "English", EnStrings, "en"),
    ZH("zh", "中文", ZhStrings, "zh"),
    LA("la", "Latina", LaStrings, "la"),

    /** Старорусский: свой каталог [OldRuStrings], речь — русская. */
    OLD_RU("ru-old", "Старорусскій", OldRuStrings, "ru");

    companion object {
        /** Язык по умолчанию — русский. */
        val DEFAULT = RU

        /** Язык с данным тегом; null, если такого нет. */
        fun fromTag(tag: String?): AppLanguage? = entries.firstOrNull { it.tag == tag }
    }
}
