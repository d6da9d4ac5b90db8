/*
 * Builds the settings page as one scrolling column of panels under a top bar, capped at 720 dp and
 * centred on wide screens. Language, theme and font come from the repository's flows and go back
 * through its setters, so each radio group shows whatever the repository holds after a tap.
 * Notifications start from a one-time copy of the repository flag and use a permission launcher,
 * while the bug-report dialog follows a local flag. themeName and themeNote turn each theme into
 * the label and note shown by the shared Option row.
 */
package ru.meltario.match.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppFont
import ru.meltario.match.data.AppTheme
import ru.meltario.match.i18n.AppLanguage
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.platform.rememberNotificationPermission
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.Panel
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.theme.screenBackground

/**
 * Settings: the account, interface language, theme and font, notifications, bug report and log out.
 * [onBack] is null where settings stand as a tab of their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: (() -> Unit)?) {
    // The view model comes from appViewModel under the key that sessionKey("settings") produces;
    // the lambda only says how to build a SettingsViewModel from the value it is given.
    val vm = appViewModel(sessionKey("settings")) { SettingsViewModel(it) }
    val repo = LocalRepository.current
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    // These four states recompose the screen whenever the repository flows change, and the radio
    // groups compare against them instead of keeping a selection of their own.
    val language by repo.language.collectAsStateWithLifecycle()
    val theme by repo.theme.collectAsStateWithLifecycle()
    val font by repo.font.collectAsStateWithLifecycle()
    val field by repo.field.collectAsStateWithLifecycle()
    val askPermission = rememberNotificationPermission()
    // This value is read once at first composition and is not collected. A change to the
    // repository flag made elsewhere shows here only after the screen is composed anew. The state
    // object is passed whole, so requestNotifications receives something it can write.
    val notifications = remember { mutableStateOf(repo._notificationsOn.value) }
    var bugReport by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().screenBackground()) {
        TopAppBar(
            title = { Text(s.settings) },
            navigationIcon = {
                if (onBack != null) IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) }
            },
        )
        // weight(1f) gives this box all the height left under the top bar, and TopCenter centres
        // the width-capped column when the screen is wider than 720 dp.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            // Scroll comes before padding in the chain, so the 20 dp inset scrolls with the panels
            // instead of staying fixed at the edges.
            Column(
                Modifier
                    .widthIn(max = 720.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Panel {
                    Text(s.account, style = MaterialTheme.typography.titleMedium)
                    vm.email?.let { Text(s.signedInAs(it), color = MaterialTheme.colorScheme.onSurfaceVariant) }
                }
                Panel {
                    Text(s.language, style = MaterialTheme.typography.titleMedium)
                    Text(s.languageHint, style = MaterialTheme.typography.bodySmall)
                    // There is one row per language entry. The row whose entry equals the
                    // collected language is selected, and a tap hands the choice to
                    // repo.setLanguage.
                    AppLanguage.entries.forEach { lang ->
                        Option(lang == language, lang.nativeName, s.languageNote(lang)) { repo.setLanguage(lang) }
                    }
                }
                Panel {
                    Text(s.appTheme, style = MaterialTheme.typography.titleMedium)
                    Text(s.themeHint, style = MaterialTheme.typography.bodySmall)
                    // The collected profile field is passed so that the note for the profile-based
                    // theme can name it.
                    AppTheme.entries.forEach { t ->
                        Option(t == theme, themeName(s, t), themeNote(s, t, field)) { repo.setTheme(t) }
                    }
                }
                Panel {
                    Text(s.font, style = MaterialTheme.typography.titleMedium)
                    // The two fonts are listed by hand, not taken from entries, so a further
                    // AppFont value would not appear here.
                    Option(font == AppFont.STANDARD, s.fontStandard, s.fontStandardNote) { repo.setFont(AppFont.STANDARD) }
                    Option(font == AppFont.DYSLEXIC, s.fontDyslexic, s.fontDyslexicNote) { repo.setFont(AppFont.DYSLEXIC) }
                    Text(s.fontSample, style = MaterialTheme.typography.bodyMedium)
                }
                Panel {
                    Text(s.notificationsTitle, style = MaterialTheme.typography.titleMedium)
                    Text(s.notificationsNote, style = MaterialTheme.typography.bodySmall)
                    // Allowing is one way: the repository keeps them on once the permission is given.
                    if (notifications.value) {
                        Text(s.notificationsSwitch, color = MaterialTheme.colorScheme.primary)
                    } else {
                        Text(s.notificationsNotAllowed, color = MaterialTheme.colorScheme.error)
                        // The request runs in the remembered coroutine scope, which is cancelled
                        // when this composable leaves composition. The button exists only while
                        // the local flag is false.
                        OutlinedButton(onClick = { scope.launch { requestNotifications(askPermission, repo, notifications) } }) {
                            Text(s.allowNotifications)
                        }
                    }
                }
                if (vm.canReportBugs) Panel {
                    Text(s.bugReportTitle, style = MaterialTheme.typography.titleMedium)
                    OutlinedButton(onClick = { bugReport = true }) { Text(s.bugReportTitle) }
                }
                OutlinedButton(onClick = { vm.logout() }, Modifier.fillMaxWidth()) { Text(s.logout) }
            }
        }
    }
    // The dialog is drawn after the column so it sits over the page. Dismissing it clears the
    // flag, which removes it on the next composition.
    if (bugReport) BugReportDialog(onDismiss = { bugReport = false })
}

/**
 * PROFILE, CLASSIC and SEA have fixed labels. Any other entry is named by its field, so that entry
 * needs a non-null field or the !! throws.
 */
private fun themeName(s: Strings, theme: AppTheme): String = when (theme) {
    AppTheme.PROFILE -> s.themeByProfile
    AppTheme.CLASSIC -> s.themeClassic
    AppTheme.SEA -> s.themeSea
    else -> s.fieldName(theme.field!!)
}

/**
 * SEA has a label in themeName but no case here, so it falls to else and also needs a non-null
 * field. For PROFILE, a null field passes null on to themeByProfileNote.
 */
private fun themeNote(s: Strings, theme: AppTheme, field: String?): String = when (theme) {
    AppTheme.PROFILE -> s.themeByProfileNote(field?.let { s.fieldName(it) })
    AppTheme.CLASSIC -> s.themeClassicNote
    else -> s.themeNote(theme.field!!)
}

/** One choice of a group, with its note. */
@Composable
private fun Option(selected: Boolean, title: String, note: String?, onSelect: () -> Unit) {
    // The whole row is clickable with the radio-button role, and the RadioButton gets the same
    // callback, so a tap on the circle or on the text selects alike.
    Row(
        Modifier.fillMaxWidth().clickable(role = Role.RadioButton, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, onSelect)
        Column {
            Text(title)
            note?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
