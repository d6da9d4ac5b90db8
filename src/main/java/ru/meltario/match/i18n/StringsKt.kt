@file:JvmName("StringsKt")

package ru.meltario.match.i18n

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import ru.meltario.match.data.AppError
import ru.meltario.match.data.NETWORK_ERROR

/** Каталог строк текущего языка; по умолчанию — русский. */
val LocalStrings = staticCompositionLocalOf<Strings> { RuStrings }

/** Русская плюрализация: «1 вакансия, 2 вакансии, 5 вакансий». */
fun ruPlural(n: Int, one: String, few: String, many: String): String = when {
    // 11 is excluded so 11 gives many, while 21 and 101 give one.
    n % 10 == 1 && n % 100 != 11 -> one
    // 12..14 take many, so 22 gives few but 12 gives many.
    n % 10 in 2..4 && n % 100 !in 12..14 -> few
    else -> many
}

/** Число с одним знаком после точки. */
fun oneDecimal(x: Double): String {
    // A negative x breaks the digits: -0.25 rounds to tenths -2, printed as "0.-2".
    val tenths = kotlin.math.round(x * 10).toInt()
    return "${tenths / 10}.${tenths % 10}"
}

/** Элемент по позиции с единицы; позиция за пределами прижимается к краю списка. */
fun <T> List<T>.at(position: Int): T =
    get((position - 1).coerceIn(0, lastIndex))

fun Strings.errorOf(e: Throwable): String {
    // Any throwable that is not AppError is reported as a network error.
    val err = e as? AppError ?: NETWORK_ERROR
    return error(err.code, err.status)
}

fun errorMsg(e: Throwable): (Strings) -> String = { it.errorOf(e) }

fun clockTime(epochMs: Long): String {
    val t = Instant.fromEpochMilliseconds(epochMs)
        .toLocalDateTime(TimeZone.currentSystemDefault())
    return "${t.hour.toString().padStart(2, '0')}:${t.minute.toString().padStart(2, '0')}"
}

/** The same message, called on the failure itself (`it.errorMsg()`). */
@JvmName("errorMsgOf")
fun Throwable.errorMsg(): (Strings) -> String = errorMsg(this)
