package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode

// This file is one part of the Api class. It shows the file sending, upload lookup,
// file URL and access token members. Members used here and declared in other parts:
//   private fun HttpRequestBuilder.fileBody(file: ByteArray)
//   private suspend fun HttpResponse.ensureOk()
class Api(private val baseUrl: String, val session: Session, private val authed: HttpClient) {

    /**
     * Отправка файла. Возвращает SentFile.Message, если сервер сразу принял файл, или
     * SentFile.Processing(upload), если сервер отложил обработку (пришло 202 Accepted) и нужно
     * опрашивать upload. onProgress — прогресс выгрузки байтов.
     */
    suspend fun sendFile(
        chat: String,
        file: ByteArray,
        async: Boolean = false,
        onProgress: (uploaded: Long, total: Long) -> Unit = { _, _ -> },
    ): SentFile {
        val response = authed.post("${ChatKey.path(chat)}/files") {
            // The header is sent only when async is true. Otherwise the server decides between an
            // immediate message and Accepted.
            if (async) header("X-Upload-Async", "1")
            // Without a known content length the file size serves as the total.
            onUpload { sent, total -> onProgress(sent, total ?: file.size.toLong()) }
            fileBody(file)
        }
        // Checked before the status branch so an error response is never parsed as either body
        // type.
        response.ensureOk()
        // Accepted means the server queued the file rather than storing it, so the body is an
        // upload record to poll through upload(id), not a message. Any other success status is
        // read as a message.
        return if (response.status == HttpStatusCode.Accepted) {
            SentFile.Processing(response.body<UploadDto>())
        } else {
            SentFile.Message(response.body<MessageDto>())
        }
    }

    /** Текущее состояние отложенной загрузки. GET uploads/{id}. */
    suspend fun upload(id: String): UploadDto {
        // The id is inserted into the path as given, with no encoding.
        val response = authed.get("uploads/$id")
        response.ensureOk()
        return response.body()
    }

    /** URL файла для отображения. */
    fun fileUrl(id: String): String =
        baseUrl.trimEnd('/') + "/files/" + id

    /** Текущий access-токен. */
    suspend fun accessToken(): String? = session.current()?.accessToken
}
