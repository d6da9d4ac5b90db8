package ru.meltario.match.offline

import kotlin.random.Random
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.profile.Achievements
import ru.meltario.match.staff.StaffRules

/**
 * Offline «сервер» на устройстве.
 */
class OfflineServer {
    private val random = Random.Default

    private companion object {
        // Роли «людей».
        val PERSON_ROLES = setOf("STUDENT", "ADMIN", "COMPANY_ADMIN", "ALUMNUS")
    }

    inner class Call {

        // Состояние мира; мутации идут через world = world.copy(...).
        private lateinit var world: World

        // Свой пароль меняется через отдельную форму; здесь — пароль другого сотрудника.
        private fun setStaffPassword(me: User, id: String, password: String) {
            if (id == me.id) conflict("use_own_password_form")
            val account = world.staff.firstOrNull { it.userId == id } ?: notFound("user_not_found")
            // The password is checked against the account's own login.
            if (!StaffRules.isPassword(password, account.login)) bad("invalid_password")
            // A new password also clears the forced change, failed login count and lock, so the
            // account can sign in at once.
            updateStaff(account.copy(password = password, mustChange = false, failedLogins = 0, lockedUntil = 0L))
        }

        /**
         * If the sender has no staff account, fromName is an empty string.
         */
        private fun staffMessage(m: StaffMessage, me: User) = StaffMessageDto(
            id = m.id, from = m.from,
            fromName = world.staff.firstOrNull { a -> a.userId == m.from }?.displayName ?: "",
            mine = m.from == me.id, text = m.text, at = m.at,
        )

        private fun user(id: String) = world.users.firstOrNull { u -> u.id == id }

        private fun updateStaff(account: StaffAccount) {
            // Replaces by userId; an unknown id leaves the list unchanged.
            world = world.copy(staff = world.staff.map { x -> if (x.userId == account.userId) account else x })
        }

        private fun update(u: User) {
            // Same rule as updateStaff: a user not in the list is not added.
            world = world.copy(users = world.users.map { x -> if (x.id == u.id) u else x })
        }

        /**
         * Counts any swipe, liked or not; liked only counts likes.
         */
        private fun swiped(from: String, to: String): Boolean =
            world.swipes.any { it.from == from && it.to == to }

        private fun liked(from: String, to: String): Boolean =
            world.swipes.any { it.from == from && it.to == to && it.like }

        /**
         * A report in either direction counts, so it is symmetric in a and b.
         */
        private fun reported(a: String, b: String): Boolean =
            world.reports.any { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

        // 32 случайных hex-символа.
        private fun newId(): String =
            buildString {
                // 32 symbols from 16 give 128 random bits.
                repeat(32) { append("0123456789abcdef"[random.nextInt(16)]) }
            }

        /**
         * An unknown achievement id is never done.
         */
        private fun achievementDone(me: User, mine: List<Message>, id: String): Boolean =
            when (id) {
                "message" -> mine.any { it.kind == "text" }
                "match" -> world.matches.any { it.contains(me.id) && it.offer == null }
                "like" -> world.swipes.any { it.from == me.id && it.like }
                "event" -> if (me.role == "STUDENT") world.eventSignups.any { it.student == me.id }
                           else world.companyEvents.any { it.company == me.id }
                "voice" -> mine.any { it.kind == "voice" }
                "call" -> world.messages.any {
                    // Only calls with a positive duration count; a call someone else placed in one
                    // of my matches counts for me too.
                    it.kind == "call" && (it.callMs ?: 0L) > 0L &&
                        (it.from == me.id ||
                            world.matches.any { m -> m.id == it.matchId && m.contains(me.id) })
                }
                "portrait" -> me.questionnaire != null
                "photo" -> me.avatar != null
                "first_day" -> Achievements.firstDay(me.createdAt)
                else -> false
            }

        // Компания без поля approval считается одобренной.
        fun companiesApprovalOf(u: User): String = u.approval ?: "approved"
    }
}
