package ru.meltario.match.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.LocalRepository

/**
 * Flow: typing, then sending, then either the thanks screen or an inline error; after success only
 * a close button remains.
 */
@Composable
fun BugReportDialog(onDismiss: () -> Unit) {
    val repo = LocalRepository.current
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    var sent by remember { mutableStateOf(false) }
    // The error is stored as a function of Strings so the message is rendered in whatever language
    // is current at display time, not frozen when the failure happened.
    var problem by remember { mutableStateOf<((Strings) -> String)?>(null) }

    // Outside taps and back presses are ignored while a report is in flight, so the coroutine can
    // finish and update the state.
    AlertDialog(
        onDismissRequest = { if (!sending) onDismiss() },
        title = { Text(s.bugReportTitle) },
        text = {
            if (sent) {
                Text(s.bugReportSent)
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(s.bugReportHint, style = MaterialTheme.typography.bodyMedium)
                    // Input is cut to 4000 characters on every change, and any previous error
                    // clears as soon as the user edits.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it.take(4000); problem = null },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(s.bugReportExample) },
                        supportingText = { Text("${text.length}/4000") },
                        maxLines = 10,
                        minLines = 4,
                    )
                    problem?.let {
                        Text(it(s), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        },
        confirmButton = {
            if (sent) {
                TextButton(onClick = onDismiss) { Text(s.close) }
            } else {
                TextButton(
                    enabled = !sending && text.trim().length >= 10,
                    onClick = {
                        sending = true
                        scope.launch {
                            // runCatching turns any failure, including a thrown network error,
                            // into a result, so sending is always reset and the dialog never stays
                            // locked.
                            val result = runCatching { repo.reportPublishIssue(text) }
                            if (result.isSuccess) sent = true
                            else problem = { it.errorText(result.exceptionOrNull()) }
                            sending = false
                        }
                    },
                ) { Text(s.send) }
            }
        },
        dismissButton = if (!sent) {
            {
                TextButton(onClick = onDismiss, enabled = !sending) { Text(s.cancel) }
            }
        } else {
            // A null dismissButton hides Cancel once the report is sent.
            null
        },
    )
}
