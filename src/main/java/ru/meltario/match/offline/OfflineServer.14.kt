package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.AchievementDto
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.PasswordChangeRequest
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.QuestionnaireAnswers
import ru.meltario.match.data.RefreshRequest
import ru.meltario.match.data.RegisterRequest
import ru.meltario.match.data.StaffAccountUpdate
import ru.meltario.match.data.StaffInfo
import ru.meltario.match.data.TokenResponse
import ru.meltario.match.data.isStaffRole
import ru.meltario.match.profile.Achievements
import ru.meltario.match.questionnaire.Questionnaire
import ru.meltario.match.staff.StaffRules

class OfflineServer {

    private inner class Call(
        private var world: World,
        private val now: Long,
        private val authorization: String?,
    ) {
        private fun me(me: User): MeResponse {
            // A staff account takes priority: its response carries the shown login in place of the
            // email and has no profile or questionnaire.
            world.staff.firstOrNull { it.userId == me.id }?.let { account ->
                return MeResponse(
                    id = me.id,
                    email = account.shown,
                    role = me.role,
                    staff = StaffInfo(
                        login = account.shown,
                        displayName = account.displayName,
                        passwordChanged = account.passwordChanged,
                    ),
                )
            }
            val raw = me.questionnaire
            // Only supervisor answers pass through Questionnaire.current; for a supervisor,
            // questionnaireCurrent is true exactly when that returns non-null.
            val ranked = raw?.let { if (me.role == "SUPERVISOR") Questionnaire.current(it) else it }
            return MeResponse(
                id = me.id,
                email = me.email,
                role = me.role,
                profile = ownCard(me),
                questionnaire = ranked?.let { QuestionnaireAnswers(if (me.role == "STUDENT") 1 else 2, it) },
                questionnaireCurrent = if (me.role == "SUPERVISOR") ranked != null else null,
                questionnaireFilled = if (me.role == "STUDENT") me.questionnaire != null else null,
            )
        }

        // --- достижения -----------------------------------------------------------

        /**
         * Достижения пользователя. Ещё не полученные достижения, условия которых уже выполнены,
         * выдаются с текущим временем и сохраняются в пользователе.
         */
        private fun achievements(me: User): List<AchievementDto> {
            if (me.role != "STUDENT" && me.role != "SUPERVISOR") return emptyList()
            val mine = world.messages.filter { it.from == me.id }
            val unlocked = Achievements.ALL.filter { it !in me.achievements && achievementsDone(me, this, mine, it) }
            // Nothing is written when there are no new unlocks, so repeated reads leave the user
            // unchanged.
            val map = if (unlocked.isEmpty()) me.achievements
            else {
                // Already earned codes keep their first timestamp; only the new ones get the
                // current time.
                val updated = me.achievements + unlocked.associateWith { now }
                update(me.copy(achievements = updated))
                updated
            }
            // The result follows the order of Achievements.ALL, not the order codes were earned,
            // and skips codes the user does not hold.
            return Achievements.ALL.mapNotNull { code -> map[code]?.let { AchievementDto(code, it) } }
        }

        /** Карточка самого пользователя в открытом виде; у компании — со статусом проверки. */
        private fun ownCard(me: User): ProfileCard {
            val card = me.card(open = true)
            // A company without an approval status counts as approved.
            return if (me.role == "COMPANY") card.copy(approval = me.approval ?: "approved", approvalNote = me.approvalNote) else card
        }

        private fun updateStaffAccount(me: User, req: StaffAccountUpdate): StaffInfo {
            if (me.role != "ADMIN") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val current = world.staff.firstOrNull { it.userId == me.id } ?: throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val name = clean(req.displayName, StaffRules.DISPLAY_NAME_LENGTH.first, StaffRules.DISPLAY_NAME_LENGTH.last, "display_name")
            val shown = StaffRules.shownLogin(req.login) ?: bad("invalid_login")
            val login = StaffRules.normalizeLogin(shown) ?: bad("invalid_login")
            // The current password, the self-login check and the uniqueness check apply only when
            // the normalized login changes; changing case or display name alone needs no password.
            if (login != current.login) {
                val password = req.currentPassword
                if (password == null || password != current.password) bad("wrong_password")
                // Both checks run before anything is written, so a rejected request leaves the
                // user's email and the staff record untouched.
                if (password.trim().equals(login, ignoreCase = true)) bad("login_is_password")
                if (world.staff.any { it.login == login }) conflict("login_taken")
                update(me.copy(email = StaffRules.staffEmail(login)))
            }
            // Written in every case, even with an unchanged login, so the display name and shown
            // spelling can be edited on their own.
            updateStaff(current.copy(login = login, displayName = name, shown = shown))
            return StaffInfo(shown, name, current.passwordChanged)
        }

        private fun changePassword(me: User, req: PasswordChangeRequest) {
            val account = world.staff.firstOrNull { it.userId == me.id } ?: throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            // A new password equal to the current one is rejected after the current password is
            // confirmed, so a wrong current password always reports wrong_password first.
            if (req.currentPassword != account.password) bad("wrong_password")
            if (req.newPassword == req.currentPassword) bad("same_password")
            if (!StaffRules.isPassword(req.newPassword, account.login)) bad("invalid_password")
            updateStaff(account.copy(passwordChanged = true, password = req.newPassword))
        }

        private fun register(req: RegisterRequest): TokenResponse {
            val email = parseEmail(req.email)
            if (req.role != "STUDENT" && req.role != "SUPERVISOR" && req.role != "COMPANY") bad("invalid_role")
            val profile = validate(req.role, req.profile, current = null)
            val supervisorAnswers = if (req.role == "SUPERVISOR") validateQuestionnaire(req.questionnaire) else null
            val studentAnswers = if (req.role == "STUDENT") req.questionnaire?.let { validateStudentQuestionnaire(it) } else null
            checkCode(req.code)
            // The duplicate check comes after all validation and the code check, so malformed
            // requests fail with a validation error before any conflict is reported.
            if (world.users.any { it.email == email }) conflict("already_registered")
            val user = User(
                id = newId(), email = email, role = req.role, profile = profile, createdAt = now, updatedAt = now,
                questionnaire = supervisorAnswers ?: studentAnswers,
                questionnaireFilledAt = true.takeIf { supervisorAnswers != null },
                approval = "pending".takeIf { req.role == "COMPANY" },
            )
            world = world.copy(users = world.users + user)
            // Companies wait for approval; other roles are greeted right away.
            if (user.role == "COMPANY") approveLater(user) else greetNewcomer(user)
            return tokens(user)
        }

        /** Выдаёт новую пару токенов по refresh-токену незаблокированного пользователя. */
        private fun refresh(req: RefreshRequest): TokenResponse {
            // Any token without the prefix yields a null id and ends in invalid_refresh_token.
            val id = req.refreshToken.removePrefix("offline-refresh.").takeIf { req.refreshToken.startsWith("offline-refresh.") }
            // A blocked user cannot refresh, even with a well-formed token.
            id?.let { user(it) }?.takeUnless { it.blocked }?.let { return tokens(it) }
            unauthorized("invalid_refresh_token")
        }

        private fun tokens(user: User) = TokenResponse(
            accessToken = "offline-access." + user.id,
            refreshToken = "offline-refresh." + user.id,
            expiresIn = 31536000L,
        )

        /** Пользователь по заголовку Authorization; без действительного токена — ошибка unauthorized. */
        private fun currentUser(): User {
            // A missing header becomes an empty string, which fails the prefix check and ends in
            // unauthorized.
            val header = authorization?.removePrefix("Bearer ")?.trim().orEmpty()
            val id = header.takeIf { it.startsWith("offline-access.") }?.removePrefix("offline-access.")
            val user = id?.let { user(it) }?.takeUnless { it.blocked }
            return user ?: unauthorized("unauthorized")
        }

        private fun updateProfile(me: User, req: ProfileUpdate): ProfileCard {
            // Staff roles have no editable profile here; their data changes through
            // updateStaffAccount.
            if (isStaffRole(me.role)) throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            var updated = me.copy(profile = validate(me.role, req, current = me.profile), updatedAt = now)
            // Исправленный профиль отклонённой компании снова уходит на проверку, прежний комментарий сбрасывается.
            if (me.role == "COMPANY" && me.approval == "rejected") {
                updated = updated.copy(approval = "pending", approvalNote = null)
                approveLater(updated)
            }
            update(updated)
            return ownCard(updated)
        }

    }
}
