package ru.meltario.match.ui.chat

import ru.meltario.match.platform.clipboardImage

/**
 * Вставить изображение из буфера обмена: если [clipboardImage] вернул байты,
 * они отправляются через [ChatViewModel.sendDropped].
 */
suspend fun chatInputClipboardSend(vm: ChatViewModel) {
    // A null result means no image in the clipboard, and nothing is sent; one image goes as a
    // one-item list.
    clipboardImage()?.let { vm.sendDropped(listOf(it)) }
}
