package ru.meltario.match.platform

import androidx.compose.runtime.Composable
import com.russhwolf.settings.PreferencesSettings
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.CertificatePinner
import ru.meltario.match.AppConfig
import ru.meltario.match.createRepository
import ru.meltario.match.data.Repository
import java.nio.file.Path
import java.util.Locale
import java.util.prefs.Preferences

fun platformHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(OkHttp) {
    // Десктоп ходит через собственный OkHttp-движок. Там свой пин —
    // по SPKI (имя хоста + набор pin'ов), а не по отпечатку конкретного файла.
    engine {
        config {
            // Не ходим за редиректами на клиенте.
            followRedirects(false)
            followSslRedirects(false)
            // Pins apply only to that host name; other hosts pass without pinning.
            certificatePinner(
                CertificatePinner.Builder()
                    .add("api.example", *productionPins().toTypedArray())
                    .build(),
            )
        }
    }
    // Caller configuration runs after the engine setup, so it can add to or override these
    // settings.
    block()
}

/**
 * Системного жеста «назад» на десктопе нет.
 */
@Composable
fun PlatformBackHandler(enabled: Boolean = true, onBack: () -> Unit) { }

/**
 * Десктопный репозиторий: тот же [createRepository], но с обычным (не защищённым на уровне ОС)
 * хранилищем сессии — файлом, путь которого выбирает [sessionFile].
 */
fun desktopRepository(config: AppConfig): Repository {
    val settings = PreferencesSettings(
        Preferences.userRoot().node("ru/meltario/match"),
    )
    // Token file path is resolved here; offline cache sits beside it in the same directory.
    val session = FileTokenStorage(sessionFile())
    // sessionFile() is recomputed, so both files agree only while the OS properties and
    // environment stay unchanged.
    val offline = FileOfflineStorage(sessionFile().resolveSibling("offline-demo.json"))
    val rtcEngine = desktopRtcEngine()
    val notifier = DesktopNotifier(settings)
    return createRepository(config, session, settings, offline, rtcEngine = rtcEngine, notifier = notifier)
}

/**
 * Файл-хранилище токена: `~/.config/fefu-match/session` (или `$XDG_CONFIG_HOME/fefu-match/session`),
 * `%APPDATA%\FefuMatch\session` на Windows, `~/Library/Application Support/FefuMatch/session` на macOS.
 */
private fun sessionFile(): Path {
    // Locale.ROOT keeps lowercasing independent of the user's locale, so the "win"/"mac" checks
    // match reliably.
    val os = System.getProperty("os.name").lowercase(Locale.ROOT)
    val home = System.getProperty("user.home")
    val directory = when {
        // If APPDATA is unset, falls back to the home directory rather than failing.
        os.contains("win") -> System.getenv("APPDATA")?.let { Path.of(it, "FefuMatch") }
            ?: Path.of(home, "FefuMatch")
        os.contains("mac") -> Path.of(home, "Library", "Application Support", "FefuMatch")
        else -> (System.getenv("XDG_CONFIG_HOME")?.let { Path.of(it) } ?: Path.of(home, ".config"))
            .resolve("fefu-match")
    }
    return directory.resolve("session")
}

/**
 * На desktop ждать загрузки шрифтов не нужно — они готовы сразу.
 */
@Composable
fun rememberFontsReady(): Boolean = true

/**
 * Evaluated once, when the file's top-level properties are initialized, so it reflects the JVM's
 * properties at that moment.
 */
val platformDescription: String =
    "${System.getProperty("os.name")} ${System.getProperty("os.version")} " +
        "(${System.getProperty("os.arch")}), Java ${System.getProperty("java.version")}"
