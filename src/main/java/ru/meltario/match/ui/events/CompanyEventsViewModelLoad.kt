package ru.meltario.match.ui.events

/** Берёт город компании из профиля текущего пользователя, если запрос удался. */
internal suspend fun CompanyEventsViewModel.loadCompanyCity() {
    repo.me().onSuccess {
        // A missing profile or school becomes an empty string, not null.
        companyCity = it.profile?.school.orEmpty()
    }
}
