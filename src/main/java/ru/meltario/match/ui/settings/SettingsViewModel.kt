package ru.meltario.match.ui.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository

/** Настройки: данные профиля, право на отчёт об ошибке и выход. */
class SettingsViewModel(private val repo: Repository) : ViewModel() {

  var email by mutableStateOf<String?>(null)
    private set
  var isSupervisor by mutableStateOf(false)
    private set

  /** Роль профиля — STUDENT. */
  var isStudent by mutableStateOf(false)
    private set

  /** Роль профиля — COMPANY. */
  var isCompany by mutableStateOf(false)
    private set

  /** Разрешение на отправку отчёта об ошибке, берётся из репозитория. */
  var canReportBugs by mutableStateOf(false)
    private set

  init {
    // Runs as a separate coroutine from the profile load, so either value may arrive first.
    viewModelScope.launch { canReportBugs = repo.canReportBugs() }
    viewModelScope.launch {
      // On failure all profile fields keep their defaults: null email and every role flag false.
      repo.me().onSuccess {
        email = it.email
        isSupervisor = it.isSupervisor
        // Roles are compared as exact strings; any other role leaves both flags false.
        isStudent = it.role == "STUDENT"
        isCompany = it.role == "COMPANY"
      }
    }
  }

  /**
   * Launched in viewModelScope, so logout is cancelled if the view model is cleared first.
   */
  fun logout() = viewModelScope.launch { repo.logout() }
}
