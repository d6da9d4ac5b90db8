package ru.meltario.match.staff

/**
 * Rules for staff accounts (administrators and moderators): login, password and display name,
 * and the administrator accounts a fresh demo world starts with.
 */
object StaffRules {
    val LOGIN_LENGTH = 3..24
    val PASSWORD_LENGTH = 8..64
    val DISPLAY_NAME_LENGTH = 2..60

    /** An administrator account seeded into an empty world. */
    class DefaultAdmin(val login: String, val displayName: String, val password: String)

    val DEFAULT_ADMINS = listOf(
        DefaultAdmin("admin", "Администратор", "admin-demo-1"),
        DefaultAdmin("chief", "Главный администратор", "chief-demo-1"),
    )

    /**
     * The login as it is shown, trimmed and with its letter case kept, or null when it breaks the
     * rules: Latin letters, digits, dot, hyphen or underscore, starting with a letter.
     */
    fun shownLogin(raw: String): String? =
        raw.trim().takeIf { login ->
            login.length in LOGIN_LENGTH && login.first().isLatinLetter() &&
                login.all { it.isLatinLetter() || it in '0'..'9' || it in "._-" }
        }

    /** The login used for comparisons: the shown login in lower case. */
    fun normalizeLogin(raw: String): String? = shownLogin(raw)?.lowercase()

    /** A password of the allowed length that is not the login itself. */
    fun isPassword(password: String, login: String): Boolean =
        password.length in PASSWORD_LENGTH && !password.trim().equals(login.trim(), ignoreCase = true)

    /** The internal e-mail a staff account is stored under. */
    fun staffEmail(login: String): String = "$login@staff.local"

    private fun Char.isLatinLetter() = this in 'a'..'z' || this in 'A'..'Z'
}
