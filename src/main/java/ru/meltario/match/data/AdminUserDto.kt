package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Пользователь в админке: аккаунт, карточка профиля и статус проверки компании.
 */
@Serializable
data class AdminUserDto(
    val userId: String,
    val email: String,
    val role: String,
    val blocked: Boolean = false,
    val createdAt: Long,
    val profile: ProfileCard? = null,
    val approval: String? = null,
    val approvalNote: String? = null,
    val ethics: String? = null,
    /** Открытые жалобы на пользователя. */
    val reportsReceived: Int = 0,
) {
    /**
     * Empty string when there is no profile card; there is no fallback to the email.
     */
    val name get() = profile?.fullName.orEmpty()
}
