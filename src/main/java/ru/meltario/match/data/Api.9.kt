package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

class Api(baseUrl: String) {

    private val authed = HttpClient(CIO) {
        install(ContentNegotiation) { json(json) }
        defaultRequest {
            // Relative paths such as "me/questionnaire" are resolved against baseUrl.
            url(baseUrl)
        }
    }

    // Sends the questionnaire answers as JSON and decodes the returned portrait.
    suspend fun submitQuestionnaire(answers: QuestionnaireAnswers): PortraitDto = authed
        .put("me/questionnaire") {
            // Without this header ContentNegotiation would not serialize answers as JSON.
            contentType(ContentType.Application.Json)
            setBody(answers)
        }
        .also { ensureOk(it) }.body()

    /**
     * Sends the same PUT to the same path as submitQuestionnaire; only the type the response body
     * is decoded into differs, so the server's reply must match StudentPortraitDto.
     */
    suspend fun submitStudentQuestionnaire(answers: QuestionnaireAnswers): StudentPortraitDto = authed
        .put("me/questionnaire") {
            contentType(ContentType.Application.Json)
            setBody(answers)
        }
        .also { ensureOk(it) }.body()

}
