package ru.meltario.match.data

// ─── Загрузка аватара ────────────────────────────────────────────────────────
// Заголовки подписи аватара (X-Avatar-Signature) и признака асинхронной
// обработки загрузки (X-Upload-Async).
private const val SIGNATURE_HEADER = "X-Avatar-Signature"
/**
 * Both header names are only declared here; their values must stay in step with whatever the
 * server reads and sends for avatar uploads.
 */
private const val ASYNC_HEADER = "X-Upload-Async"

/** Адрес WebSocket-endpoint'а /realtime по базовому URL REST-сервиса. */
fun realtimeUrl(baseUrl: String): String =
    baseUrl.replaceFirst(Regex("^http", RegexOption.IGNORE_CASE), "ws").trimEnd('/') + "/realtime"
