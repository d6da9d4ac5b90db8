@file:JvmName("AppConfigKt")

package ru.meltario.match

import com.russhwolf.settings.Settings
import ru.meltario.match.data.NoNotifier
import ru.meltario.match.data.Notifier
import ru.meltario.match.data.Repository
import ru.meltario.match.data.RtcEngine
import ru.meltario.match.data.Session
import ru.meltario.match.data.TokenStorage
import ru.meltario.match.offline.OfflineServer
import ru.meltario.match.offline.OfflineStorage
import ru.meltario.match.offline.SettingsOfflineStorage
import ru.meltario.match.platform.SoundIn
import ru.meltario.match.platform.SoundOut
import ru.meltario.match.platform.openMicrophone
import ru.meltario.match.platform.openSpeaker

/**
 * Сборка Repository; хранилище, звук, RTC и уведомления можно подменить.
 */
fun createRepository(
    config: AppConfig,
    tokens: TokenStorage,
    settings: Settings,
    offlineStorage: OfflineStorage = SettingsOfflineStorage(settings),
    openMic: suspend (Int, Boolean, (ShortArray) -> Unit) -> SoundIn = ::openMicrophone,
    openOut: (Int, Boolean) -> SoundOut? = ::openSpeaker,
    rtcEngine: RtcEngine? = null,
    notifier: Notifier = NoNotifier,
): Repository = Repository(
    config = config,
    session = Session(tokens),
    settings = settings,
    offline = OfflineServer(storage = offlineStorage),
    openMic = openMic,
    openOut = openOut,
    rtc = rtcEngine,
    notifier = notifier,
)
