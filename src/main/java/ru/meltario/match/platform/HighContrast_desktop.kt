package ru.meltario.match.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.awt.Toolkit

/**
 * Включена ли высококонтрастная схема в системе: Windows сообщает её свойством рабочего стола,
 * GNOME и GTK — именем темы (HighContrast), из GTK_THEME или из настроек сеанса.
 */
@Composable
fun rememberSystemHighContrast(): Boolean = remember {
    runCatching {
        val toolkit = Toolkit.getDefaultToolkit()
        toolkit.getDesktopProperty("win.highContrast.on") == true ||
            (System.getenv("GTK_THEME") ?: toolkit.getDesktopProperty("gnome.Net/ThemeName") as? String)
                .orEmpty().contains("HighContrast", ignoreCase = true)
    }.getOrDefault(false)
}
