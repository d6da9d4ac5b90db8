/*
 * Starts the desktop app: a first argument of --check runs a self-check and exits with its code,
 * otherwise a server address is taken from system properties or environment variables, a
 * repository is built from it, and one centered window shows App. The window's focus is mirrored
 * into repository.setAppVisible. When the repository's notifier is a DesktopNotifier, it gets
 * callbacks that bring the window forward and that turn notification clicks into open requests.
 * The focus listener is removed when the window's effect is disposed.
 */
package ru.meltario.match.desktop

import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import io.github.vinceglb.filekit.FileKit
import java.awt.EventQueue
import java.awt.Toolkit
import java.awt.event.WindowEvent
import java.awt.event.WindowFocusListener
import java.nio.file.Files
import java.nio.file.Path
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Surface
import ru.meltario.match.App
import ru.meltario.match.AppConfig
import ru.meltario.match.data.OpenRequest
import ru.meltario.match.data.Repository
import ru.meltario.match.data.ServerAddress
import ru.meltario.match.offline.checkOfflineDemo
import ru.meltario.match.platform.DesktopNotifier
import ru.meltario.match.platform.desktopRepository

private const val SERVER = "https://match-server.example/api/v1/"

fun main(args: Array<String>) {
    if (args.firstOrNull() == "--check") {
        val report = args.getOrNull(1)?.let(Path::of)
        kotlin.system.exitProcess(selfCheck(report))
    }
    FileKit.init("FefuMatch")
    // The first non-null value wins, checked in the order written, so each property beats the
    // environment variable after it.
    val server =
        System.getProperty("studiosus.server") ?: System.getenv("STUDIOSUS_SERVER")
            ?: System.getProperty("labmatch.server") ?: System.getenv("LABMATCH_SERVER")
            ?: System.getProperty("fefu.server") ?: System.getenv("FEFU_MATCH_SERVER")
    // The value offline, with surrounding spaces ignored, maps to an address under the .invalid
    // domain instead of being normalized. The second AppConfig argument is true for any override,
    // offline included.
    val testServer = server?.let {
        if (it.trim() == "offline") "http://offline.invalid/api/v1/" else ServerAddress.normalize(it)
    }
    val repository: Repository = desktopRepository(
        AppConfig(
            testServer ?: SERVER,
            testServer != null,
        ),
    )
    // The icon stays null when app-icon.png is not on the classpath.
    val icon = Thread.currentThread().contextClassLoader
        .getResourceAsStream("app-icon.png")?.use {
            BitmapPainter(ImageIO.read(it).toComposeImageBitmap())
        }
    // Размер окна — не больше 90% экрана.
    val screen = Toolkit.getDefaultToolkit().screenSize
    // Example: on a 1366x768 screen the width is min(1280, 1229) = 1229 and the height is min(820,
    // 691) = 691, with pixel counts used directly as dp.
    val width = 1280.coerceAtMost(screen.width * 9 / 10).dp
    val height = 820.coerceAtMost(screen.height * 9 / 10).dp
    application {
        val state = rememberWindowState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(width, height),
        )
        Window(onCloseRequest = ::exitApplication, state = state, title = "Studiosus", icon = icon) {
            DisposableEffect(window) {
                val listener = object : WindowFocusListener {
                    override fun windowGainedFocus(event: WindowEvent?) = repository.setAppVisible(true)
                    override fun windowLostFocus(event: WindowEvent?) = repository.setAppVisible(false)
                }
                window.addWindowFocusListener(listener)
                // Seeds visibility from the current focus, since the listener reports only later
                // changes.
                repository.setAppVisible(window.isFocused)
                val desktopNotifier = repository.notifier as? DesktopNotifier
                desktopNotifier?.onAttention = {
                    // Свёрнутое или скрытое окно восстанавливаем явно — одного toFront() не хватает.
                    EventQueue.invokeLater {
                        // Clearing just the ICONIFIED bit un-minimizes the window while keeping
                        // other state bits such as maximized.
                        window.extendedState = window.extendedState and java.awt.Frame.ICONIFIED.inv()
                        window.isVisible = true
                        window.toFront()
                        window.requestFocus()
                    }
                }
                // If both ids are present, the chat request is issued before the event request.
                desktopNotifier?.onOpen = { chatId, eventId ->
                    chatId?.let { repository.requestOpen(OpenRequest.Chat(it)) }
                    eventId?.let { repository.requestOpen(OpenRequest.Event(it)) }
                }
                onDispose { window.removeWindowFocusListener(listener) }
            }
            App(repository)
        }
    }
}

// Самопроверка: создаёт поверхность Skia и загружает офлайн-демо, результат пишет
// в файл отчёта или в консоль. Код возврата 0 — успех.
private fun selfCheck(report: Path?): Int {
    // runCatching with recover turns every failure into a fail line, so getOrThrow returns text
    // and the exit code depends only on the ok prefix.
    val result = runCatching {
        // Creating and immediately closing an 8x8 raster surface shows that the native graphics
        // library loads.
        Surface.makeRasterN32Premul(8, 8).close()
        val profiles = runBlocking { checkOfflineDemo() }
        "ok offline demo: $profiles profiles, graphics loaded"
    }.recover { e -> "fail ${e::class.simpleName}: ${e.message}" }.getOrThrow()
    // Files.writeString creates the report file or overwrites it.
    if (report != null) Files.writeString(report, result + System.lineSeparator()) else println(result)
    return if (result.startsWith("ok")) 0 else 1
}
