/*
 * Drives an email-then-code sign-in form. CodeFlow holds Compose-observable state and launches
 * coroutines on the given scope that call Repository, while CodeFlowFields, CaptchaPanel and
 * PrimaryButton read that state and send taps back into it. A code request first asks whether a
 * picture CAPTCHA is needed; if so, a decoded grid is shown, and tapping a picture resends the
 * request with that choice. A successful send switches the form to the six-digit code phase and
 * starts a 60-second resend countdown. The code is submitted through a suspend action the caller
 * supplies, and errors from every step land in one shared error slot shown under the form.
 */
package ru.meltario.match.ui.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.CaptchaAnswer
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.media.decodeAvatar
import ru.meltario.match.ui.common.AvatarPicture

// Общая логика экрана кода: отправка, CAPTCHA, таймер повтора и подтверждение.
class CodeFlow(private val repo: Repository, private val scope: CoroutineScope) {
    /**
     * The email is passed to repo.requestCode exactly as typed. It is trimmed only for the
     * code-sent text and for the submit action.
     */
    var email by mutableStateOf("")
    var code by mutableStateOf("")
    /**
     * Selects the form phase in CodeFlowFields. It is set on a successful send or on
     * code_recently_sent, and only changeEmail clears it.
     */
    var codeSent by mutableStateOf(false)
        private set
    var loading by mutableStateOf(false)
        private set
    /**
     * The error is stored as a function of Strings so the message is rendered in the current
     * locale when it is displayed. errorCode keeps the raw AppError code next to it and can be
     * read from outside.
     */
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var errorCode by mutableStateOf<String?>(null)
        private set
    /**
     * Seconds left before a resend is allowed. startTimer counts it from 60 down to 0, and it
     * gates the resend button.
     */
    var resendIn by mutableIntStateOf(0)
        private set

    /**
     * Only one countdown runs at a time because startTimer cancels the previous job before
     * launching a new one.
     */
    private var timer: Job? = null

    // Активная CAPTCHA: сетка декодированных картинок.
    var captcha by mutableStateOf<List<AvatarImage>?>(null)
        private set
    /**
     * Token for the CAPTCHA on screen. answerCaptcha does nothing while it is null, and
     * cancelCaptcha clears it together with the grid.
     */
    private var captchaToken: String? = null
    /**
     * Set after a captcha_wrong answer so the panel shows a miss hint above the next grid. Only
     * cancelCaptcha resets it.
     */
    var captchaMissed by mutableStateOf(false)
        private set

    /**
     * If the repository says a CAPTCHA is needed, only a grid is loaded here and the code is sent
     * later from answerCaptcha. Otherwise the code is sent at once with no answer. The loading
     * guard drops taps while a flow coroutine is running.
     */
    fun requestCode() {
        if (loading) return
        scope.launch {
            loading = true
            showError(null)
            if (repo.needsCaptcha()) newCaptcha() else send(null)
            loading = false
        }
    }

    /**
     * choice is the zero-based index of the tapped picture in row-major order, e.g. 3 is the right
     * picture of the second row. It is sent paired with the current token.
     */
    fun answerCaptcha(choice: Int) {
        val token = captchaToken ?: return
        if (loading) return
        scope.launch {
            loading = true
            showError(null)
            send(CaptchaAnswer(token, choice))
            loading = false
        }
    }

    /**
     * Replaces the grid without clearing the current error or captchaMissed.
     */
    fun reloadCaptcha() {
        if (loading) return
        scope.launch {
            loading = true
            newCaptcha()
            loading = false
        }
    }

    /**
     * Clears the captcha fields together so the panel disappears and the Get-code button shows
     * again. send also calls it after a successful or code_recently_sent response.
     */
    fun cancelCaptcha() {
        captcha = null
        captchaToken = null
        captchaMissed = false
    }

    // Загружает свежую CAPTCHA и показывает сетку.
    private suspend fun newCaptcha() {
        // On success each image is Base64-decoded and passed to decodeAvatar. On failure the error
        // is shown and any earlier grid and token stay as they were.
        repo.captcha().onSuccess { c ->
            val withAuthors = c.images.map { decodeAvatar(Base64.decode(it)) }
            if (withAuthors.any { it == null }) {
                // Хоть одна картинка не декодировалась — сетку не показываем.
                showError(AppError("captcha_unreadable"))
                return@onSuccess
            }
            captchaToken = c.token
            // The null check above means filterNotNull drops nothing, so list positions still
            // match the server's order and the indices sent by answerCaptcha line up.
            captcha = withAuthors.filterNotNull()
        }.onFailure { showError(it) }
    }

    // Отправляет код с ответом CAPTCHA (или без него): сетка закрывается и
    // таймер повтора запускается только по факту отправки кода.
    private suspend fun send(answer: CaptchaAnswer?) {
        // On failure the AppError code chooses the recovery. code_recently_sent moves to the code
        // phase without restarting the timer. captcha_required and captcha_expired fetch a new
        // grid. captcha_wrong sets the miss flag and fetches a new grid. Any other error,
        // including a non-AppError, is shown.
        repo.requestCode(email, answer)
            .onSuccess {
                cancelCaptcha()
                // The code is cleared so a resend starts with an empty code field.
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

    /**
     * Returns to the email phase. The running countdown is not cancelled, so resendIn keeps
     * ticking.
     */
    fun changeEmail() {
        cancelCaptcha()
        codeSent = false
        code = ""
        showError(null)
    }

    /**
     * Only a six-character code is submitted, and the action receives the trimmed email. On
     * invalid_code the code is cleared so the user can retype it. Other failures keep it.
     */
    fun submit(action: suspend (email: String, code: String) -> Result<Unit>) {
        if (loading || code.length != 6) return
        scope.launch {
            loading = true
            showError(null)
            action(email.trim(), code).onFailure { e ->
                showError(e)
                if ((e as? AppError)?.code == "invalid_code") code = ""
            }
            loading = false
        }
    }

    fun clearError() { showError(null) }

    /**
     * Passing null clears both fields. A non-AppError still produces a message through errorMsg
     * but sets errorCode to null.
     */
    private fun showError(e: Throwable?) {
        error = e?.let { errorMsg(it) }
        errorCode = (e as? AppError)?.code
    }

    /**
     * Ticks once a second: 60 becomes 59 after the first delay and reaches 0 after about 60
     * seconds, which re-enables the resend button.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = scope.launch {
            resendIn = 60
            while (resendIn > 0) { delay(1000); resendIn -= 1 }
        }
    }
}

/**
 * Two-phase form driven by flow.codeSent: email entry first, then the six-digit code; enabled
 * blocks every send and submit path when false.
 */
@Composable
internal fun CodeFlowFields(
    flow: CodeFlow,
    submitText: String,
    onSubmit: () -> Unit,
    testCode: String? = null,
    enabled: Boolean = true,
) {
    // s supplies the localized labels, and the same instance is passed to flow.error at the end to
    // render the message.
    val s = LocalStrings.current
    if (!flow.codeSent) {
        // Input is capped at 254 characters. The keyboard Send action calls requestCode whenever
        // enabled is true, without the '@' check the button applies.
        OutlinedTextField(
            value = flow.email,
            onValueChange = { flow.email = it.take(254) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(s.emailAddress) },
            placeholder = { Text("name@example.com") },
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Send,
            ),
            keyboardActions = KeyboardActions(onSend = { if (enabled) flow.requestCode() }),
            singleLine = true,
        )
        // While a captcha is pending the Get-code button is hidden; the panel's "other" button
        // loads another picture set instead.
        if (flow.captcha == null) {
            // Enabled only when the email contains '@'. PrimaryButton also disables itself while
            // loading.
            PrimaryButton(
                text = s.getCode,
                loading = flow.loading,
                enabled = enabled && flow.email.contains('@'),
                onClick = flow::requestCode,
            )
        }
    } else {
        Text(
            text = s.codeSent(flow.email.trim()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Input is filtered to digits and cut to six, so pasting "a12 345 67" gives "123456".
        // Auto-submit then fires in the same change.
        OutlinedTextField(
            value = flow.code,
            onValueChange = {
                flow.code = it.filter(Char::isDigit).take(6)
                // Submit automatically once all six digits are entered
                if (flow.code.length == 6 && enabled) onSubmit()
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.headlineMedium.copy(
                letterSpacing = 12.sp,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { if (enabled) onSubmit() }),
            singleLine = true,
        )
        // Manual submit with the same onSubmit, enabled only when six digits are entered.
        PrimaryButton(
            text = submitText,
            loading = flow.loading,
            enabled = enabled && flow.code.length == 6,
            onClick = onSubmit,
        )
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
            TextButton(onClick = flow::changeEmail) { Text(s.changeEmail) }
            // Resend is allowed only when the countdown has reached 0 and nothing is loading.
            // While the countdown runs, the button shows the seconds left.
            TextButton(onClick = flow::requestCode, enabled = flow.resendIn == 0 && !flow.loading) {
                Text(if (flow.resendIn > 0) s.resendIn(flow.resendIn) else s.resend)
            }
        }
        // When testCode is given, it is shown as a hint under the code controls.
        testCode?.let { code ->
            Text(
                text = s.testCodeHint(code),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // The panel is drawn after either phase, so a CAPTCHA raised by a resend also appears under
    // the code field.
    flow.captcha?.let { captcha -> CaptchaPanel(flow, captcha) }
    // The stored lambda is called with the current Strings, so the message follows the active
    // locale.
    flow.error?.let { reason ->
        Text(reason(s), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun CaptchaPanel(flow: CodeFlow, pictures: List<AvatarImage>) {
    val s = LocalStrings.current
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(s.captchaTitle, style = MaterialTheme.typography.titleLarge)
            Text(s.captchaQuestion, style = MaterialTheme.typography.titleMedium)
            if (flow.captchaMissed) {
                Text(
                    text = s.captchaMissed,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Pictures are laid out two per row, and row * 2 + column recovers the list position.
            // For example, row 1, column 0 is index 2, which answerCaptcha sends as the choice.
            // With an odd count the last row holds one picture.
            pictures.chunked(2).forEachIndexed { row, pair ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    pair.forEachIndexed { column, picture ->
                        val index = row * 2 + column
                        // The accessibility label is one-based (index + 1), while the answer sent
                        // stays zero-based. Taps are disabled while loading.
                        AvatarPicture(
                            picture,
                            false,
                            contentDescription = s.captchaPicture(index + 1),
                            modifier = Modifier
                                .weight(1f)
                                .widthIn(max = 200.dp)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .clickable(
                                    enabled = !flow.loading,
                                    onClickLabel = s.captchaPick,
                                    role = Role.Button,
                                    onClick = { flow.answerCaptcha(index) },
                                ),
                        )
                    }
                }
            }
            // Cancel and the reload button are both disabled while loading, and the spinner
            // between them shows that state.
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // Cancel closes the picture challenge and stays on the current step.
                TextButton(onClick = flow::cancelCaptcha, enabled = !flow.loading) { Text(s.cancel) }
                if (flow.loading) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                }
                TextButton(onClick = flow::reloadCaptcha, enabled = !flow.loading) { Text(s.captchaOther) }
            }
        }
    }
}

@Composable
internal fun PrimaryButton(text: String, loading: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // While loading, the button is disabled and shows a spinner instead of its text, so a second
    // tap cannot start another request.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(54.dp),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(16.dp),
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
        } else {
            Text(text)
        }
    }
}
