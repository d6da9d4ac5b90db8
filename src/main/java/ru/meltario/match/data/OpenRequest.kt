package ru.meltario.match.data

/** Запрос на открытие. */
sealed interface OpenRequest {
    /** Открыть чат по matchId. */
    data class Chat(val matchId: String) : OpenRequest

    /**
     * Open an event by eventId, as Chat does by matchId.
     */
    data class Event(val eventId: String) : OpenRequest

    /** Звонок: answer — отвечать ли на него. */
    data class Call(val answer: Boolean) : OpenRequest
}
