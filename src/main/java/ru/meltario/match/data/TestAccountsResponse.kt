package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Тестовые аккаунты сервера и общий код входа для них. */
@Serializable
data class TestAccountsResponse(
    val code: String? = null,
    val accounts: List<TestAccount> = emptyList(),
)
