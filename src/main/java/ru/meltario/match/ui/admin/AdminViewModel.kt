package ru.meltario.match.ui.admin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.meltario.match.data.AdminOverview
import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.BugReportDto
import ru.meltario.match.data.Repository
import ru.meltario.match.data.StaffAccountDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/**
 * Единый контекст админ-панели. Хранит текущий раздел и его данные и загружает
 * только выбранный раздел. Действия шлют запрос и по итогу освежают дашборд.
 * Загрузка списков идёт отменяемым Job'ом: новая загрузка гасит прежнюю.
 */
internal class AdminViewModel(private val repo: Repository) : ViewModel() {

    var section by mutableStateOf(AdminSection.COMPANIES)
        private set
    var overview by mutableStateOf(AdminOverview())
        private set

    // Модерация.
    var pendingOnly by mutableStateOf(true)
        private set
    var companies by mutableStateOf<List<AdminUserDto>?>(null)
        private set
    var openOnly by mutableStateOf(true)
        private set
    var reports by mutableStateOf<List<AdminReportDto>?>(null)
        private set

    // Управление пользователями.
    var query by mutableStateOf("")
        private set
    var roleFilter by mutableStateOf<String?>(null)
        private set
    var users by mutableStateOf<List<AdminUserDto>?>(null)
        private set

    // Персонал.
    var staff by mutableStateOf<List<StaffAccountDto>?>(null)
        private set

    /**
     * Messages are stored as functions of Strings, so they are resolved in the language active
     * when they are shown.
     */
    var loadError by mutableStateOf<((Strings) -> String)?>(null)
        private set
    /** Id записи, по которой идёт действие. */
    var working by mutableStateOf<String?>(null)
        private set

    /** Пользователь, чья карточка раскрыта в диалоге. */
    var selected by mutableStateOf<AdminUserDto?>(null)
        private set
    /** Ошибка действия, выполняемого из диалога. */
    var dialogError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    /** Id текущего пользователя. */
    var myId: String? by mutableStateOf(null)
        private set

    /** Можно ли работать с отчётами об ошибках. */
    var bugsSupported by mutableStateOf(false)
        private set

    /** Отчёты об ошибках. По умолчанию лишь ещё не закрытые. */
    var newBugsOnly by mutableStateOf(true)
        private set
    var bugReports by mutableStateOf<List<BugReportDto>?>(null)
        private set

    /** Отменяемая загрузка раздела. Каждый новый запрос гасит прежний. */
    private var loading: Job? = null

    init {
        viewModelScope.launch {
            // If me fails, myId stays null.
            repo.me().onSuccess { myId = it.userId }
        }
        // Bug reports stay unavailable until canReportBugs answers true.
        viewModelScope.launch { bugsSupported = repo.canReportBugs() }
    }

    /** Перейти в раздел и загрузить его. */
    fun open(section: AdminSection) {
        // Reopening the current section is ignored and does not reload it. Use refresh to force a
        // reload.
        if (this.section == section) return
        this.section = section
        loadError = null
        load()
    }

    fun refresh() {
        // The overview and the section list load in parallel. Only the list is cancellable.
        loadOverview()
        load()
    }

    /** Освежить дашборд параллельно со списком раздела. */
    private fun loadOverview() = viewModelScope.launch {
        // On failure the previous overview is kept.
        repo.adminOverview().onSuccess { overview = it }
    }

    /** (Пере)загрузить список текущего раздела. Прежняя загрузка отменяется. */
    private fun load(delayMs: Long = 0) {
        // Cancelling the previous job means a slow answer for an old filter, query or section can
        // never overwrite the list of the current one. The last call wins.
        loading?.cancel()
        loading = viewModelScope.launch {
            // While the delay runs, another call to load cancels this job, so a burst of
            // keystrokes sends one request 350 ms after the last key.
            delay(delayMs)  // дебаунс для ввода в строку поиска (0 = без задержки)
            // The section is read only after the delay. If the user switches sections during the
            // debounce, the list for the new section is loaded.
            when (section) {
                AdminSection.COMPANIES -> repo.adminCompanies(pendingOnly)
                    .onSuccess { companies = it; loadError = null }
                    .onFailure { companies = null; loadError = errorMsg(it) }
                AdminSection.REPORTS -> repo.adminReports(!openOnly)
                    .onSuccess { reports = it; loadError = null }
                    .onFailure { reports = null; loadError = errorMsg(it) }
                AdminSection.USERS -> repo.adminUsers(query, roleFilter)
                    .onSuccess { users = it; loadError = null }
                    .onFailure { users = null; loadError = errorMsg(it) }
                AdminSection.STAFF -> repo.adminStaff()
                    .onSuccess { staff = it; loadError = null }
                    .onFailure { staff = null; loadError = errorMsg(it) }
                // With newBugsOnly the admin endpoint is used. Otherwise every report is fetched,
                // closed ones included.
                AdminSection.BUGS -> (if (newBugsOnly) repo.adminBugReports()
                else repo.allBugReports())
                    .onSuccess { bugReports = it; loadError = null }
                    .onFailure { bugReports = null; loadError = errorMsg(it) }
            }
        }
    }

    fun showPending(pending: Boolean) {
        if (pendingOnly == pending) return
        pendingOnly = pending
        // The old list is cleared so the screen shows loading rather than rows that belong to the
        // other filter while the request runs.
        companies = null
        load()
    }

    fun showOpen(open: Boolean) {
        if (openOnly == open) return
        openOnly = open
        reports = null
        load()
    }

    /** Показать лишь новые отчёты или все (в т.ч. закрытые). */
    fun showNewBugs(newOnly: Boolean) {
        if (newBugsOnly == newOnly) return
        newBugsOnly = newOnly
        bugReports = null
        load()
    }

    /** Закрыть отчёт об ошибке или открыть его снова. */
    fun resolveBug(report: BugReportDto, done: Boolean) = act("bug-${report.id}") {
        // The flag passed is the opposite of done, so done = true sends false.
        repo.resolveBugReport(report.id, !done)
            .onSuccess { load() }  // место в списке зависит от нового статуса
    }

    /** Поиск с задержкой, чтобы ввод не порождал запрос на каждый символ. */
    fun search(text: String) {
        // The query is capped at 100 characters before it is stored, so the field and the request
        // always hold the same trimmed text.
        query = text.take(100)
        load(delayMs = 350)
    }

    fun filterRole(role: String?) {
        if (roleFilter == role) return
        roleFilter = role
        users = null
        load()
    }

    /** Открыть карточку пользователя. Она показывается сразу по данным из списка,
     *  а затем подменяется свежими данными с сервера. */
    fun select(user: AdminUserDto?) {
        selected = user
        // The card first shows the list row. The fresh copy is applied only if the same user is
        // still selected when the answer arrives.
        if (user != null) viewModelScope.launch {
            repo.adminUser(user.userId).onSuccess { fresh ->
                // Пока шёл запрос, карточку могли закрыть
                // или открыть другого пользователя.
                if (selected?.userId == fresh.userId) selected = fresh
            }
        }
    }

    fun approve(company: AdminUserDto) = act(company.userId) {
        repo.approveCompany(company.userId).onSuccess { updated ->
            replace(updated)
            repo.showNotice { s -> s.companyApprovedNotice(updated.name) }
        }
    }

    fun reject(company: AdminUserDto, note: String) = act(company.userId) {
        repo.rejectCompany(company.userId, note.trim()).onSuccess { updated ->
            replace(updated)
            repo.showNotice { s -> s.companyRejectedNotice(updated.name) }
        }
    }

    fun resolve(report: AdminReportDto, action: String) = act("report-${report.id}") {
        repo.resolveReport(report.id, action).onSuccess {
            val name = report.target.name
            if (action == "block") repo.showNotice { s -> s.accountBlockedNotice(name) }
            else repo.showNotice { it.reportDismissedNotice }
            // A resolved complaint leaves the default list of open complaints, so the list is
            // reloaded rather than patched locally.
            load() // по умолчанию список показывает лишь открытые жалобы.
        }
    }

    fun setBlocked(user: AdminUserDto, blocked: Boolean) = act(user.userId) {
        repo.setBlocked(user.userId, blocked).onSuccess { updated ->
            replace(updated)
            val name = updated.name
            if (blocked) repo.showNotice { s -> s.accountBlockedNotice(name) }
            else repo.showNotice { s -> s.accountUnblockedNotice(name) }
        }
    }

    /**
     * Назначить модератора и добавить его в список персонала без полной перезагрузки.
     * done вызывается по успеху, например чтобы закрыть диалог.
     */
    fun appoint(login: String, displayName: String, password: String, done: () -> Unit) = act("new-moderator", inDialog = true) {
        repo.createModerator(login, displayName, password).onSuccess { account ->
            staff = (staff ?: emptyList()) + account
            done()
            repo.showNotice { s -> s.moderatorAppointedNotice(account.displayName) }
        }
    }

    /** Задать пароль сотруднику. done вызывается по успеху. */
    fun setPassword(account: StaffAccountDto, password: String, done: () -> Unit) =
        act(account.userId, inDialog = true) {
            repo.setStaffPassword(account.userId, password).onSuccess {
                staff = staff?.map { if (it.userId == account.userId) it.copy(passwordChanged = false) else it }
                done()
                repo.showNotice { s -> s.staffPasswordSetNotice(account.displayName) }
            }
        }

    /** Лишить модератора власти. */
    fun dismiss(account: StaffAccountDto) = act(account.userId) {
        repo.dismissModerator(account.userId).onSuccess {
            // If staff is null, nothing changes here. The removal shows only after the next load.
            staff = staff?.filterNot { it.userId == account.userId }
            repo.showNotice { s -> s.moderatorDismissedNotice(account.displayName) }
        }
    }

    fun clearDialogError() { dialogError = null }

    /** Общий прогон действия: занятость, запрос, сообщение об ошибке
     *  (в диалоге или уведомлением) и обновление дашборда. */
    private fun act(id: String, inDialog: Boolean = false, block: suspend () -> Result<*>) {
        // Only one action runs at a time. A second call made while one is busy is dropped without
        // a message, so buttons for other records do nothing until the first action finishes.
        if (working != null) return // одно действие за раз
        // A stale dialog error is cleared before a new attempt starts.
        dialogError = null
        viewModelScope.launch {
            working = id
            block().onFailure { e ->
                if (inDialog) dialogError = errorMsg(e) else repo.showNotice(errorMsg(e))
            }
            // working is cleared on success and on failure, because onFailure does not throw. The
            // dashboard counters are refreshed after every action, whatever the outcome.
            working = null
            loadOverview()
        }
    }

    /** Заменить запись во всех загруженных списках и в раскрытой карточке. */
    private fun replace(user: AdminUserDto) {
        // Lists that are not loaded stay null. Only records with the same userId are swapped, and
        // the order is kept.
        companies = companies?.map { if (it.userId == user.userId) user else it }
        users = users?.map { if (it.userId == user.userId) user else it }
        if (selected?.userId == user.userId) selected = user
    }
}
