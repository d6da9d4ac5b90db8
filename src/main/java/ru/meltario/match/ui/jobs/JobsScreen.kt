/*
 * Chooses one of four feeds from the role and a saved jobs/events toggle, and hands every feed the
 * same switcher composable. The toggle is local state that the user flips through the switcher; an
 * event open request from the repository also forces it on.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.OpenRequest
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.events.CompanyEventsScreen
import ru.meltario.match.ui.events.JobsSwitcher
import ru.meltario.match.ui.events.StudentEventsScreen

/**
 * Единый таб вакансий/мероприятий. Показываемая лента зависит от роли
 * (компания или студент) и от положения переключателя внутри таба.
 */
@Composable
fun JobsScreen(
    role: String?,
    onOpenChat: (conversationId: String, card: ProfileCard) -> Unit,
    onEditProfile: () -> Unit
) {
    // rememberSaveable keeps the toggle across configuration changes; false, the starting value,
    // means the jobs feed.
    var events by rememberSaveable { mutableStateOf(false) }
    // Запрос на открытие мероприятия переключает таб на события.
    val repo = LocalRepository.current
    val navRequest by repo.openRequest.collectAsStateWithLifecycle()
    // The effect reruns only when the request value changes and only ever sets the toggle to true,
    // so the user can still switch back to jobs afterwards.
    LaunchedEffect(navRequest) {
        if (navRequest is OpenRequest.Event) events = true
    }
    // Переключатель передаётся в каждую ленту как заголовок.
    val switcher: @Composable (Modifier) -> Unit = { modifier ->
        JobsSwitcher(
            events = events,
            onChange = { events = it },
            modifier = modifier
        )
    }
    // Only the exact string "COMPANY" selects company feeds; null or any other role falls through
    // to the student branches, so role "COMPANY" with events false shows CompanyJobsScreen.
    if (role == "COMPANY" && events) {
        CompanyEventsScreen(
            switcher = switcher,
            onEditProfile = onEditProfile
        )
    } else if (role == "COMPANY") {
        CompanyJobsScreen(
            onOpenChat = onOpenChat,
            onEditProfile = onEditProfile,
            switcher = switcher
        )
    } else if (events) {
        // The student events feed takes the switcher through its header parameter rather than
        // switcher.
        StudentEventsScreen(
            header = switcher,
            onEditProfile = onEditProfile
        )
    } else {
        StudentJobsScreen(
            onOpenChat = onOpenChat,
            onEditProfile = onEditProfile,
            switcher = switcher
        )
    }
}
