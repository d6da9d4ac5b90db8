/*
 * Shows one list of 1:1 matches and group chats, taken from a MatchesViewModel, and highlights the
 * chat that is open beside it. The list is re-read in three cases: when the screen resumes, when
 * the open chat closes, and whenever the repository's realtime news stream emits. Live group-call
 * counts from the same realtime source are passed into each row. MatchRow and GroupRow both lay
 * out through ChatRowFrame, and lastLine picks their preview text. The new-group dialog refreshes
 * the list quietly before it opens the group it created.
 */
package ru.meltario.match.ui.matches

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.GroupChatRoute
import ru.meltario.match.ui.chat.NewGroupDialog
import ru.meltario.match.ui.ChatRoute
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.formatTime

/**
 * The chat list: 1:1 matches and groups in one feed. [onOpenChat] gets a ChatRoute or a
 * GroupChatRoute; [selectedId] is the open chat's key (match id or ChatKey.group), highlighted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MatchesScreen(onOpenChat: (Any) -> Unit, selectedId: String? = null) {
    val s = LocalStrings.current
    val repo = LocalRepository.current
    val vm = appViewModel { MatchesViewModel(it) }
    // Collected with the lifecycle, so updates stop while the screen is not at least started; the
    // value is handed to every list item.
    val calls by repo.realtime.groupCallCounts.collectAsStateWithLifecycle()
    // Drives the NewGroupDialog shown after the Scaffold; the floating button sets it and the
    // dialog clears it.
    var creating by remember { mutableStateOf(false) }
    // Back on screen: quietly re-read the list.
    LifecycleResumeEffect(vm) {
        // The first resume, before any list exists, loads non-quietly; every later resume passes
        // quiet = true because vm.matches is already set.
        vm.load(quiet = vm.matches != null)
        // A LifecycleResumeEffect block must end by returning its pause-or-dispose result, which
        // this call supplies.
        MatchesScreenPauseOrDispose(this)
    }
    // The chat beside the list closed (back, unmatch, leave, delete): quietly re-read the list, as on return to it.
    LaunchedEffect(selectedId) { if (selectedId == null && vm.matches != null) vm.load(quiet = true) }
    // Any chat news reloads the list.
    LaunchedEffect(vm) { repo.realtime.news.collect(MatchesScreenReloadCollector(vm)) }

    Scaffold(
        topBar = { TopAppBar(title = { Text(s.tabChats) }) },
        floatingActionButton = {
            if (vm.canGroups) {
                ExtendedFloatingActionButton(onClick = { creating = true },
                    icon = { Icon(Icons.Filled.Add, null) }, text = { Text(s.newGroup) })
            }
        },
    ) { padding ->
        val chats = vm.chats
        Box(Modifier.fillMaxSize().padding(padding)) {
            when {
                // The error screen appears only while there is no list yet; if a list is already
                // loaded, a later error leaves it on screen. Retry calls load() with its default
                // arguments.
                chats == null && vm.error != null -> EmptyState(AppIcons.cloudOff, s.loadFailed, vm.error!!(s), s.retry) { vm.load() }
                chats == null -> LoadingBox()
                chats.isEmpty() -> EmptyState(AppIcons.like, s.noMatches, s.noMatchesText, null, null)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // items(list, key) in its source form: the key and content-type adapters index the list.
                    items(chats.size, { chats[it].key }, MatchesListContentTypeAdapter(MatchesListDefaultContentType, chats)) { i ->
                        MatchesListItemContent(chats, i, selectedId, vm.typing.keys, { m -> onOpenChat(ChatRoute(m.matchId, m.partner.userId, m.partner.companyName ?: m.partner.fullName, m.partner.avatarVersion ?: 0L)) },
                            calls, { id, title -> onOpenChat(GroupChatRoute(id, title)) })
                    }
                }
            }
        }
    }
    // Closing happens first, then the quiet reload, then navigation to the new group, so the list
    // already holds the group when the user comes back.
    if (creating) {
        NewGroupDialog(onDismiss = { creating = false }) { g ->
            creating = false
            vm.load(quiet = true)
            onOpenChat(GroupChatRoute(g.id, g.title))
        }
    }
}

// Строка списка: аватар, имя, последнее сообщение (или «печатает…»), время и непрочитанные.
@Composable
private fun ChatRowFrame(
    selected: Boolean,
    onClick: () -> Unit,
    avatar: @Composable () -> Unit,
    title: String,
    line: String,
    typing: Boolean,
    at: Long,
    unread: Int,
    extra: (@Composable () -> Unit)? = null,
) {
    val s = LocalStrings.current
    // The selected row uses secondaryContainer as its background, and every other row uses
    // surface.
    Row(
        Modifier.fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        avatar()
        Column(Modifier.weight(1f)) {
            // The title turns bold only while there are unread messages.
            Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis,
                fontWeight = if (unread > 0) FontWeight.Bold else null)
            // While someone is typing, the typing label replaces the preview line and is drawn in
            // the primary colour.
            Text(
                if (typing) s.typingNow else line,
                style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = if (typing) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            extra?.invoke()
        }
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(formatTime(at, s), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // No badge is shown when unread is zero or below.
            if (unread > 0) Badge { Text(unread.toString()) }
        }
    }
}

/**
 * Any kind other than "text" shows the localised kind label, whatever the text holds. A null kind
 * counts as text. For example, kind "text" with text "  " gives the placeholder empty, and a null
 * kind with "hi" gives "hi".
 */
private fun lastLine(s: Strings, text: String?, kind: String?, empty: String): String = when {
    kind != null && kind != "text" -> s.messageKind(kind)
    text.isNullOrBlank() -> empty
    else -> text
}

@Composable
fun MatchRow(match: MatchSummary, selected: Boolean, typing: Boolean, onClick: () -> Unit) {
    val s = LocalStrings.current
    ChatRowFrame(
        selected, onClick, { ProfileAvatar(match.partner, 56.dp) },
        match.partner.companyName ?: match.partner.fullName,
        lastLine(s, match.lastText, match.lastKind, s.newMatchWriteFirst),
        typing, match.lastAt(), match.unread,
    )
}

/**
 * A match with no messages yet sorts and shows its time by when it was created.
 */
private fun MatchSummary.lastAt() = lastMessageAt ?: createdAt

@Composable
fun GroupRow(group: GroupSummary, selected: Boolean, typing: Boolean, calls: Int, onClick: () -> Unit) {
    val s = LocalStrings.current
    // The sender prefix is added afterwards, so a name N with the line L shows as "N: L". This
    // also applies when L is a kind label.
    val line = lastLine(s, group.lastText, group.lastKind, s.groupNoMessages)
    ChatRowFrame(
        selected, onClick,
        {
            // Groups have no picture, so the avatar is a 56 dp circle holding the group icon, the
            // same size as a match avatar.
            Box(Modifier.size(56.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape), contentAlignment = Alignment.Center) {
                Icon(AppIcons.group, null)
            }
        },
        group.title,
        group.lastFromName?.let { "$it: $line" } ?: line,
        typing, group.lastMessageAt ?: group.createdAt, group.unread,
        // A running group call shows how many are in it.
        extra = if (calls > 0) ({
            // Shown only while calls is above zero; zero or less passes null, so nothing extra is
            // drawn.
            Text(s.groupCallGoesOn(calls), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
        }) else null,
    )
}
