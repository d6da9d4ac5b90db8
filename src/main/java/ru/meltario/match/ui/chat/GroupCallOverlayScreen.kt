package ru.meltario.match.ui.chat

import ru.meltario.match.data.RealtimeClient

// Переключение показа экрана в групповом звонке.
internal suspend fun groupCallOverlayScreen(realtime: RealtimeClient) {
  // Unlike the camera toggle, no permission is checked here.
  realtime.toggleGroupScreen()
}
