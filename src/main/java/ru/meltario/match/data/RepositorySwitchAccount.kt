/*
 * Renews a saved account's tokens, then switches to it: the current account is saved and left, the
 * chosen one leaves the saved list, and realtime restarts.
 */
package ru.meltario.match.data

suspend fun Repository.renewAndSwitch(account: SavedAccount) {
    val others = _accounts.value.filterNot { it.userId == account.userId }
    val fresh = try {
        api.renew(account.refreshToken)
    } catch (error: AppError) {
        // A 401 drops this account from the saved list before the error is rethrown; other errors
        // change nothing.
        if (error.status == 401) keepAccounts(others)
        throw error
    }
    val renewed = account.copy(accessToken = fresh.accessToken, refreshToken = fresh.refreshToken)
    keepAccounts(_accounts.value.map { if (it.userId == account.userId) renewed else it })

    // Сохраняем текущий аккаунт перед выходом из него.
    if (session.current() != null) {
        rememberCurrent()
        leaveCurrent()
    }

    // Убираем выбираемый аккаунт из списка сохранённых.
    keepAccounts(_accounts.value.filterNot { it.userId == account.userId })
    forgetSessionData()
    setRole(account.role)
    session.replace(renewed.tokens)
    api.forgetCachedTokens()
    restartRealtime()
}
