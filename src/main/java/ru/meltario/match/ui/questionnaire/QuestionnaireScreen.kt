package ru.meltario.match.ui.questionnaire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.theme.screenBackground

/**
 * Questionnaire screen; calls [onDone] once the view model reports the answers as done.
 */
@Composable
fun QuestionnaireScreen(onBack: () -> Unit, onDone: () -> Unit) {
    val repo = LocalRepository.current
    // The factory lambda runs only when no view model exists for this owner, so the repo captured
    // here is used once and later repo changes are not picked up.
    val vm: QuestionnaireViewModel = viewModel { QuestionnaireViewModel(repo) }
    val s = LocalStrings.current

    // Keyed on vm.done, so the effect restarts when the flag flips and onDone fires on the
    // transition to true; a recomposition that keeps done true does not call it again.
    LaunchedEffect(vm.done) { if (vm.done) onDone() }

    Column(modifier = Modifier.fillMaxSize().screenBackground()) {
        TopAppBar(
            title = { Text(s.questionnaire) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back)
                }
            },
        )
        val state = vm.state
        val loadError = vm.loadError
        // A load error wins over a loaded state, and the spinner shows only while there is no
        // error and state is still null.
        when {
            loadError != null -> EmptyState(
                icon = AppIcons.cloudOff,
                title = s.loadFailed,
                text = loadError(s),
                actionText = s.retry,
                onAction = { vm.load() },
            )
            state == null -> LoadingBox()
            else -> Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.TopCenter,
            ) {
            Column(
                modifier = Modifier
                    .widthIn(max = 720.dp)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(state.kind.intro(s), color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Extra note when the questionnaire has already been passed before.
                if (vm.passedBefore) {
                    Text(
                        s.retakeNote,
                        color = MaterialTheme.colorScheme.tertiary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                QuestionnaireQuestions(state = state)
                QuestionnaireFooter(
                    state = state,
                    submitLabel = s.submitAnswers,
                    sending = vm.sending,
                    onSubmit = vm::submit,
                )
                // Submit errors show below the footer and leave the questions on screen.
                vm.error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
            }
            }
        }
    }
}
