/*
 * Runs a four-step registration flow held in a RegisterViewModel. The screen reads vm.step to pick
 * one step composable, and each step reads and writes state on that same view model. The top bar
 * shows progress from the step's position in vm.steps. Back asks the view model to go back a step
 * and calls onExit only when it cannot. On the profile step, a student form (neither supervisor
 * nor company) also gets a guide panel pinned below the scrolling content.
 */
package ru.meltario.match.ui.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.PROFILE_ERRORS
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.PlatformBackHandler
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LegalLinks
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.linkedText
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.guide.GuidePanel
import ru.meltario.match.ui.profile.AvatarPicker
import ru.meltario.match.ui.profile.ProfileFormFields
import ru.meltario.match.ui.questionnaire.QuestionnaireFooter
import ru.meltario.match.ui.questionnaire.QuestionnaireQuestions

/**
 * Registration: role, profile, questionnaire and email steps.
 */
@Composable
fun RegisterScreen(onExit: () -> Unit) {
    // Keyed per session.
    val vm: RegisterViewModel = appViewModel(sessionKey("register")) {
        RegisterViewModel(it)
    }
    val s = LocalStrings.current
    // Back goes to the previous step; when there is none, it leaves the flow.
    val back = remember(vm, onExit) { { if (!vm.back()) onExit() } }
    // The system back gesture and the toolbar arrow share this one lambda, so both go back a step
    // in the same way.
    PlatformBackHandler(onBack = back)

    Column(Modifier.fillMaxSize().imePadding()) {
        TopAppBar(
            title = { Text(s.newProfile) },
            navigationIcon = {
                IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) }
            },
            actions = { StepIndicator(vm.steps.indexOf(vm.step) + 1, vm.steps.size) },
        )
        val scroll = rememberScrollState()
        // Every step starts scrolled to the top.
        val scrollTopOnEnter = vm.step
        // The effect is keyed on the step, so it runs again only when the step changes.
        // Recompositions within one step keep the user's scroll position.
        LaunchedEffect(scrollTopOnEnter) { scroll.scrollTo(0) }
        // weight(1f) gives the scrolling column only the height left over, so the guide panel
        // below stays on screen instead of scrolling away.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(scroll)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // RegisterStep is matched exhaustively, so adding a step value requires a new branch
            // here.
            when (vm.step) {
                RegisterStep.ROLE -> RoleStep(vm)
                RegisterStep.PROFILE -> ProfileStep(vm)
                RegisterStep.QUESTIONNAIRE -> QuestionnaireStep(vm)
                RegisterStep.EMAIL -> EmailStep(vm)
            }
        }
        // The profile guide, shown to students on the profile step.
        val form = vm.form
        if (vm.step == RegisterStep.PROFILE && form != null && !form.isSupervisor && !form.isCompany) {
            // The comparison folded == true treats a null value like false, so the panel starts
            // unfolded.
            val folded by vm.guideFolded.collectAsStateWithLifecycle()
            GuidePanel(
                vm = vm.guide,
                form = form,
                hasPhoto = vm.photoPreview != null,
                folded = folded == true,
                onFold = vm::foldGuide,
            )
        }
    }
}

/**
 * Draws count bars and fills those whose 1-based index is at most step. For example, step 3 of 4
 * fills three bars and leaves one plain. A count of 0 draws nothing, because 1..0 is empty.
 */
@Composable
private fun StepIndicator(step: Int, count: Int) {
    Row(
        Modifier.padding(end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (i in 1..count) {
            Box(
                Modifier
                    .width(20.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(
                        if (i <= step) MaterialTheme.colorScheme.secondary
                        else MaterialTheme.colorScheme.surfaceVariant,
                    ),
            )
        }
    }
}

@Composable
private fun RoleStep(vm: RegisterViewModel) {
    val s = LocalStrings.current
    Text(s.whoAreYou, Modifier.asHeading(), style = MaterialTheme.typography.headlineMedium)
    Text(s.roleHint, color = MaterialTheme.colorScheme.onSurfaceVariant)
    // The role strings compared here must match the ones passed to chooseRole, or no card will
    // show as selected.
    RoleOption(AppIcons.school, s.roleStudentOption, s.studentOptionText, vm.role == "STUDENT") {
        vm.chooseRole("STUDENT")
    }
    RoleOption(AppIcons.science, s.roleSupervisor, s.supervisorOptionText, vm.role == "SUPERVISOR") {
        vm.chooseRole("SUPERVISOR")
    }
    RoleOption(AppIcons.business, s.roleCompany, s.companyOptionText, vm.role == "COMPANY") {
        vm.chooseRole("COMPANY")
    }
    // Legal links are shown before the account is created.
    Text(
        s.legalBeforeRegistration,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    LegalLinks(color = MaterialTheme.colorScheme.primary)
}

/**
 * The whole card is one click target through Surface onClick. Selection shows only as a
 * primary-coloured border instead of the outline colour.
 */
@Composable
private fun RoleOption(
    icon: ImageVector,
    title: String,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(
            2.dp,
            if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        Row(
            Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Surface(
                Modifier.size(48.dp),
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // The icon has no content description because the title text beside it already
                    // names the option.
                    Icon(
                        icon,
                        null,
                        Modifier.size(28.dp),
                        tint = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
private fun ProfileStep(vm: RegisterViewModel) {
    // Nothing is drawn until the view model has a form.
    val form = vm.form ?: return
    val s = LocalStrings.current
    Text(
        if (form.isCompany) s.tellAboutCompany else s.tellAboutYourself,
        Modifier.asHeading(),
        style = MaterialTheme.typography.headlineMedium,
    )
    Text(
        if (form.isCompany) {
            s.profileStepCompany
        } else if (form.isSupervisor) {
            s.profileStepSupervisor
        } else {
            s.profileStepStudent
        },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // The picker gets an empty profile id and no storage name or current image. The chosen photo
    // reaches it only through vm.photoPreview and comes back through vm.photoPicked.
    AvatarPicker(
        profileId = "",
        storageName = null,
        currentUrl = null,
        preview = vm.photoPreview,
        busy = vm.photoBusy,
        error = vm.photoError,
        onPick = vm::photoPicked,
        avatarOptions = vm.avatarOptions,
        animateLabel = s.makingAnimation,
    )
    ProfileFormFields(
        form = form,
        // Only students get the guide.
        guide = if (form.isSupervisor || form.isCompany) null else vm.guide,
    )
    // formError is a function of the strings, so the message is built in the current language each
    // time it is drawn.
    vm.formError?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
    PrimaryButton(s.next, false, true, vm::profileDone)
}

@Composable
private fun QuestionnaireStep(vm: RegisterViewModel) {
    val s = LocalStrings.current
    Text(s.questionnaire, Modifier.asHeading(), style = MaterialTheme.typography.headlineMedium)
    // The intro text depends on the questionnaire's kind.
    Text(vm.questionnaire.kind.intro(s), color = MaterialTheme.colorScheme.onSurfaceVariant)
    QuestionnaireQuestions(vm.questionnaire)
    // Submitting the footer calls questionnaireDone, which moves the flow on.
    QuestionnaireFooter(vm.questionnaire, s.next, false, onSubmit = vm::questionnaireDone)
}

@Composable
private fun EmailStep(vm: RegisterViewModel) {
    val s = LocalStrings.current
    Text(s.bindEmail, Modifier.asHeading(), style = MaterialTheme.typography.headlineMedium)
    Text(s.emailStepText, color = MaterialTheme.colorScheme.onSurfaceVariant)
    // Each checkbox writes straight back into its view model property. The submit button below
    // stays disabled until vm.consentsGiven allows it.
    ConsentCheck(
        vm.termsAccepted,
        linkedText(s.acceptTermsCheck, "https://app.example/terms", "https://app.example/privacy"),
    ) {
        vm.termsAccepted = it
    }
    // Separate consent for personal data.
    ConsentCheck(vm.dataConsent, linkedText(s.dataConsentCheck, "https://app.example/consent")) {
        vm.dataConsent = it
    }
    // A third consent, from a guardian, is asked for only when the view model says one is needed.
    if (vm.needsGuardian) {
        ConsentCheck(vm.guardianConsent, AnnotatedString(s.guardianConsentCheck)) {
            vm.guardianConsent = it
        }
    }
    // Sending and checking the code is left to CodeFlowFields through vm.flow. Its final submit
    // calls vm.register.
    CodeFlowFields(
        flow = vm.flow,
        submitText = s.createProfile,
        onSubmit = vm::register,
        testCode = vm.testCode,
        enabled = vm.consentsGiven,
    )
    // Errors about the profile data offer a way back to fix the profile.
    if (vm.flow.errorCode in PROFILE_ERRORS) {
        OutlinedButton(
            onClick = vm::fixProfile,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
        ) { Text(s.fixProfile) }
    }
}

/**
 * The row, not the Checkbox, is toggleable. Tapping the text or the box flips the value once, and
 * accessibility services see a single checkbox.
 */
@Composable
private fun ConsentCheck(checked: Boolean, text: AnnotatedString, onChange: (Boolean) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onChange)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null change handler makes the Checkbox display-only. Giving it a handler would add a
        // second click target that also toggles the value.
        Checkbox(checked, null)
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
