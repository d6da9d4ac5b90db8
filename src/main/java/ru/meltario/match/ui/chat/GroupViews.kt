package ru.meltario.match.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.media.ChatRules
import ru.meltario.match.ui.common.ProfileDialog
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.ProfileAvatar

// Диалог «Новый групповой чат»: название + выбор участников из твоих мэтчей.
@Composable
fun NewGroupDialog(onDismiss: () -> Unit, onCreated: (GroupDto) -> Unit) {
    val repo = LocalRepository.current
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    var title by remember { mutableStateOf("") }
    var people by remember { mutableStateOf<List<MatchSummary>?>(null) }
    val picked = remember { mutableStateListOf<String>() }
    var error by remember { mutableStateOf<((Strings) -> String)?>(null) }
    var saving by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        repo.matches()
            .onSuccess { people = it }.onFailure { error = errorMsg(it) }
    }

    // Creation needs a trimmed title of at least the minimum length, at least one person, and no
    // request in flight, which blocks double taps while saving.
    val ready = title.trim().length >= ChatRules.GROUP_TITLE.first
        && picked.isNotEmpty() && !saving
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(s.newGroupTitle) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(title, {
                    // Input is cut to the maximum title length as it is typed, so the field can
                    // never hold more than ChatRules.GROUP_TITLE.last characters.
                    title = it.take(ChatRules.GROUP_TITLE.last)
                }, Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text(s.groupNameLabel) },
                    placeholder = { Text(s.groupNameExample) })
                Text(s.groupPeopleHint, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                when {
                    // While matches are loading the spinner shows, but if loading failed the
                    // spinner is hidden and only the error text below remains.
                    people == null ->
                        if (error == null) CircularProgressIndicator(
                            Modifier.size(24.dp).align(Alignment.CenterHorizontally))
                    people.orEmpty().isEmpty() ->
                        Text(s.noPeopleForGroup, style = MaterialTheme.typography.bodyMedium)
                    else -> PeoplePicker(people.orEmpty(), picked,
                        max = 29)
                }
                error?.let {
                    Text(it(s), color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                saving = true; error = null
                scope.launch {
                    // The title is trimmed only when sent, so the field keeps the user's spaces
                    // while typing; picked is copied so later taps cannot change the sent list.
                    runCatching { repo.openGroup(picked.toList(), title.trim()) }
                        .onSuccess { onCreated(it) }
                        .onFailure { error = errorMsg(it); saving = false }
                }
            }, enabled = ready) { Text(s.createGroup) }
        },
        dismissButton = { TextButton(onDismiss) { Text(s.cancel) } },
    )
}

// Мульти-выбор «кто»: чекбоксы по одному, до лимита участников.
@Composable
private fun PeoplePicker(
    people: List<MatchSummary>, picked: MutableList<String>, max: Int,
) {
    val s = LocalStrings.current
    LazyColumn(
        Modifier.fillMaxWidth().heightIn(max = 340.dp),
    ) {
        // Rows are keyed by partner userId, which is also what goes into picked, so a duplicate id
        // in the list would clash as a key and share one selection.
        items(people, key = { it.partner.userId }) { m ->
            val on = m.partner.userId in picked
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .selectable(selected = on) {
                        when {
                            on -> picked.remove(m.partner.userId)
                            // A tap on an unchecked row is silently ignored once the limit is
                            // reached, so the list never grows past max; unchecking always works.
                            picked.size < max -> picked.add(m.partner.userId)
                        }
                    }
                    .padding(vertical = 2.dp),
            ) {
                // The checkbox has no handler of its own; the whole row is selectable, so taps
                // anywhere on it toggle one place only.
                Checkbox(on, null)
                ProfileAvatar(m.partner, 36.dp)
                Column(Modifier.padding(start = 10.dp).weight(1f)) {
                    Text(m.partner.fullName, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium)
                    Text(m.meetPlace, style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}

// Диалог управления группой: состав, смена названия, удаление (только хозяин).
@Composable
fun GroupInfoDialog(
    vm: ChatViewModel, g: GroupDto, onDismiss: () -> Unit, onLeave: () -> Unit, onDelete: () -> Unit,
) {
    val s = LocalStrings.current
    val repo = LocalRepository.current
    val owner = vm.isOwner()
    var renaming by remember { mutableStateOf(false) }
    // Keyed on g.title, so when the group is renamed the local edit text resets to the new title.
    var title by remember(g.title) { mutableStateOf(g.title) }
    var adding by remember { mutableStateOf(false) }
    var removing by remember { mutableStateOf<ProfileCard?>(null) }
    var details by remember { mutableStateOf<ProfileCard?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            if (renaming) {
                // The same minimum-length rule as in creation gates the save button, checked on
                // the trimmed text.
                val ok = title.trim().length >= ChatRules.GROUP_TITLE.first
                OutlinedTextField(title, {
                    title = it.take(ChatRules.GROUP_TITLE.last)
                }, Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text(s.groupNameLabel) },
                    trailingIcon = {
                        TextButton(onClick = {
                            vm.renameGroup(title) { renaming = false }
                        }, enabled = ok) { Text(s.save) }
                    })
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(g.title, maxLines = 2, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f))
                    if (owner) {
                        IconButton(onClick = { renaming = true }) {
                            Icon(Icons.Filled.Edit, s.renameGroup)
                        }
                    }
                }
            }
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(s.membersCount(g.members.size),
                    style = MaterialTheme.typography.titleSmall)
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                    items(g.members, key = { it.card.userId }) { m ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth()
                                .clickable { details = m.card }.padding(vertical = 4.dp),
                        ) {
                            ProfileAvatar(m.card, 40.dp)
                            Column(
                                Modifier.padding(start = 10.dp).weight(1f),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                Text(m.card.fullName, maxLines = 2,
                                    overflow = TextOverflow.Ellipsis)
                                if (m.isOwner)
                                    Text(s.groupOwner, style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.primary)
                            }
                            // Only the owner sees remove buttons, and never on the owner's own
                            // row, so the owner cannot remove themself here.
                            if (owner && !m.isOwner)
                                TextButton(onClick = { removing = m.card }) {
                                    Text(s.removeFromGroup,
                                        color = MaterialTheme.colorScheme.error)
                                }
                        }
                        HorizontalDivider()
                    }
                }
                // The add button shows only while the group is below 30 members; at exactly 30 it
                // disappears, so the picker below is never opened with a zero or negative limit
                // from here.
                if (owner && g.members.size < 30) {
                    OutlinedButton(onClick = { adding = true }) {
                        Icon(Icons.Filled.Add, null, Modifier.size(18.dp))
                        Text(s.addMembers, Modifier.padding(start = 6.dp))
                    }
                }
                vm.error?.let {
                    Text(it(s), color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The info dialog is closed before leaving or deleting, so it does not stay on
                    // screen over a chat that is going away.
                    TextButton(onClick = { onDismiss(); onLeave() }) {
                        Text(s.leaveGroup, color = MaterialTheme.colorScheme.error)
                    }
                    if (owner) TextButton(onClick = { onDismiss(); onDelete() }) {
                        Text(s.deleteGroup, color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        },
        confirmButton = { TextButton(onDismiss) { Text(s.close) } },
    )

    if (adding) {
        var people by remember { mutableStateOf<List<MatchSummary>?>(null) }
        val picked = remember { mutableStateListOf<String>() }
        LaunchedEffect(Unit) {
            // Matches already in the group are filtered out so they cannot be picked twice; if
            // loading fails, people stays null and the spinner keeps showing.
            repo.matches().onSuccess { list ->
                // Уже состоящих в группе в выборе быть не должно.
                people = list.filter { m ->
                    g.members.none { it.card.userId == m.partner.userId }
                }
            }
        }
        AlertDialog(
            onDismissRequest = { adding = false },
            title = { Text(s.addMembers) },
            text = {
                when {
                    people == null -> CircularProgressIndicator(Modifier.size(24.dp))
                    people.orEmpty().isEmpty() -> Text(s.noPeopleForGroup)
                    else -> PeoplePicker(people.orEmpty(), picked,
                        max = 30 - g.members.size)
                }
            },
            confirmButton = {
                TextButton(onClick = { vm.addMembers(picked.toList()) { adding = false } },
                    enabled = picked.isNotEmpty()) { Text(s.addMembers) }
            },
            dismissButton = { TextButton({ adding = false }) { Text(s.cancel) } },
        )
    }

    removing?.let { card ->
        AlertDialog(
            onDismissRequest = { removing = null },
            title = { Text(s.removeFromGroup) },
            text = { Text(s.removeFromGroupText(card.fullName)) },
            confirmButton = {
                TextButton(onClick = { removing = null; vm.removeMember(card.userId) }) {
                    Text(s.removeFromGroup, color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton({ removing = null }) { Text(s.cancel) } },
        )
    }
    // Тап по участнику — полная карточка.
    details?.let { card -> ProfileDialog(card) { details = null } }
}
