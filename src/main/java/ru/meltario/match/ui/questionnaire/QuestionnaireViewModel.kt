/*
 * Loads the current user's role and saved answers into Compose state when created, then sends the
 * filled questionnaire to the student or the general endpoint depending on the role. load and
 * submit run as coroutines in viewModelScope, and the UI reads their outcome from the observable
 * fields; errors are stored as functions of Strings so the message is picked when shown.
 */
package ru.meltario.match.ui.questionnaire

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/** Анкета руководителя или студента: загрузка текущих ответов и отправка. */
class QuestionnaireViewModel(private val repo: Repository) : ViewModel() {
    var state by mutableStateOf<QuestionnaireState?>(null); private set
    /** Руководитель, который уже заполнял анкету (questionnairePassed=true). */
    var passedBefore by mutableStateOf(false); private set
    var loadError by mutableStateOf<((Strings) -> String)?>(null); private set
    var sending by mutableStateOf(false); private set
    var error by mutableStateOf<((Strings) -> String)?>(null); private set
    var done by mutableStateOf(false); private set

    init { load() }

    /**
     * Clears loadError first so a retry hides the old failure; state stays null until one call
     * succeeds, and until then submit does nothing.
     */
    fun load(): Job = viewModelScope.launch {
        loadError = null
        repo.me().onSuccess { me ->
            passedBefore = me.isSupervisor && me.questionnairePassed == true
            state = QuestionnaireState(QuestionnaireKind.of(me.role), me.questionnaire?.answers.orEmpty())
        }.onFailure { loadError = errorMsg(it) }
    }

    fun submit() {
        val st = state ?: return
        // Не отправляем повторно и не отправляем незаполненную анкету.
        if (sending || !st.check()) return
        viewModelScope.launch {
            sending = true; error = null
            val r = if (st.kind == QuestionnaireKind.Student)
                // map drops the response body so both branches give Result<Unit>.
                repo.submitStudentQuestionnaire(st.toRequest()).map { }
            else repo.submitQuestionnaire(st.toRequest()).map { }
            if (r.isSuccess) done = true
            r.onFailure { error = errorMsg(it) }
            // Reset after success or failure alike, so a failed send can be retried.
            sending = false
        }
    }
}
