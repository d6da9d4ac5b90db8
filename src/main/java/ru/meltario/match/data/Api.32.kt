package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.meltario.match.media.MediaKind

// Wraps the authorized HTTP client for the server API.
class Api(private val authed: HttpClient) {

    /** Файл отчёта для модерации в виде сырых байт. preview=true запрашивает превью. */
    suspend fun reportFile(reportId: Long, preview: Boolean): ByteArray {
        val response = authed.get("admin/reports/$reportId/file") {
            if (preview) parameter("preview", "1")
            timeout { requestTimeoutMillis = 45_000 }
        }
        // The status is checked before the body is read, so an error page is never returned as
        // file bytes or parsed as a transcript.
        response.ensureOk()
        return response.readRawBytes()
    }

    /**
     * Тело файла: content-type по содержимому (GIF/PNG/MP4/MKV/WAV), по умолчанию JPEG.
     */
    private fun HttpRequestBuilder.fileBody(file: ByteArray) {
        // The content type comes from the file bytes, not from a name or extension; any kind not
        // listed here, including unrecognised data, is sent as JPEG.
        contentType(when (MediaKind.of(file)) {
            MediaKind.GIF -> ContentType.Image.GIF
            MediaKind.PNG -> ContentType.Image.PNG
            MediaKind.MP4 -> ContentType.Video.MP4
            MediaKind.MATROSKA -> ContentType("video", "webm")
            MediaKind.WAV -> ContentType("audio", "wav")
            else -> ContentType.Image.JPEG
        })
        // Uploads get the same 120 s limit as transcription, well above the 45 s used for report
        // downloads, since whole media files go in one request body.
        timeout { requestTimeoutMillis = 120_000 }
        setBody(file)
    }

    // Транскрипт файла, запрашиваемый у сервера; запрос с пустым телом и отдельным таймаутом.
    suspend fun transcript(fileId: String): String {
        val response = authed.post("files/$fileId/transcript") {
            // The request carries an explicitly empty body; the file is named only by fileId in
            // the path.
            emptyBody()
            timeout { requestTimeoutMillis = 120_000 }
        }
        response.ensureOk()
        return response.body<TranscriptDto>().text
    }

}
