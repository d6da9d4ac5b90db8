package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Карточка профиля, как её видит текущий пользователь.
 * Общие интересы и языки, fit и оценки зависят от того, кто смотрит.
 */
@Serializable
data class ProfileCard(
    val userId: String,
    val role: String,
    val lastName: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val fullName: String = "",
    val school: String = "",
    val headline: String = "",
    val bio: String = "",
    val interests: List<String> = emptyList(),
    val acceptingStudents: Boolean = true,
    val readiness: Readiness? = null,
    val avatarVersion: Long? = null,
    val sharedInterests: List<String> = emptyList(),
    val portrait: PortraitDto? = null,
    val studentPortrait: StudentPortraitDto? = null,
    val fit: FitDto? = null,
    val age: Int? = null,
    val expeditions: String? = null,
    val companyName: String? = null,
    val website: String? = null,
    val languages: List<String> = emptyList(),
    val sharedLanguages: List<String> = emptyList(),
    val languageLevels: Map<String, String> = emptyMap(),
    val fields: List<String> = emptyList(),
    val achievements: List<String> = emptyList(),
    val city: String = "",
    val schedule: List<SlotDto> = emptyList(),
    val skills: List<String> = emptyList(),
    val conferences: String = "",
    val telegram: String = "",
    val vk: String = "",
    val link: String = "",
    val grants: Boolean = false,
    val remote: String = "",
    val computerLevel: Int = 0,
    val works: List<WorkDto> = emptyList(),
    val photos: List<String> = emptyList(),
    val note: String? = null,
    val hint: String? = null,
    /** Статус проверки компании; только в собственной карточке компании. */
    val approval: String? = null,
    val approvalNote: String? = null,
    /** Средняя оценка руководителя и число оценок; видит только студент. */
    val rating: Double? = null,
    val ratingCount: Int? = null,
    /** Своя оценка; только при мэтче. */
    val myRating: Int? = null,
) {
    // A plain check of the role string; both flags are false for any other role. Getters without a
    // backing field are not serialized.
    val isSupervisor get() = role == ROLE_SUPERVISOR
    val isCompany get() = role == ROLE_COMPANY
}
