/*
 * Runs a registration wizard that moves through role, profile, questionnaire and email-code steps,
 * holding each input in Compose state so the UI redraws when it changes. Choosing a role rebuilds
 * the profile form and questionnaire, and each "done" method advances the step only when
 * validation passes. A chosen avatar is kept as bytes. A video is first sent to the server, and
 * the processed image and its signature replace the original. register checks the role, form and
 * consents, then gives a lambda to CodeFlow, which supplies the email and code when it submits.
 */
package ru.meltario.match.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.meltario.match.data.AvatarOptions
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.legal.LegalRules
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.media.MediaKind
import ru.meltario.match.media.decodeAvatar
import ru.meltario.match.ui.guide.GuideState
import ru.meltario.match.ui.profile.ProfileFormState
import ru.meltario.match.ui.questionnaire.QuestionnaireKind
import ru.meltario.match.ui.questionnaire.QuestionnaireState

class RegisterViewModel(private val repo: Repository) : ViewModel() {
    var step by mutableStateOf(RegisterStep.ROLE)
        private set

    var role by mutableStateOf<String?>(null)
        private set

    var questionnaire by mutableStateOf(QuestionnaireState(QuestionnaireKind.Student))
        private set

    var form by mutableStateOf<ProfileFormState?>(null)
        private set
    /**
     * Holds a function of Strings rather than text, so the message is localised when it is shown;
     * null means the form passed.
     */
    var formError by mutableStateOf<((Strings) -> String)?>(null)
        private set
    /**
     * Bytes sent with registration; for a video this is the server-processed image, not the picked
     * file.
     */
    private var photo: ByteArray? = null

    /** Подпись обработанного видео (из [Repository.previewVideo]); для статичной картинки null. */
    private var photoSignature: String? = null
    var photoPreview by mutableStateOf<AvatarImage?>(null)
        private set
    var photoBusy by mutableStateOf(false)
        private set
    var photoError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    /** Настройки аватарки, получаемые с бэкенда. */
    var avatarOptions by mutableStateOf(AvatarOptions())
        private set

    /** Подсказки; свёрнутость карточки хранит репозиторий. */
    val guide = GuideState()
    val guideFolded = repo.guideFolded

    val flow = CodeFlow(repo, viewModelScope)
    fun foldGuide(folded: Boolean) = repo.setGuideFolded(folded)

    /** Тестовый код из [Repository.testAccounts], если бэкенд его отдаёт. */
    var testCode by mutableStateOf<String?>(null)
        private set

    init {
        // Both requests run in parallel; testCode stays null when testAccounts returns null.
        viewModelScope.launch { testCode = repo.testAccounts()?.code }
        viewModelScope.launch { avatarOptions = repo.avatarOptions() }
    }

    /** Согласия. Без них [register] ничего не делает ([consentsGiven]). */
    var termsAccepted by mutableStateOf(false)
    var dataConsent by mutableStateOf(false)
    var guardianConsent by mutableStateOf(false)

    /** Компании опрос не нужен: после профиля сразу почта. */
    val steps: List<RegisterStep>
        get() = if (role == "COMPANY")
            /**
             * back() steps through this list by index, so a company on EMAIL goes back to PROFILE
             * and skips QUESTIONNAIRE.
             */
            listOf(RegisterStep.ROLE, RegisterStep.PROFILE, RegisterStep.EMAIL) else RegisterStep.entries

    /** Смена роли пересоздаёт форму профиля и опрос. */
    fun chooseRole(value: String) {
        // Picking the same role again keeps the existing form and questionnaire, so returning to
        // the ROLE step does not lose entered data.
        if (role != value) {
            form = ProfileFormState(
                isSupervisor = value == "SUPERVISOR",
                isCompany = value == "COMPANY",
                defaultLanguages = listOf(repo.language.value.spoken),
                defaultField = repo.field.value,
            )
            questionnaire = QuestionnaireState(QuestionnaireKind.of(value))
        }
        role = value
        step = RegisterStep.PROFILE
    }

    /** Файл аватарки с устройства. Статичную картинку берём как есть; видео сначала обрабатывает сервер. */
    fun photoPicked(image: ByteArray) {
        photoError = null
        if (!MediaKind.of(image).isVideo) {
            photo = image
            // Clears any signature left from an earlier video, so it is not sent with a still
            // image.
            photoSignature = null
            viewModelScope.launch { photoPreview = decodeAvatar(image) }
            return
        }
        viewModelScope.launch {
            photoBusy = true
            // photoBusy is reset after both success and failure; on failure the previously chosen
            // photo and preview stay.
            repo.previewVideo(image)
                .onSuccess {
                    photo = it.image
                    photoSignature = it.signature
                    photoPreview = decodeAvatar(it.image)
                }
                .onFailure { photoError = it.errorMsg() }
            photoBusy = false
        }
    }

    fun profileDone() {
        val f = form
        // problem() gives a message producer or null, and only null advances the step.
        formError = f?.problem()
        if (formError == null) step = if (role == "COMPANY") RegisterStep.EMAIL else RegisterStep.QUESTIONNAIRE
    }

    fun questionnaireDone() {
        if (questionnaire.check()) step = RegisterStep.EMAIL
    }

    /**
     * Регистрация через [flow]: нужны роль, форма и согласия ([consentsGiven]).
     * Согласие представителя передаётся, только если оно нужно ([needsGuardian]).
     */
    fun register() {
        val r = role ?: return
        val f = form ?: return
        // Компании опрос не заполняют.
        val answers = if (r == "COMPANY") null else questionnaire.toRequest()
        if (consentsGiven.not()) return
        // Sent as true only when the age requires a guardian and the box is ticked; a ticked box
        // from an adult is sent as false.
        val guardian = needsGuardian && guardianConsent
        flow.submit { email, code ->
            repo.register(email, code, r, f.toUpdate(), photo, answers, photoSignature, guardian)
        }
    }

    /** Возврат к профилю: сбрасывает ввод почты в [flow]. */
    fun fixProfile() {
        // Returns CodeFlow to email entry, so a new code is needed after the profile is edited.
        flow.changeEmail()
        step = RegisterStep.PROFILE
    }

    /** Назад; false на первом шаге. */
    fun back(): Boolean {
        // После отправки кода «назад» возвращает к вводу почты.
        if (step == RegisterStep.EMAIL && flow.codeSent) {
            flow.changeEmail()
            return true
        }
        if (step == RegisterStep.ROLE) return false
        step = steps[steps.indexOf(step) - 1]
        return true
    }

    /**
     * The age is typed text, so a blank or non-numeric age passes null to LegalRules.
     */
    val needsGuardian: Boolean get() = LegalRules.needsGuardian(form?.age?.toIntOrNull())

    val consentsGiven: Boolean
        get() = termsAccepted && dataConsent && (!needsGuardian || guardianConsent)
}
