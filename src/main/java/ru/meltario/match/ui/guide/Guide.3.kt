package ru.meltario.match.ui.guide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.profile.ProfileFormState

/**
 * A plain Modifier with no focus behaviour, shared by every button here; swapping it changes all
 * of them at once.
 */
private val Unfocusable = Modifier

@Composable
private fun GuideExpanded(
    s: Strings,
    helper: Helper,
    guide: GuideState,
    fold: (Boolean) -> Unit,
    form: ProfileFormState,
    main: String,
    detail: String?,
    example: String?,
    plan: Boolean,
) {
    Column(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = s.nameOf(helper), modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary,
            )
            // fold(true) collapses the guide; the caller owns the folded state, this composable
            // only reports the request.
            TextButton(onClick = { fold(true) }, modifier = Unfocusable, contentPadding = PaddingValues(horizontal = 8.dp)) {
                Text(s.guideHide, style = MaterialTheme.typography.labelMedium)
            }
        }
        // Body text is capped at 136dp and scrolls inside, so long details never push the action
        // buttons off the panel.
        Column(
            modifier = Modifier
                .heightIn(max = 136.dp)
                .verticalScroll(rememberScrollState())
                .padding(end = 8.dp),
        ) {
            Text(main, style = MaterialTheme.typography.bodyMedium)
            detail?.let {
                Spacer(Modifier.size(4.dp))
                Text(
                    it, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The example text shows only when the user toggled it on and an example exists; a
            // stale showExample flag with a null example renders nothing.
            if (guide.showExample && example != null) {
                Spacer(Modifier.size(6.dp))
                Text(
                    example, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                )
            }
        }
        Row(verticalAlignment = Alignment.Top) {
            if (example != null) {
                TextButton(onClick = { guide.showExample = !guide.showExample }, modifier = Unfocusable) {
                    Text(if (guide.showExample) s.guideHideExample else s.guideShowExample, style = MaterialTheme.typography.labelMedium)
                }
            }
            if (plan) {
                // The plan text comes from Strings so the started bio plan follows the current
                // language.
                TextButton(onClick = { form.startBioPlan(s.guideBioPlan) }, modifier = Unfocusable) {
                    Text(s.guideBioWrite, style = MaterialTheme.typography.labelMedium)
                }
            }
            // With neither the example toggle nor the plan button present, this spacer keeps a
            // small gap under the text instead of ending the panel flush.
            if (example == null && !plan) Spacer(Modifier.size(8.dp))
        }
    }
}
