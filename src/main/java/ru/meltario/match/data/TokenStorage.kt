package ru.meltario.match.data

/**
 * Где лежат токены входа. Список сохранённых аккаунтов хранить не обязательно: тогда
 * [Session] держит его только в памяти.
 */
interface TokenStorage {
    /**
     * Returns null when nothing is saved, which is the signed-out state.
     */
    suspend fun read(): Tokens?

    /** null — выйти: стереть токены. */
    suspend fun write(tokens: Tokens?)

    /**
     * By default the account list is neither read nor stored. Override both methods to keep the
     * list across restarts.
     */
    suspend fun readAccounts(): String? = null

    suspend fun writeAccounts(json: String?) {}
}
