/*
 * Transcription state: either finished with its text, or still in progress.
 */
package ru.meltario.match.ui.chat

sealed interface Transcript {
    data class Done(val text: String) : Transcript
    data object Working : Transcript
}
