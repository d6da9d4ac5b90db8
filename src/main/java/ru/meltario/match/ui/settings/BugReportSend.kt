/*
 * Sends the report text through the repository, then marks the dialog as sent on success or stores
 * a message builder for the problem on failure.
 */
package ru.meltario.match.ui.settings

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/** Отправляет отчёт об ошибке и по результату выставляет состояние диалога. */
suspend fun sendBugReport(
  repo: Repository,
  text: MutableState<String>,
  sent: MutableState<Boolean>,
  problem: MutableState<((Strings) -> String)?>,
  sending: MutableState<Boolean>,
) {
  repo.reportBug(text.value)
    .onSuccess { sent.value = true }
    .onFailure { problem.value = it.errorMsg() }
  // Cleared after either outcome, so the sending flag drops once the repository call returns.
  sending.value = false
}
