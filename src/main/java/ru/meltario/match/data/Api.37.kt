package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

// This file holds one section of the Api class: the calls that list admin reports
// and that resolve a single report. The rest of the class is in other sections.
// Members used here but declared elsewhere in the class:
//   private suspend fun ensureOk(response: HttpResponse)
class Api(private val authed: HttpClient) {

    // --- admin reports ---

    /** Lists admin reports; `all` adds `status=all` to the query. */
    suspend fun adminReports(all: Boolean = false): List<AdminReportDto> {
        val response = authed.get {
            url("admin/reports")
            // Without status=all the query has no status parameter at all, so the server's default
            // filter applies to the listing.
            if (all) parameter("status", "all")
        }
        // Checked before body() so a failed response is never decoded as a report list.
        ensureOk(response)
        return response.body()
    }

    /** Sends the chosen action for the report as a JSON body. */
    suspend fun resolveReport(id: Long, action: String) {
        val response = authed.post {
            url("admin/reports/$id/resolve")
            // The JSON content type is needed for the serializer to encode ReportResolution
            // instead of rejecting the body.
            contentType(ContentType.Application.Json)
            setBody(ReportResolution(action))
        }
        // The body is never read; a non-failing status is the only success signal.
        ensureOk(response)
    }

}
