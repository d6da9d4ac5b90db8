package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/**
 * Учётная запись доверенного справочника.
 */
@Serializable
data class StaffAccount(
    val userId: String,        // идентификатор пользователя
    val login: String,         // логин для сравнений
    val displayName: String,   // для отображения в UI
    val password: String,      // сохранённый пароль
    val passwordChanged: Boolean = false,  // true после того как пользователь сам сменил пароль
    val failedLogins: Int = 0, // число неудачных попыток входа
    val lockedUntil: Long = 0, // момент, до которого аккаунт заблокирован
    val shownLogin: String? = null,  // логин для отображения; null → login
) {
    /** Логин для показа: shownLogin, либо login, если его нет. */
    val shown: String get() = shownLogin ?: login
}
