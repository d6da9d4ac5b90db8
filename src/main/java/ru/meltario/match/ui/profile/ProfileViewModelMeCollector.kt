package ru.meltario.match.ui.profile

import kotlinx.coroutines.flow.FlowCollector

// Reloads the current user on every emitted value and stores it when the request succeeds.
internal class ProfileViewModelMeCollector(private val model: ProfileViewModel) : FlowCollector<Int> {
	/**
	 * The emitted value is ignored; each emission only triggers a reload, and a failed request
	 * leaves the stored user unchanged.
	 */
	override suspend fun emit(value: Int) {
		val result = model.repo.me()
		result.onSuccess { model.me = it }
	}
}
