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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.ui.common.AvatarPicture

/**
 * Two-phase form driven by flow.codeSent: email entry first, then the six-digit code; canSend
 * blocks every send and submit path when false.
 */
@Composable
internal fun CodeFlowFields(
    flow: CodeFlow,
    submitLabel: String,
    onSubmit: () -> Unit,
    testCode: String? = null,
    canSend: Boolean = true,
) {
    val s = LocalStrings.current
    if (!flow.codeSent) {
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
            keyboardActions = KeyboardActions(onSend = { if (canSend) flow.requestCode() }),
            singleLine = true,
        )
        // While a captcha is pending the Get-code button is hidden; the panel's "other" button
        // calls requestCode instead.
        if (flow.captcha == null) {
            PrimaryButton(
                text = s.getCode,
                loading = flow.loading,
                enabled = canSend && flow.email.contains('@'),
                onClick = flow::requestCode,
            )
        }
    } else {
        Text(
            text = s.codeSent(flow.email.trim()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        OutlinedTextField(
            value = flow.code,
            onValueChange = {
                flow.code = it.filter(Char::isDigit).take(6)
                // Submit automatically once all six digits are entered
                if (flow.code.length == 6 && canSend) onSubmit()
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.headlineMedium.copy(
                letterSpacing = 12.sp,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { if (canSend) onSubmit() }),
            singleLine = true,
        )
        PrimaryButton(
            text = submitLabel,
            loading = flow.loading,
            enabled = canSend && flow.code.length == 6,
            onClick = onSubmit,
        )
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
            TextButton(onClick = flow::changeEmail) { Text(s.changeEmail) }
            // Resend stays disabled while the countdown runs and while a request is in flight, so
            // one tap cannot start two overlapping code requests.
            TextButton(onClick = flow::requestCode, enabled = flow.resendIn == 0 && !flow.loading) {
                Text(if (flow.resendIn > 0) s.resendIn(flow.resendIn) else s.resend)
            }
        }
        // Drawn only when a code is supplied, as a hint for test runs.
        testCode?.let { code ->
            Text(
                text = s.testCodeHint(code),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // Shown in both phases and in place of the Get-code button, so the picture challenge can
    // appear before the email step ends; the panel's own buttons then drive the flow.
    flow.captcha?.let { captcha -> CaptchaPanel(flow, captcha) }
    // The error is stored as a function of the strings bundle, so it is rendered in the current
    // language on each recomposition.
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
            // Pairs the pictures into rows of two; an odd count leaves a last row with one
            // picture, which then takes the full row weight up to the 200 dp cap.
            pictures.chunked(2).forEachIndexed { row, pair ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    pair.forEachIndexed { column, picture ->
                        val index = row * 2 + column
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
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // Cancel returns to the email step through the same changeEmail path as the link
                // in the code phase.
                TextButton(onClick = flow::changeEmail, enabled = !flow.loading) { Text(s.cancel) }
                if (flow.loading) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                }
                TextButton(onClick = flow::requestCode, enabled = !flow.loading) { Text(s.captchaOther) }
            }
        }
    }
}

@Composable
internal fun PrimaryButton(text: String, loading: Boolean, enabled: Boolean, onClick: () -> Unit) {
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
