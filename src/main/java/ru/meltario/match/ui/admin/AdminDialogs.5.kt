package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.jobs.OfferRules

@Composable
private fun CancelButton(onDismiss: () -> Unit, s: ru.meltario.match.i18n.Strings) {
    TextButton(onClick = onDismiss) { Text(s.cancel) }
}

@Composable
private fun ConfirmLabel(confirm: String) {
    Text(confirm, color = MaterialTheme.colorScheme.error)
}

@Composable
private fun RejectButton(onReject: (String) -> Unit, note: MutableState<String>, s: ru.meltario.match.i18n.Strings) {
    // The lambda reads the note when clicked, not when composed, so the latest typed text is sent.
    // Keying on onReject rebuilds it if the caller passes a new callback.
    val onReject = remember(onReject) { { onReject(rejectNote(note)) } }
    TextButton(onClick = onReject) { Text(s.reject) }
}

@Composable
private fun RejectContent(s: ru.meltario.match.i18n.Strings, company: AdminUserDto, note: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(s.rejectCompanyText(company.name))
        // Reading the state here makes this content recompose on each edit, so the field shows the
        // trimmed value.
        val rejectComment = rejectNote(note)
        // Input is cut to the longest allowed approval note.
        val onRejectCommentChange = remember { { raw: String -> setRejectNote(note, raw.take(OfferRules.APPROVAL_NOTE_LENGTH.last)) } }
        OutlinedTextField(
            value = rejectComment,
            onValueChange = onRejectCommentChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(s.rejectNoteLabel) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            minLines = 3,
        )
    }
}

@Composable
private fun RejectTitle(s: ru.meltario.match.i18n.Strings) {
    Text(s.rejectCompanyTitle)
}

private fun rejectNote(note: MutableState<String>): String = note.value

private fun setRejectNote(note: MutableState<String>, value: String) { note.value = value }
