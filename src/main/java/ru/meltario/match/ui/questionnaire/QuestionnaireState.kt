package ru.meltario.match.ui.questionnaire

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ru.meltario.match.data.QuestionnaireAnswers

/** состояние открытой анкеты – ответы листа и показ недостающих. Ключи – id вопросов */
class QuestionnaireState(
    val kind: QuestionnaireKind,
    initial: Map<String, String> = emptyMap(),
) {
    /**
     * Keys are question ids and values are option ids. A state map lets Compose redraw when an
     * answer changes.
     */
    val answers = mutableStateMapOf<String, String>()
    var showMissing by mutableStateOf(false)
        private set

    // количество неудачных попыток подтвердить неполную анкету
    var attempts by mutableIntStateOf(0)
        private set

    /**
     * Filtering keeps complete and answered consistent with the catalogue, because the size check
     * in isComplete would fail on stray keys.
     */
    init {
        // из присланных данных берём только те ответы, что понятны каталогу
        //      этой анкеты – посторонние вопросы и варианты отбрасываем сразу
        answers.putAll(
            initial.filter { (question, option) -> kind.questions.any { it.first == question && option in it.second } },
        )
    }

    /** сколько вопросов уже отвечены */
    val answered: Int get() = kind.questions.count { it.first in answers }

    /** все ли вопросы отвечены */
    val complete: Boolean get() = kind.isComplete(answers)

    /**
     * The option is not checked here, so an unknown id makes complete false until it is replaced.
     */
    fun answer(question: String, option: String) {
        answers[question] = option
    }

    /** проверка перед сохранением – возвращает готовность набора; при неудаче
     *      показ недостающих включается здесь же и счётчик попыток растёт */
    fun check(): Boolean {
        // A complete check never resets showMissing or attempts; both only grow or stay set.
        if (!complete) {
            showMissing = true
            attempts += 1
        }
        return complete
    }

    /** набор ответов со своей версией – то, что уходит на сервер */
    fun toRequest() = QuestionnaireAnswers(version = kind.version, answers = answers.toMap())
}
