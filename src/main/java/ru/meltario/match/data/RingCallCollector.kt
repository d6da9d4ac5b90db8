package ru.meltario.match.data

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Keeps at most one heads-up per call id; shown holds the call id currently on screen, or null
 * when none is.
 */
internal class RingCallCollector(
    private val repository: Repository,
    private val shown: Ref.ObjectRef<String?>,
) : FlowCollector<Pair<GroupRing?, Boolean>> {
    override suspend fun emit(value: Pair<GroupRing?, Boolean>) {
        val (ring, visible) = value
        val shouldShow = ring != null && !visible && repository._notificationsOn.value
        // The id check stops repeated emissions of the same ring from posting the notification
        // again; a new call id replaces it.
        if (shouldShow && shown.element != ring!!.callId) {
            shown.element = ring.callId
            val s = repository.language.value.strings
            repository.notifier.incomingCall(
                callId = ring.callId,
                matchId = ChatKey.group(ring.groupId),
                from = ring.from, video = ring.video, title = ring.title,
                text = s.groupCallFrom(ring.from.name, ring.video),
            )
            // When the notification rings for the call, the in-app ringer is muted.
            if (repository.notifier.ringsForCalls) repository.realtime.muteRinging(true)
        } else if (!shouldShow && shown.element != null) {
            // The ring ended, the app came to the foreground or notifications
            // were turned off: withdraw the heads-up.
            shown.element = null
            repository.notifier.cancelCall()
            // Unmuting only applies while a ring is still live, that is, when the app became
            // visible or notifications were turned off.
            if (ring != null) repository.realtime.muteRinging(false)
        }
    }
}
