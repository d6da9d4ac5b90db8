package ru.meltario.match.ui.chat

import ru.meltario.match.data.RealtimeClient

/** Кнопка «Экран»: переключить демонстрацию экрана. */
suspend fun callOverlayScreenToggle(realtime: RealtimeClient) {
    // The toggle decision is left entirely to the realtime client; nothing here tracks
    // screen-sharing state.
    realtime.toggleScreen()
}
