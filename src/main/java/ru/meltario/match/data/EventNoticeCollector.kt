package ru.meltario.match.data

import kotlinx.coroutines.flow.FlowCollector

internal class EventNoticeCollector(
    private val repository: Repository,
) : FlowCollector<EventNotice> {
    override suspend fun emit(value: EventNotice) {
        // With notifications off, events are dropped entirely, including the seat reminder refresh
        // below.
        if (!repository._notificationsOn.value) return
        val s = repository.language.value.strings
        // A freed seat uses the localized text instead of the server's.
        val text = if (value.reason == "seat") s.seatFreed else value.text
        if (repository._appVisible.value) {
            // On screen: a chime and an in-app notice instead of a heads-up.
            repository.notifier.chime()
            repository._notice.value = { it.eventNotice(value.reason, value.text) }
        } else repository.notifier.event(
            eventId = value.eventId, title = value.from?.name ?: s.jobsEvents, text = text,
        )

        // Not gated on app visibility.
        if (value.reason == "seat") repository.refreshReminders()
    }
}
