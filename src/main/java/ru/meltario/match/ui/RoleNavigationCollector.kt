/*
 * Takes each open request from a flow and turns it into an action: answering a ringing call,
 * opening a chat, or switching to the jobs tab. Call and chat requests are marked handled before
 * any lookup. They therefore count as handled even when nothing is found. Chats open through
 * showChat with the wide flag and the shared openChat state.
 */
package ru.meltario.match.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import ru.meltario.match.data.CallPhase
import ru.meltario.match.data.ChatKey
import ru.meltario.match.data.OpenRequest
import ru.meltario.match.data.Repository

/** Обработчик запросов на открытие чата, ответ на звонок или переход к событию. */
internal class RoleNavigationCollector(
    private val repo: Repository,
    private val microphone: suspend () -> Boolean,
    private val camera: suspend () -> Boolean,
    private val wide: Boolean,
    private val nav: NavHostController,
    private val openChat: MutableState<Any?>,
) : FlowCollector<OpenRequest> {
    override suspend fun emit(r: OpenRequest) {
        when (r) {
            is OpenRequest.Call -> {
                repo.openRequestHandled()
                val c = repo.realtime.call.value
                // Only an incoming call still in RINGING counts; an outgoing call or any other
                // phase gives null.
                val ringing = c?.takeIf { !it.outgoing && it.phase == CallPhase.RINGING }
                val g = repo.realtime.groupRing.value
                // A one-to-one ringing call wins over a group ring when both exist.
                if (r.answer && ringing != null) {
                    // Ответ на входящий: запрашиваем микрофон (и камеру для видео) и принимаем звонок.
                    microphone()
                    if (ringing.video) camera()
                    repo.realtime.accept()
                } else if (r.answer && g != null) {
                    // Ответ на групповой звонок.
                    microphone()
                    if (g.video) camera()
                    repo.realtime.acceptGroupRing()
                }
                // Иначе ничего не делаем.
            }
            is OpenRequest.Chat -> {
                repo.openRequestHandled()
                val gid = ChatKey.groupId(r.matchId)
                // A non-null group id means a group chat; other ids are looked up among matches.
                if (gid != null) {
                    // Групповой чат: открываем по данным группы.
                    repo.group(gid).getOrNull()?.let {
                        showChat(wide, nav, openChat, GroupChatRoute(it.id, it.title))
                    }
                } else {
                    // Loads the whole match list and searches it by matchId; a failed load or no
                    // match opens nothing.
                    val summary = repo.matches().getOrNull()?.find { it.matchId == r.matchId }
                    if (summary != null) {
                        showChat(wide, nav, openChat, chatRoute(summary.matchId, summary.partner))
                    }
                }
            }
            // Событие: переходим на вкладку работ.
            is OpenRequest.Event -> nav.openTab(JobsRoute)
        }
    }
}
