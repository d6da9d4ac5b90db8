package ru.meltario.match.data

import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.http.Url
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import ru.meltario.match.platform.platformHttpClient

/**
 * Адрес сервера, с которым решил работать пользователь, и его проверка.
 */
object ServerAddress {

    /**
     * Заведомо недоступный адрес: по нему ничего не ответит.
     */
    const val OFFLINE: String = "http://offline.invalid/api/v1/"

    fun isOffline(baseUrl: String): Boolean = baseUrl == OFFLINE

    /**
     * Returns null for empty input, input with spaces, a scheme other than http or https, or a
     * port outside 1..65535.
     */
    fun normalize(input: String): String? {
        val raw = input.trim()
        if (raw.isEmpty()) return null
        if (raw.any { it.isWhitespace() }) return null

        // Input without a scheme is treated as http.
        val withScheme = if ("://" in raw) raw else "http://$raw"

        // Часть с хостом и портом проверяем до разбора `Url`: пустую или
        // начинающуюся с двоеточия (нет хоста) сразу отбрасываем.
        val authority = withScheme.substringAfter("://").substringBefore('/').substringAfterLast('@')
        // An authority of ":8080" has a port but no host and is rejected before parsing.
        if (authority.isEmpty() || authority.startsWith(':')) return null

        val url = runCatching { Url(withScheme) }.getOrNull() ?: return null

        val scheme = url.protocol.name
        if (scheme != "http" && scheme != "https") return null
        if (url.host.isEmpty()) return null

        // Явно ли указан порт, видно только по введённому тексту: ищем
        // двоеточие после закрывающей скобки адреса IPv6. Без явного порта
        // для http берём порт по умолчанию.
        val typed = authority.substringAfterLast(']')
        val port = if (':' !in typed && scheme != "https") DEFAULT_PORT else url.port
        if (port !in 1..65_535) return null

        // Адрес IPv6 без скобок оборачиваем в скобки.
        val host = if (':' in url.host && !url.host.startsWith("[")) "[${url.host}]" else url.host
        // Стандартный порт своей схемы не пишем; чужой (например,
        // `http://host:443`) сохраняем как есть.
        val default = (scheme == "https" && port == 443) || (scheme == "http" && port == 80)
        val suffix = if (default) "" else ":$port"

        return "$scheme://$host$suffix/api/v1/"
    }

    /** Корень сервера: адрес без суффикса `/api/v1`. */
    fun root(baseUrl: String): String =
        baseUrl.removeSuffix("/").removeSuffix("/api/v1")

    /** Запрашивает `/health` сервера; `null` — сервер ответил успешно. */
    suspend fun check(baseUrl: String): ServerProblem? {
        val http = platformHttpClient {
            // With expectSuccess off, error statuses come back as a response, so they can be
            // reported as Answered with their code.
            expectSuccess = false
            install(HttpTimeout) { requestTimeoutMillis = 5_000 }
        }
        return try {
            val response = http.get("${root(baseUrl)}/health")
            if (response.status.isSuccess()) null else ServerProblem.Answered(response.status.value)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the coroutine stops instead of being reported as an
            // unreachable server.
            throw e
        } catch (_: Exception) {
            // Ответа нет совсем: адрес не тот, сервер лежит или его нет.
            ServerProblem.NoAnswer
        } finally {
            // The client is created for each check and closed on every path, including
            // cancellation.
            http.close()
        }
    }

    /**
     * Порт для http-адреса, в котором порт не указан явно.
     */
    private const val DEFAULT_PORT = 8_080
}
