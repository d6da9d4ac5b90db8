package ru.meltario.match.data

import kotlinx.coroutines.delay

/**
 * Пауза перед прятанием завершённого звонка (короткая при quick), потом
 * прятание — если звонок всё ещё в фазе ENDED.
 */
private suspend fun endCallDelay(quick: Boolean, client: RealtimeClient) {
    delay(if (quick) 300L else 2500L)
    // The call is hidden only if it is still ENDED, so a new call started during the pause is
    // kept.
    if (client._call.value?.phase == CallPhase.ENDED) client._call.value = null
}
