package ru.meltario.match.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.CaptchaAnswer
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.media.decodeAvatar

// Общая логика экрана кода: отправка, CAPTCHA, таймер повтора и подтверждение.
class CodeFlow(private val repo: Repository, private val scope: CoroutineScope) {
    var email by mutableStateOf("")
    var code by mutableStateOf("")
    var codeSent by mutableStateOf(false)
        private set
    var loading by mutableStateOf(false)
        private set
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var errorCode by mutableStateOf<String?>(null)
        private set
    var resendIn by mutableIntStateOf(0)
        private set

    private var timer: Job? = null

    // Активная CAPTCHA: сетка декодированных картинок.
    var captcha by mutableStateOf<List<AvatarImage>?>(null)
        private set
    private var captchaToken: String? = null
    var captchaMissed by mutableStateOf(false)
        private set

    fun requestCode() {
        // The flag is set inside the coroutine, so two calls in the same frame can both pass this
        // check.
        if (loading) return
        scope.launch {
            loading = true
            showError(null)
            if (repo.needsCaptcha()) newCaptcha() else send(null)
            loading = false
        }
    }

    fun answerCaptcha(choice: Int) {
        // Without a token from a shown grid there is nothing to answer, so the click is ignored.
        val token = captchaToken ?: return
        if (loading) return
        scope.launch {
            loading = true
            showError(null)
            send(CaptchaAnswer(token, choice))
            loading = false
        }
    }

    fun reloadCaptcha() {
        if (loading) return
        scope.launch {
            loading = true
            newCaptcha()
            loading = false
        }
    }

    fun cancelCaptcha() {
        captcha = null
        captchaToken = null
        captchaMissed = false
    }

    // Загружает свежую CAPTCHA и показывает сетку.
    private suspend fun newCaptcha() {
        // A failed fetch shows its error and leaves any previous grid and token in place.
        repo.captcha().onSuccess { c ->
            val withAuthors = c.images.map { decodeAvatar(Base64.decode(it)) }
            // decodeAvatar returns null for an image it cannot read; a partial grid would shift
            // the indices sent as the answer, so one bad image rejects the whole set.
            if (withAuthors.any { it == null }) {
                // Хоть одна картинка не декодировалась — сетку не показываем.
                showError(AppError("captcha_unreadable"))
                return@onSuccess
            }
            captchaToken = c.token
            captcha = withAuthors.filterNotNull()
        }.onFailure { showError(it) }
    }

    // Отправляет код с ответом CAPTCHA (или без него): сетка закрывается и
    // таймер повтора запускается только по факту отправки кода.
    private suspend fun send(answer: CaptchaAnswer?) {
        repo.requestCode(email, answer)
            .onSuccess {
                cancelCaptcha()
                codeSent = true
                code = ""
                startTimer()
            }
            .onFailure { e ->
                when ((e as? AppError)?.code) {
                    "code_recently_sent" -> { cancelCaptcha(); codeSent = true }
                    "captcha_required", "captcha_expired" -> newCaptcha()
                    "captcha_wrong" -> { captchaMissed = true; newCaptcha() }
                    else -> showError(e)
                }
            }
    }

    fun changeEmail() {
        cancelCaptcha()
        codeSent = false
        code = ""
        showError(null)
    }

    fun submit(action: suspend (email: String, code: String) -> Result<Unit>) {
        // Only a full six-digit code is submitted.
        if (loading || code.length != 6) return
        scope.launch {
            loading = true
            showError(null)
            action(email.trim(), code).onFailure { e ->
                showError(e)
                // Only a rejected code is cleared; on other errors the user can retry with the
                // same digits.
                if ((e as? AppError)?.code == "invalid_code") code = ""
            }
            loading = false
        }
    }

    fun clearError() { showError(null) }

    private fun showError(e: Throwable?) {
        // The message is kept as a function of Strings so it follows the current language.
        error = e?.let { errorMsg(it) }
        errorCode = (e as? AppError)?.code
    }

    private fun startTimer() {
        // Cancelling first keeps a single countdown; two running loops would each subtract a
        // second per tick.
        timer?.cancel()
        timer = scope.launch {
            resendIn = 60
            // 60 ticks of one second each, so resending unlocks after about one minute.
            while (resendIn > 0) { delay(1000); resendIn -= 1 }
        }
    }
}
