package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Relative URLs like "offers" depend on the authed client supplying the base address and
 * credentials.
 */
class Api(
    private val authed: HttpClient,
) {
    // ---- Bug reports ----
    suspend fun bugReport(body: BugReportRequest) {
        // The response is checked by ensureOk and no body is read, so a non-success status is the
        // only failure signal reported.
        ensureOk(authed.post {
            url("bug-reports")
            contentType(ContentType.Application.Json)
            setBody(body)
        })
    }

    // ---- Offers ----
    suspend fun offers(): List<OfferDto> {
        val response = authed.get { url("offers") }
        // Status is checked before body(), so an error reply is not deserialized as a list of
        // offers.
        ensureOk(response)
        return response.body()
    }

    suspend fun myOffers(): List<OfferDto> {
        val response = authed.get { url("offers/mine") }
        ensureOk(response)
        return response.body()
    }

}
