package ru.meltario.match.ui.discover

/** If the backend supports profile fields, reads whether the own profile has none and its first field. */
internal suspend fun DiscoverViewModel.loadMyProfileFields() {
    // Without the capability, fieldsMissing and myField keep their previous values.
    if (!repo.has("profile-fields")) return
    repo.me().onSuccess {
        // A missing profile or field list counts as not missing.
        fieldsMissing = it.profile?.fields?.isEmpty() ?: false
        myField = it.profile?.fields?.firstOrNull()
    }
}
