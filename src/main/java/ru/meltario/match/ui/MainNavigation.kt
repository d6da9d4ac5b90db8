package ru.meltario.match.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hasRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.Serializable
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ROLE_ADMIN
import ru.meltario.match.data.ROLE_COMPANY
import ru.meltario.match.data.ROLE_MODERATOR
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.admin.AdminChatsScreen
import ru.meltario.match.ui.admin.StaffProfileScreen
import ru.meltario.match.ui.chat.CallOverlay
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.likes.LikesScreen
import ru.meltario.match.ui.profile.AchievementsScreen
import ru.meltario.match.ui.questionnaire.QuestionnaireScreen
import ru.meltario.match.ui.theme.LocalDecor

/** The achievements of the signed-in user. */
@Serializable
object AchievementsRoute

/** The signed-in program: the role's tabs, their screens, notices, open requests and calls. */
@Composable
fun MainNavigation(repo: Repository) {
    val nav = rememberNavController()
    val wide = LocalWideLayout.current
    val s = LocalStrings.current
    val decor = LocalDecor.current
    val role by repo.role.collectAsStateWithLifecycle()
    LaunchedEffect(repo) { if (repo.role.value == null) repo.me() }
    val staff = role == ROLE_ADMIN || role == ROLE_MODERATOR
    val tabs = tabsFor(role)
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val openChat = remember { mutableStateOf<Any?>(null) }

    val incoming = remember { mutableIntStateOf(0) }
    val applications = remember { mutableIntStateOf(0) }
    val staffTasks = remember { mutableIntStateOf(0) }
    val unreadChats = remember { mutableIntStateOf(0) }
    val badge = RoleNavigationBadge(role == ROLE_COMPANY, incoming, applications, staffTasks, unreadChats)
    LaunchedEffect(role) {
        while (role != null) {
            if (!staff) {
                repo.likes().onSuccess { incoming.intValue = it.incoming.size }
                val chats = repo.matches().getOrNull().orEmpty().sumOf { it.unread } +
                    repo.groups().getOrNull().orEmpty().sumOf { it.unread }
                unreadChats.intValue = chats
            }
            delay(BADGE_REFRESH_MS)
        }
    }

    LaunchedEffect(repo, wide) {
        repo.openRequest.filterNotNull().collect(
            RoleNavigationCollector(repo, { true }, { true }, wide, nav, openChat),
        )
    }
    LaunchedEffect(repo, s) {
        repo.notice.filterNotNull().collect { message ->
            repo._notice.value = null
            showSnackbarMessage(snackbar, message, s)
        }
    }
    LaunchedEffect(repo, s, decor) {
        repo.newAchievements.collect(AchievementCollector(s, decor, {}, scope, snackbar, nav))
    }

    val openTab = RoleNavigationOpenTab(nav)
    val entry by nav.currentBackStackEntryAsState()
    Scaffold(
        snackbarHost = { SnackbarHost(snackbar) },
        bottomBar = {
            if (!wide && tabs.size > 1) {
                NavigationBar {
                    tabs.forEach { tab ->
                        NavigationBarItem(
                            selected = entry?.destination?.hasRoute(tab.route::class) == true,
                            onClick = { openTab(tab.route) },
                            icon = { TabIcon(tab, badge) },
                            label = { Text(tab.label(s)) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        Row(Modifier.fillMaxSize().padding(padding)) {
            if (wide && tabs.size > 1) {
                NavigationRail {
                    tabs.forEach { tab ->
                        NavigationRailItem(
                            selected = entry?.destination?.hasRoute(tab.route::class) == true,
                            onClick = { openTab(tab.route) },
                            icon = { TabIcon(tab, badge) },
                            label = { Text(tab.label(s)) },
                        )
                    }
                }
            }
            Box(Modifier.weight(1f)) {
                NavHost(nav, startDestination = tabs.first().route) {
                    composable<LikesRoute> {
                        LikesScreen(onOpenChat = { m -> showChat(wide, nav, openChat, chatRoute(m.matchId, m.partner)) })
                    }
                    composable<ProfileRoute> {
                        if (staff) StaffProfileScreen(onOpenSettings = { nav.navigate(SettingsRoute) })
                    }
                    composable<MatchesRoute> {
                        if (staff) AdminChatsScreen(onOpen = {})
                    }
                    composable<QuestionnaireRoute> {
                        QuestionnaireScreen(onBack = { nav.popBackStack() }, onDone = { nav.popBackStack() })
                    }
                    composable<AchievementsRoute> {
                        AchievementsScreen(onBack = { nav.popBackStack() })
                    }
                }
            }
        }
    }
    CallOverlay(repo.realtime)
}

@Composable
private fun TabIcon(tab: Tab, badge: (Tab) -> Int) {
    val count = badge(tab)
    BadgedBox(badge = { if (count > 0) Badge { Text(if (count > 99) "99+" else "$count") } }) {
        Icon(tab.icon, null)
    }
}

/** The tabs of a role, in the order they are shown. */
internal fun tabsFor(role: String?): List<Tab> = when (role) {
    ROLE_ADMIN, ROLE_MODERATOR -> listOf(
        Tab(MatchesRoute, { it.tabChats }, AppIcons.group),
        Tab(ProfileRoute, { it.tabProfile }, AppIcons.shield),
    )
    ROLE_COMPANY -> listOf(
        Tab(ProfileRoute, { it.tabProfile }, AppIcons.business),
    )
    else -> listOf(
        Tab(LikesRoute, { it.tabLikes }, AppIcons.like),
        Tab(ProfileRoute, { it.tabProfile }, AppIcons.school),
    )
}

/**
 * The count shown on a tab: incoming likes on Likes, new applications on a company's Jobs,
 * unread messages on Chats.
 */
internal fun badgeOf(
    company: Boolean,
    incoming: State<Int>,
    applications: State<Int>,
    staffTasks: State<Int>,
    unreadChats: State<Int>,
    tab: Tab,
): Int = when (tab.route) {
    LikesRoute -> incoming.value
    JobsRoute -> if (company) applications.value else 0
    MatchesRoute -> unreadChats.value
    else -> 0
}

/** Goes to a tab, keeping one copy of each tab on the back stack. */
internal fun NavHostController.openTab(tab: Any) {
    navigate(tab) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/** Opens a chat: beside the list on a wide window, as its own page otherwise. */
internal fun showChat(wide: Boolean, nav: NavHostController, openChat: MutableState<Any?>, route: Any) {
    if (wide) openChat.value = route else nav.navigate(route)
}

/** The route of a 1:1 chat with [partner]. */
internal fun chatRoute(matchId: String, partner: ProfileCard): ChatRoute =
    ChatRoute(matchId, partner.userId, partner.companyName ?: partner.fullName, partner.avatarVersion ?: 0L)

private const val BADGE_REFRESH_MS = 30_000L
