package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Paths are relative, so their final address depends on how the authed client is configured.
 */
class Api(private val authed: HttpClient) {
    // Each call sends the offer as JSON, checks the response status, then reads the returned offer.
    suspend fun createOffer(body: OfferUpdate): OfferDto =
        authed.post("offers") { contentType(ContentType.Application.Json); setBody(body) }.also { ensureOk(it) }.body()

    /**
     * Same order as createOffer: the response is decoded as an offer only after ensureOk returns;
     * the id goes into the path as given.
     */
    suspend fun updateOffer(id: String, body: OfferUpdate): OfferDto =
        authed.put("offers/$id") { contentType(ContentType.Application.Json); setBody(body) }.also { ensureOk(it) }.body()
}
