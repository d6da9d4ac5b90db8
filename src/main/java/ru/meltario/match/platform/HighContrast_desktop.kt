package ru.meltario.match.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.awt.Toolkit

/** Включена ли высококонтрастная схема в системе (на рабочем столе её сообщает только Windows). */
@Composable
fun rememberSystemHighContrast(): Boolean = remember {
    runCatching { Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on") == true }
        .getOrDefault(false)
}
