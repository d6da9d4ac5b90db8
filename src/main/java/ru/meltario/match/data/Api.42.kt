package ru.meltario.match.data

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

@StabilityInferred(parameters = 0)
class Api(
    /** Клиент с авторизацией. */
    private val authed: HttpClient
) {
    // ── Администратор ────────────────────────────────────────────────────────

    /** Отправить сообщение в служебный чат от лица администратора. */
    suspend fun postAdminChat(text: String): StaffMessageDto {
        val resp = authed.post("admin/chat") {
            // The JSON content type lets the client serialize SendMessageRequest into the request
            // body.
            contentType(ContentType.Application.Json)
            setBody(SendMessageRequest(text))
        }
        resp.ensureOk()
        // The body is read only after ensureOk, so the response is checked before being parsed as
        // StaffMessageDto.
        return resp.body()
    }

    /**
     * Список заявок об ошибках. С [all]=true запрашиваются заявки
     * с любым статусом.
     */
    suspend fun bugReports(all: Boolean = false): List<BugReportDto> {
        val resp = authed.get("admin/bug-reports") {
            // With all=false no status parameter is sent at all, so the server's own default
            // filter applies.
            if (all) parameter("status", "all")
        }
        resp.ensureOk()
        return resp.body()
    }

    /** Решить / восстановить (open=true) заявку. */
    suspend fun resolveBugReport(id: Long, open: Boolean) {
        val resp = authed.post("admin/bug-reports/$id/resolve") {
            // The open parameter is sent only when reopening; with open=false the request carries
            // no parameter and resolves the report.
            if (open) parameter("open", "true")
            emptyBody()
        }
        resp.ensureOk()
    }

}
