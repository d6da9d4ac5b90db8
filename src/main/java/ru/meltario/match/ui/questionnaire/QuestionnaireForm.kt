/*
 * Renders a questionnaire from a QuestionnaireState. Each question of state.kind becomes a card of
 * radio options, and a tap writes the choice back through state.answer. A footer reports how many
 * questions are answered and calls onSubmit. Each question pairs a code with its option values,
 * while the localized texts come separately and are matched by index: the first entry is the
 * prompt and the rest are option labels. After a submit attempt, unanswered cards get an error
 * border and the form scrolls to the first of them.
 */
package ru.meltario.match.ui.questionnaire

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.auth.PrimaryButton

@Composable
fun QuestionnaireQuestions(state: QuestionnaireState) {
    val s = LocalStrings.current
    val questions = state.kind.questions

    // One requester per question, rebuilt when kind changes, so requesters[index] always matches
    // questions[index].
    val requesters = remember(state.kind) { questions.map { BringIntoViewRequester() } }
    // After a submit attempt, scroll to the first unanswered question
    LaunchedEffect(state.attempts) {
        val first = questions.indexOfFirst { it.first !in state.answers }
        if (state.attempts > 0 && first >= 0) requesters[first].bringIntoView()
    }

    val allTexts = state.kind.texts(s)
    questions.forEachIndexed { index, (code, options) ->
        val texts = allTexts.getOrNull(index) ?: return@forEachIndexed
        val chosen = state.answers[code]
        val missing = state.showMissing && chosen == null
        // Remembered per state and code, so the same lambda instance is passed on recomposition
        // instead of a new one each time.
        val choose = remember(state, code) { { answer: String -> state.answer(code, answer) } }
        QuestionCard(
            number = index + 1,
            options = options,
            texts = texts,
            chosen = chosen,
            missing = missing,
            onChoose = choose,
            modifier = Modifier.bringIntoViewRequester(requesters[index]),
        )
    }
}

@Composable
private fun QuestionCard(
    number: Int,
    options: List<String>,
    texts: List<String>,
    chosen: String?,
    missing: Boolean,
    onChoose: (String) -> Unit,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface,
        border = if (missing) {
            BorderStroke(2.dp, MaterialTheme.colorScheme.error)
        } else {
            BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        },
    ) {
        Column(Modifier.padding(top = 14.dp, bottom = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The badge swaps its number for a check mark as soon as any option is chosen.
                NumberBadge(number, done = chosen != null)
                Text(
                    text = texts.first(),
                    modifier = Modifier.weight(1f).padding(top = 2.dp),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // selectableGroup presents the rows below as one radio group to accessibility
            // services.
            Column(Modifier.padding(start = 6.dp, end = 6.dp, top = 6.dp).selectableGroup()) {
                options.forEachIndexed { i, option ->
                    val selected = option == chosen
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .selectable(selected = selected, role = Role.RadioButton, onClick = { onChoose(option) })
                            .padding(horizontal = 8.dp, vertical = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // A null onClick makes the button display-only, so a tap is handled once
                        // by the row rather than twice.
                        RadioButton(selected = selected, onClick = null)
                        // Labels start at texts index 1 because index 0 is the prompt. For
                        // example, with three options and texts of size 3, the third option (i =
                        // 2) looks up index 3, which is absent, so it shows an empty label.
                        Text(texts.getOrElse(i + 1) { "" }, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}

@Composable
private fun NumberBadge(number: Int, done: Boolean) {
    Surface(
        modifier = Modifier.size(26.dp),
        shape = CircleShape,
        color = if (done) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceVariant,
        contentColor = if (done) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (done) {
                Icon(Icons.Filled.Check, null, Modifier.size(16.dp))
            } else {
                Text(number.toString(), style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
fun QuestionnaireFooter(
    state: QuestionnaireState,
    label: String,
    loading: Boolean,
    onSubmit: () -> Unit,
) {
    val s = LocalStrings.current
    // Blocked holds only once showMissing is set and some question is still unanswered. In that
    // case the count is prefixed with answerAll and drawn in the error color.
    val blocked = state.showMissing && !state.complete
    Text(
        text = if (blocked) "${s.answerAll}. ${s.answeredCount(state.answered, state.kind.questions.size)}"
        else s.answeredCount(state.answered, state.kind.questions.size),
        color = if (blocked) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    PrimaryButton(label, loading, true, onSubmit)
}
