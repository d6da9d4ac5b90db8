package ru.meltario.match.ui.chat

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import ru.meltario.match.i18n.Strings

// Получает функцию выбора строки, применяет её к текущим строкам и объявляет результат.
internal class StringsAnnouncer(
    private val announce: (String) -> Unit,
    private val stringsState: State<Strings>,
) : FlowCollector<(Strings) -> String> {
    /**
     * The string is chosen when it is emitted, so the strings current at that moment are used.
     */
    override suspend fun emit(value: (Strings) -> String) {
        announce(value(stringsState.value))
    }
}
