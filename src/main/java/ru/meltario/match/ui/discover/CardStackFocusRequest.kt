package ru.meltario.match.ui.discover

import androidx.compose.ui.focus.FocusRequester

/**
 * Запрашивает фокус у FocusRequester стека карточек, чтобы стек получал нажатия клавиш.
 */
internal fun requestCardStackFocus(keys: FocusRequester) = keys.requestFocus()
