package ru.meltario.match.data

/**
 * Callback остановки показа экрана в 1:1-звонке.
 */
private fun screenStoppedCallback(client: RealtimeClient): (() -> Unit) = client::screenStopped
