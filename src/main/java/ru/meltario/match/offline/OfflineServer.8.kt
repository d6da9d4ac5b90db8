package ru.meltario.match.offline

import androidx.compose.runtime.internal.StabilityInferred
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.staff.StaffRules

@StabilityInferred(parameters = 0)
class OfflineServer {

    // Сид для пустого состояния. Демо-участники, у которых задан лайк, сразу его ставят.
    private fun seed(now: Long): World {
        val createdUsers = (DEMO_PEOPLE + DEMO_COMPANIES).map { demoUser(it, now) }
        val byEmail = createdUsers.associateBy { it.email }
        // getValue throws if a person likes an e-mail that no demo user has, so every like target
        // must be one of the demo accounts.
        val likes = DEMO_PEOPLE.mapNotNull { person ->
            person.likes?.let { target ->
                Swipe(
                    fromId = byEmail.getValue(person.email).id,
                    toId = byEmail.getValue(target).id,
                    liked = true,
                    createdAt = now,
                )
            }
        }
        // Likes are added before offers and events, and every like is stamped with the same seed
        // time.
        return World(users = createdUsers, swipes = likes).withDemoOffers(now).withDemoEvents(now)
    }

    // Демо-аккаунт: id строится из e-mail, ответы теста берутся из основного набора,
    // а если его нет — из студенческого; пометка ставится только при основном наборе.
    private fun demoUser(
        company: DemoPerson,
        now: Long,
    ): User = User(
        id = "demo-" + company.email.substringBefore('@').replace('.', '-'),
        email = company.email,
        role = company.role,
        profile = company.profile.copy(fields = DEMO_FIELDS[company.email]),
        createdAt = now,
        lastSeenAt = now,
        demo = true,
        answers = DEMO_ANSWERS[company.email] ?: DEMO_STUDENT_ANSWERS[company.email],
        careerSimDone = if (DEMO_ANSWERS[company.email] != null) true else null,
        approved = company.approval,
    )

    // Добавляет администраторов по умолчанию, нумерует жалобы и заводит чат админов.
    private fun World.withStaff(now: Long): World {
        // The flag makes this a one-time step: once set, later calls return the world unchanged.
        if (staffSeeded) return this
        val admins = StaffRules.DEFAULT_ADMINS.map { admin ->
            val user = User(
                "staff-" + admin.login,
                StaffRules.staffEmail(admin.login),
                "ADMIN",
                ProfileUpdate("", "", "", "", "", "", emptyList()),
                now,
                now,
            )
            // The pair keeps each admin user and its staff account linked by the same "staff-" id.
            user to StaffAccount(user.id, admin.login, admin.displayName, admin.password)
        }
        // Жалобам без номера присваивается номер по порядку.
        val numbered = reports.mapIndexed { index, r ->
            if (r.id == 0L) r.copy(id = index + 1L, createdAt = now) else r
        }
        val byEmail = users.associateBy { it.email }
        val (from, to, reason) = DEMO_REPORT
        // The demo report is added only when both e-mails exist. Its id follows the numbered list:
        // with 4 reports, it gets id 5.
        val demoReport = byEmail[from]?.let { reporter ->
            byEmail[to]?.let { Report(reporter.id, it.id, numbered.size + 1L, reason, now) }
        }
        // Admins and staff accounts already present, matched by id, are not added a second time.
        return copy(
            users = users + admins.map { it.first }.filter { admin -> users.none { it.id == admin.id } },
            reports = numbered + listOfNotNull(demoReport),
            staff = staff + admins.map { it.second }.filter { admin -> staff.none { it.userId == admin.userId } },
            staffMessages = staffMessages.ifEmpty {
                // admins[1] needs at least two default admins, or this throws. The greeting is
                // written only when the chat is empty.
                listOf(
                    StaffMessage(
                        1L,
                        admins[1].first.id,
                        "Привет! Это чат администраторов: его видят только админы. Здесь договариваемся, кто разбирает жалобы и проверяет компании.",
                        now,
                    ),
                )
            },
            nextStaffMessageId = maxOf(nextStaffMessageId, 2L),
            staffSeeded = true,
        )
    }

    // Выдаёт демо-аккаунтам их достижения, сохраняя уже полученные.
    private fun World.withDemoAchievements(now: Long): World {
        // The flag makes this run once, so later calls do not stamp achievements again.
        if (demoAchievements18) return this
        return copy(
            users = users.map { u ->
                val earned = DEMO_ACHIEVEMENTS[u.email]
                if (u.demo && earned != null) {
                    // With map plus, the right side wins, so achievements already earned keep
                    // their original time.
                    u.copy(achievements = earned.associateWith { now } + u.achievements)
                } else {
                    u
                }
            },
            demoAchievements18 = true,
        )
    }

    // Дополняет анкеты демо-аккаунтов дополнительными полями.
    private fun World.withDemoExtras(): World {
        if (demoExtras19) return this
        return copy(
            users = users.map { u ->
                val extras = DEMO_EXTRAS[u.email]
                if (u.demo && extras != null) u.copy(profile = u.profile.withExtrasOf(extras)) else u
            },
            demoExtras19 = true,
        )
    }

    // Досоздаёт демо-компании, которых ещё нет среди пользователей.
    private fun World.withDemoCompanies(now: Long): World {
        // Companies are matched by e-mail, so calling this again adds only the ones still missing.
        val missing = DEMO_COMPANIES.filter { company -> users.none { it.email == company.email } }
        return copy(users = users + missing.map { demoUser(it, now) })
            .withDemoOffers(now)
            .withDemoEvents(now)
    }
}
