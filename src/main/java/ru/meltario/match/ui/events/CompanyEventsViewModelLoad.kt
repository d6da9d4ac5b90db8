package ru.meltario.match.ui.events

import ru.meltario.match.data.Repository

/** Берёт город компании из профиля текущего пользователя, если запрос удался. */
internal suspend fun loadCompanyContext(repo: Repository, onCity: (String) -> Unit) {
    repo.me().onSuccess {
        // A missing profile or school becomes an empty string, not null.
        onCity(it.profile?.school.orEmpty())
    }
}
