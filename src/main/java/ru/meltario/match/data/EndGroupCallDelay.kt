package ru.meltario.match.data

import kotlinx.coroutines.delay

/**
 * Работа заглушки group-звонка — тот же приём, что 1:1.
 */
private suspend fun endGroupCallDelay(quick: Boolean, client: RealtimeClient) {
    delay(if (quick) 300L else 2500L)
    // The group call is cleared only if it is still ENDED after the pause.
    if (client._groupCall.value?.phase == CallPhase.ENDED) client._groupCall.value = null
}
