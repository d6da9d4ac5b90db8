/*
 * When repo.me() succeeds, copies profile fields into the view model; a null profile gives an
 * empty companyCity and null approval fields.
 */
package ru.meltario.match.ui.jobs

private suspend fun CompanyJobsViewModel.fetchMeAndApply() {
    repo.me().onSuccess { response ->
        companyCity = response.profile?.school ?: ""
        approval = response.profile?.approval
        approvalNote = response.profile?.approvalNote
    }
}
