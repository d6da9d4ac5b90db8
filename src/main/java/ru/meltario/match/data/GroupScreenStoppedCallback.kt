package ru.meltario.match.data

/**
 * Callback остановки показа экрана в group-звонке.
 */
private fun groupScreenStoppedCallback(client: RealtimeClient): (() -> Unit) = client::groupScreenStopped
