/*
 * Serializable holder for one text note, which decoded input may omit.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class RejectCompanyRequest(val note: String = "")
