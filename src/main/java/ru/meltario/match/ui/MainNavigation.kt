package ru.meltario.match.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Work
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
import androidx.navigation.toRoute
import androidx.navigation.NavDestination.Companion.hasRoute
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.Serializable
import ru.meltario.match.data.ChatKey
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ROLE_ADMIN
import ru.meltario.match.data.ROLE_COMPANY
import ru.meltario.match.data.ROLE_MODERATOR
import ru.meltario.match.data.ROLE_SUPERVISOR
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.admin.AdminChatScreen
import ru.meltario.match.ui.admin.AdminChatsScreen
import ru.meltario.match.ui.admin.AdminEditProfileScreen
import ru.meltario.match.ui.admin.AdminScreen
import ru.meltario.match.ui.admin.StaffProfileScreen
import ru.meltario.match.ui.chat.CallOverlay
import ru.meltario.match.ui.chat.ChatScreen
import ru.meltario.match.ui.chat.GroupChatScreen
import ru.meltario.match.ui.discover.NewMatch
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.discover.DiscoverScreen
import ru.meltario.match.ui.events.CompanyEventsScreen
import ru.meltario.match.ui.jobs.JobsScreen
import ru.meltario.match.ui.likes.LikesScreen
import ru.meltario.match.ui.matches.MatchesScreen
import ru.meltario.match.ui.profile.ProfileScreen
import ru.meltario.match.ui.settings.SettingsScreen
import ru.meltario.match.ui.profile.AchievementsScreen
import ru.meltario.match.ui.questionnaire.QuestionnaireScreen
import ru.meltario.match.ui.theme.LocalDecor

/** The achievements of the signed-in user. */
@Serializable
object AchievementsRoute

/** Staff: the admin or moderation sections. */
@Serializable
object AdminRoute

/** Staff: the staff chat. */
@Serializable
object AdminChatRoute

/** Staff: editing one user's profile. */
@Serializable
data class AdminEditRoute(val userId: String)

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
    // The badges are read again after the user's own changes, when news arrives, and every 30 s.
    val changes by repo.changes.collectAsStateWithLifecycle()
    LaunchedEffect(role, changes) {
        while (role != null) {
            if (staff) {
                repo.adminOverview().onSuccess { staffTasks.intValue = it.pendingCompanies + it.openReports + it.openBugReports }
            } else {
                repo.likes().onSuccess { incoming.intValue = it.incoming.size }
                val chats = repo.matches().getOrNull().orEmpty().sumOf { it.unread } +
                    repo.groups().getOrNull().orEmpty().sumOf { it.unread }
                unreadChats.intValue = chats
                if (role == ROLE_COMPANY) {
                    repo.myOffers().onSuccess { offers -> applications.intValue = offers.sumOf { it.applications ?: 0 } }
                } else {
                    repo.refreshAchievements()
                }
            }
            withTimeoutOrNull(BADGE_REFRESH_MS) { repo.realtime.news.first() }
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
                val editProfile = { openTab(ProfileRoute) }
                val openQuestionnaire = { nav.navigate(QuestionnaireRoute) }
                val openMatch = { m: NewMatch -> showChat(wide, nav, openChat, chatRoute(m.matchId, m.partner)) }
                NavHost(nav, startDestination = tabs.first().route) {
                    composable<DiscoverRoute> {
                        DiscoverScreen(onOpenChat = openMatch, onEditProfile = editProfile, onQuestionnaire = openQuestionnaire)
                    }
                    composable<LikesRoute> { LikesScreen(onOpenChat = openMatch) }
                    composable<MatchesRoute> {
                        if (staff) {
                            AdminChatsScreen(onOpen = { nav.navigate(AdminChatRoute) })
                        } else if (wide) {
                            Row(Modifier.fillMaxSize()) {
                                val open = openChat.value
                                Box(Modifier.weight(0.4f)) {
                                    MatchesScreen(
                                        onOpenChat = { openChat.value = it },
                                        selectedId = (open as? ChatRoute)?.matchId ?: (open as? GroupChatRoute)?.let { ChatKey.group(it.groupId) },
                                    )
                                }
                                Box(Modifier.weight(0.6f)) {
                                    when (open) {
                                        is ChatRoute -> ChatScreen(open, onBack = { openChat.value = null })
                                        is GroupChatRoute -> GroupChatScreen(open, onBack = { openChat.value = null })
                                    }
                                }
                            }
                        } else {
                            MatchesScreen(onOpenChat = { nav.navigate(it) })
                        }
                    }
                    composable<ChatRoute> { ChatScreen(it.toRoute(), onBack = { nav.popBackStack() }) }
                    composable<GroupChatRoute> { GroupChatScreen(it.toRoute(), onBack = { nav.popBackStack() }) }
                    composable<JobsRoute> {
                        JobsScreen(
                            role = role,
                            onOpenChat = { matchId, card -> showChat(wide, nav, openChat, chatRoute(matchId, card)) },
                            onEditProfile = editProfile,
                        )
                    }
                    composable<EventsRoute> {
                        CompanyEventsScreen(switcher = {}, onEditProfile = editProfile, supervisor = true)
                    }
                    composable<ProfileRoute> {
                        if (staff) {
                            StaffProfileScreen(onOpenSettings = { nav.navigate(SettingsRoute) })
                        } else {
                            ProfileScreen(
                                onOpenQuestionnaire = openQuestionnaire,
                                onOpenAchievements = { nav.navigate(AchievementsRoute) },
                                onOpenSettings = { nav.navigate(SettingsRoute) },
                            )
                        }
                    }
                    composable<SettingsRoute> { SettingsScreen(onBack = { nav.popBackStack() }) }
                    composable<QuestionnaireRoute> {
                        QuestionnaireScreen(onBack = { nav.popBackStack() }, onDone = { nav.popBackStack() })
                    }
                    composable<AchievementsRoute> {
                        AchievementsScreen(onBack = { nav.popBackStack() })
                    }
                    composable<AdminRoute> { AdminScreen(onEditUser = { nav.navigate(AdminEditRoute(it)) }) }
                    composable<AdminEditRoute> {
                        AdminEditProfileScreen(it.toRoute<AdminEditRoute>().userId, onBack = { nav.popBackStack() })
                    }
                    composable<AdminChatRoute> { AdminChatScreen(onBack = { nav.popBackStack() }) }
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
    ROLE_ADMIN -> listOf(
        Tab(AdminRoute, { it.tabAdmin }, Icons.Filled.AdminPanelSettings),
        Tab(MatchesRoute, { it.tabChats }, Icons.AutoMirrored.Filled.Chat),
        Tab(ProfileRoute, { it.tabProfile }, Icons.Filled.Person),
    )
    ROLE_MODERATOR -> listOf(
        Tab(AdminRoute, { it.tabModeration }, Icons.Filled.AdminPanelSettings),
        Tab(ProfileRoute, { it.tabProfile }, Icons.Filled.Person),
    )
    ROLE_COMPANY -> listOf(
        Tab(JobsRoute, { it.tabJobs }, Icons.Filled.Work),
        Tab(MatchesRoute, { it.tabMatches }, Icons.AutoMirrored.Filled.Chat),
        Tab(ProfileRoute, { it.tabProfile }, Icons.Filled.Person),
    )
    ROLE_SUPERVISOR -> listOf(
        Tab(DiscoverRoute, { it.tabDiscover }, Icons.Filled.Explore),
        Tab(LikesRoute, { it.tabLikes }, Icons.Filled.Favorite),
        Tab(MatchesRoute, { it.tabMatches }, Icons.AutoMirrored.Filled.Chat),
        Tab(EventsRoute, { it.tabEvents }, Icons.Filled.Event),
        Tab(ProfileRoute, { it.tabProfile }, Icons.Filled.Person),
    )
    else -> listOf(
        Tab(DiscoverRoute, { it.tabDiscover }, Icons.Filled.Explore),
        Tab(LikesRoute, { it.tabLikes }, Icons.Filled.Favorite),
        Tab(MatchesRoute, { it.tabMatches }, Icons.AutoMirrored.Filled.Chat),
        Tab(JobsRoute, { it.tabJobs }, Icons.Filled.Work),
        Tab(ProfileRoute, { it.tabProfile }, Icons.Filled.Person),
    )
}

/**
 * The count shown on a tab: incoming likes on Likes, new applications on a company's Jobs, open
 * staff tasks on Admin, unread messages on Chats.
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
    AdminRoute -> staffTasks.value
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
    if (wide) {
        openChat.value = route
        nav.openTab(MatchesRoute)
    } else {
        nav.navigate(route)
    }
}

/** The route of a 1:1 chat with [partner]. */
internal fun chatRoute(matchId: String, partner: ProfileCard): ChatRoute =
    ChatRoute(matchId, partner.userId, partner.companyName ?: partner.fullName, partner.avatarVersion ?: 0L)

private const val BADGE_REFRESH_MS = 30_000L
