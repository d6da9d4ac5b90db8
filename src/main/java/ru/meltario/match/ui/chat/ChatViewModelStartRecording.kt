package ru.meltario.match.ui.chat

import java.util.concurrent.CancellationException

import ru.meltario.match.data.AppError
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.platform.microphoneProblem

// Если у платформы есть проблема с микрофоном, запись не начинается.
/** Запустить запись голосового по удержанию микрофона. */
suspend fun ChatViewModel.startRecordingFlow(permission: suspend () -> Boolean) {
  val problem = microphoneProblem()
  if (problem != null) {
    error = errorMsg(AppError(problem))
    // Reset the hold so the UI does not stay in the recording state.
    hold = HoldState.NONE
    return
  }
  // Переспросим доступ прямо перед записью.
  if (!permission()) {
    error = errorMsg(AppError("mic_denied"))
    hold = HoldState.NONE
    return
  }
  // Если жест уже и так закончился (отпустили ещё до переспроса), то и записи не будет.
  if (hold == HoldState.NONE) return
  error = null
  player.stop() // останавливаем воспроизведение перед записью
  try {
    // The callback lets the recorder end the recording itself through finishRecording.
    recorder.start { finishRecording() }
    spoken.tryEmit { it.voiceRecordingSaid }
  } catch (c: CancellationException) {
    // Rethrow cancellation so the coroutine still cancels instead of showing it as an error.
    throw c
  } catch (e: Exception) {
    error = errorMsg(e)
    hold = HoldState.NONE
  }
}
