package ru.meltario.match.data

/** Оповещение о событии: новость, отмена или освободившееся место (reason = seat). */
data class EventNotice(
    val eventId: String,
    val reason: String,
    val text: String,
    val from: CallPeer?,
)
