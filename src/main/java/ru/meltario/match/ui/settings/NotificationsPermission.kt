package ru.meltario.match.ui.settings

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.Repository

/** Спрашивает разрешение и при успехе подписывает на push-уведомления. */
suspend fun requestNotifications(
  askPermission: suspend () -> Boolean,
  repo: Repository,
  allowed: MutableState<Boolean>,
) {
  // The answer is stored even when refused, so the UI reflects a denial too.
  allowed.value = askPermission()
  // Push subscription happens only after permission is granted.
  if (allowed.value) repo.subscribePush()
}
