package ru.meltario.match.media

/**
 * Правила чата: ограничения для несовершеннолетних, индикатор набора, группы и загрузки.
 */
object ChatRules {
    /** Порог совершеннолетия. */
    const val ADULT_AGE = 18

    /**
     * Ученик без известного возраста считается возможным несовершеннолетним.
     */
    fun mayBeMinor(isStudent: Boolean, age: Int?): Boolean = isStudent && (age == null || age < ADULT_AGE)

    /** Медиа закрыты, пока в чате с несовершеннолетним не написали обе стороны. */
    fun mediaLocked(anyMinor: Boolean, bothWrote: Boolean): Boolean = anyMinor && !bothWrote

    /** Индикатор набора: как часто отправлять и сколько показывать. */
    const val TYPING_EVERY_MS = 3_000L
    /**
     * The indicator stays shown for twice the send interval, so it survives one lost update.
     */
    const val TYPING_SHOWN_MS = 6_000L

    /** Сообщений на страницу. */
    const val PAGE = 100

    /** Длина названия группы. */
    val GROUP_TITLE = 2..60
    const val GROUP_MAX = 30
    /** Наибольшее число созданных групп. */
    const val MAX_OWN_GROUPS = 50

    /** Наибольшее число участников группового звонка. */
    const val GROUP_CALL_MAX = 8

    /** Квота хранения по умолчанию и частота загрузок. */
    const val DEFAULT_QUOTA_BYTES = 1024L * 1024 * 1024
    /**
     * The upload count applies within UPLOADS_PERIOD_MS.
     */
    const val UPLOADS_PER_PERIOD = 60
    /**
     * 10 × 60,000 = 600,000 ms, so the limit is 60 uploads per ten minutes.
     */
    const val UPLOADS_PERIOD_MS = 10 * 60_000L

}
