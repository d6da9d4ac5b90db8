/*
 * Adapts a ChatViewModel into a no-argument callback that runs finishRecording.
 */
package ru.meltario.match.ui.chat

class ChatViewModelStartRecordingFinish(private val model: ChatViewModel) : () -> Unit {

  override fun invoke() {
    model.finishRecording()
  }
}
