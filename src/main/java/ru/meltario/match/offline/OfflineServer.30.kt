package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.NewModeratorRequest
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.StaffAccountDto
import ru.meltario.match.data.isStaffRole
import ru.meltario.match.staff.StaffRules

class OfflineServer {

    private inner class Call(
        private var world: World,
        private val now: Long,
    ) {
        /** Модератор или админ (при adminOnly — только админ), иначе 403. */
        private fun requireStaff(me: User, adminOnly: Boolean = false) {
            if (!me.role.isStaffRole() || (adminOnly && me.role != "ADMIN"))
                throw Failure(HttpStatusCode.Forbidden, "wrong_role")
        }

        /** Аккаунты роли COMPANY по статусу одобрения, внутри статуса — сначала новые. */
        private fun companies(status: String?): List<AdminUserDto> {
            // без статуса компания считается одобренной
            fun approvalOf(u: User): String = u.approval ?: "approved"

            if (status != null && status !in setOf("pending", "approved", "rejected"))
                bad("invalid_status")
            return world.users
                .filter { it.role == "COMPANY" && (status == null || approvalOf(it) == status) }
                .sortedWith(compareBy<User> { approvalOf(it) }
                    .thenByDescending { it.createdAt })
                .map { adminDto(it) }
        }

        /** Одобрить, отклонить или вернуть на проверку компанию; note — пояснение к решению. */
        private fun setApproval(id: String, approval: String?, note: String?): AdminUserDto {
            val target = user(id)?.takeIf { it.role == "COMPANY" } ?: notFound("user_not_found")
            update(target.copy(approval = approval, approvalNote = note))
            return person(id)
        }

        /** Жалобы, новые сверху; open — только неразобранные. */
        private fun reports(open: Boolean): List<AdminReportDto> =
            world.reports
                .filter { !open || it.resolvedAt == null }
                .sortedByDescending { it.at }
                .mapNotNull { r ->
                    val from = user(r.from) ?: return@mapNotNull null
                    // жалобы с участием сотрудников в список не попадают
                    if (from.role.isStaffRole()) return@mapNotNull null
                    val to = user(r.to) ?: return@mapNotNull null
                    if (to.role.isStaffRole()) return@mapNotNull null
                    AdminReportDto(
                        r.id, adminDto(from), adminDto(to), r.reason,
                        r.at, r.resolution, r.resolvedAt, r.message, r.context,
                    )
                }

        /** Разобрать жалобу: block — адресата блокируем, dismiss — просто закрываем.
         *  Разобранную жалобу повторно не разбирают. */
        private fun resolveReport(me: User, id: Long, action: String) {
            if (action != "block" && action != "dismiss") bad("invalid_action")
            val report = world.reports.firstOrNull { it.id == id } ?: notFound("report_not_found")
            if (report.resolvedAt != null) conflict("already_resolved")
            if (action == "block") block(report.to, true)
            world = world.copy(reports = world.reports.map {
                when {
                    it.id == id -> it.copy(resolution = action, resolvedAt = now)
                    // блокировка закрывает и все прочие открытые жалобы на адресата
                    action == "block" && it.to == report.to && it.resolvedAt == null ->
                        it.copy(resolution = action, resolvedAt = now)
                    else -> it
                }
            })
        }

        /** Поиск по аккаунтам: подстрокой по почте или по имени. */
        private fun users(query: String?, role: String?): List<AdminUserDto> {
            if (role != null && role !in setOf("STUDENT", "SUPERVISOR", "COMPANY"))
                bad("invalid_role")
            val q = query?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
            return world.users
                .filter { !it.role.isStaffRole() }
                .filter { role == null || it.role == role }
                .filter { q == null ||
                    it.email.lowercase().contains(q) ||
                    it.card().fullName.lowercase().contains(q)
                }
                .sortedByDescending { it.createdAt }
                .take(200)
                .map { adminDto(it) }
        }

        private fun personUser(id: String): User =
            user(id)?.takeUnless { it.role.isStaffRole() } ?: notFound("user_not_found")

        private fun person(id: String): AdminUserDto = adminDto(personUser(id))

        private fun block(id: String, blocked: Boolean) =
            update(personUser(id).copy(blocked = blocked))

        private fun adminDto(u: User): AdminUserDto {
            val profile = u.card(active = true)
            return AdminUserDto(
                id = u.id, email = u.email, role = u.role, blocked = u.blocked,
                createdAt = u.createdAt,
                profile = profile,
                // компания без статуса считается одобренной
                approval = if (u.role == "COMPANY") (u.approval ?: "approved") else null,
                approvalNote = if (u.role == "COMPANY") u.approvalNote else null,
                // этика — только у куратора с портретом
                ethics = if (u.role == "SUPERVISOR" && profile.portrait != null)
                    u.ethicsOf().name.lowercase() else null,
                // открытые жалобы на пользователя
                reportsReceived = world.reports.count { it.to == u.id && it.resolvedAt == null },
            )
        }

        private fun staffDto(account: StaffAccount): StaffAccountDto? =
            user(account.userId)?.let {
                StaffAccountDto(
                    it.id, account.shown, account.displayName, it.role,
                    account.passwordChanged, it.createdAt,
                )
            }

        private fun createModerator(req: NewModeratorRequest): StaffAccountDto {
            val login = StaffRules.normalizeLogin(req.login) ?: bad("invalid_login")
            val name = clean(
                req.displayName,
                StaffRules.DISPLAY_NAME_LENGTH.first,
                StaffRules.DISPLAY_NAME_LENGTH.last,
                "display_name",
            )
            if (!StaffRules.isPassword(req.password, login)) bad("invalid_password")
            if (world.staff.any { it.login == login }) conflict("login_taken")
            val account = User(
                newId(),
                StaffRules.staffEmail(login),
                "MODERATOR",
                ProfileUpdate("", "", "", "", "", "", emptyList()),
                now,
                now,
            )
            val staff = StaffAccount(
                account.id, login, name, req.password,
                shown = StaffRules.shownLogin(req.login),
            )
            world = world.copy(users = world.users + account, staff = world.staff + staff)
            return staffDto(staff)!!
        }

        /** Увольнение сотрудника: удаляются и аккаунт, и учётная запись. */
        private fun dismiss(id: String) {
            val target = user(id)
                ?.takeIf { a -> world.staff.any { it.userId == a.id } }
                ?: notFound("user_not_found")
            // Администратора уволить нельзя
            if (target.role != "MODERATOR") conflict("cannot_dismiss_admin")
            world = world.copy(
                users = world.users.filterNot { it.id == id },
                staff = world.staff.filterNot { it.userId == id },
            )
        }

    }
}
