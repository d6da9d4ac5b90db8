/*
 * Builds the user's own profile screen and the profile form that other screens reuse.
 * ProfileScreen waits until its view model has both the account and the form, then stacks panels
 * for the avatar and gallery, the questionnaire, achievements, the editable form with save, and
 * log-out and deletion; students also get a guide panel. AvatarPicker passes each chosen file
 * through PickAvatarBytes, which feeds bytes to onPick and keeps its own processing and error
 * state. ProfileFormFields first copies server feature flags into the form state, then shows
 * either the company form or the person form. Every input writes straight back into the mutable
 * form state objects.
 */
package ru.meltario.match.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlinx.coroutines.launch
import ru.meltario.match.data.AvatarOptions
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.profile.ProfileExtras
import ru.meltario.match.profile.ProfileRules
import ru.meltario.match.ui.auth.PrimaryButton
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.Avatar
import ru.meltario.match.ui.common.AvatarPicture
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.Panel
import ru.meltario.match.ui.common.RoleBadge
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.guide.GuidePanel
import ru.meltario.match.ui.guide.GuideState
import ru.meltario.match.ui.guide.GuideTopic
import ru.meltario.match.ui.theme.screenBackground

/**
 * Own profile: avatar, gallery, the form, questionnaire result, achievements, log out and account
 * deletion where the server offers it.
 */
@Composable
fun ProfileScreen(
    onOpenQuestionnaire: () -> Unit,
    onOpenAchievements: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    val vm = appViewModel(sessionKey("profile")) { ProfileViewModel(it) }
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    // Copying into locals lets the null check below narrow both values to non-null for the rest of
    // the function.
    val me = vm.me
    val form = vm.form
    // Nothing below is composed until both values exist. A load error shows a retry screen, and
    // without one a spinner is shown.
    if (me == null || form == null) {
        vm.loadError?.let {
            EmptyState(AppIcons.cloudOff, s.profileLoadFailed, it(s), actionText = s.retry, onAction = { vm.load() })
        } ?: LoadingBox()
        return
    }
    val profile = me.profile
    // Controls the confirmation dialog at the end; the delete button only sets it and never
    // deletes directly.
    var confirmDelete by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().screenBackground().statusBarsPadding().imePadding()) {
        // The content column is capped at 720 dp and centred, and it scrolls on its own while the
        // guide panel below keeps its place.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            Column(
                Modifier
                    .widthIn(max = 720.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = if (wide) 28.dp else 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(s.myProfile, Modifier.weight(1f), style = if (wide) MaterialTheme.typography.headlineLarge else MaterialTheme.typography.headlineMedium)
                    RoleBadge(me.role)
                    IconButton(onClick = onOpenSettings) { Icon(Icons.Filled.Settings, s.settings) }
                }
                Panel {
                    // The version is passed as a string and AvatarPicker parses it back into a
                    // Long. Because preview and error are null here, only the picker's own pick
                    // errors appear. The remove action is offered only while an avatar version
                    // exists.
                    AvatarPicker(
                        profileId = me.userId,
                        storageName = profile?.let { it.companyName ?: it.fullName },
                        currentUrl = profile?.avatarVersion?.toString(),
                        preview = null,
                        busy = vm.photoBusy,
                        error = null,
                        onPick = vm::uploadPhoto,
                        avatarOptions = vm.avatarOptions,
                        animateLabel = s.makingAnimation,
                        onRemove = if (profile?.avatarVersion != null) vm::removePhoto else null,
                    )
                    // The gallery editor needs both the permission flag and a loaded profile.
                    if (vm.canHavePhotos && profile != null) PhotosEditor(
                        photos = profile.photos,
                        busy = vm.photosBusy,
                        error = vm.photosError,
                        onAdd = vm::addPhoto,
                        onDelete = vm::deletePhoto,
                        onFirst = vm::photoFirst,
                    )
                }
                if (me.isPerson) Panel {
                    Text(s.questionnaire, style = MaterialTheme.typography.titleMedium)
                    profile?.portrait?.let {
                        Text(s.portraitName(it.type), style = MaterialTheme.typography.titleSmall)
                        Text(s.portraitText(it.type), style = MaterialTheme.typography.bodyMedium)
                    }
                    profile?.studentPortrait?.let {
                        Text(s.studentTypeName(it.type), style = MaterialTheme.typography.titleSmall)
                        Text(s.studentTypeText(it.type), style = MaterialTheme.typography.bodyMedium)
                    }
                    // Each flag is a nullable Boolean, so only an explicit true counts; null or
                    // false shows the take label instead of the retake one.
                    val taken = me.questionnairePassed == true || me.studentQuestionnaireTaken == true
                    OutlinedButton(onClick = onOpenQuestionnaire) {
                        Text(if (taken) s.retakeQuestionnaire else s.takeQuestionnaire)
                    }
                }
                AchievementsEntry(onOpenAchievements)
                Panel {
                    // Only students get a guide. Passing null makes every guided modifier in the
                    // form a no-op.
                    ProfileFormFields(form, if (form.isSupervisor || form.isCompany) null else vm.guide)
                    vm.message?.let {
                        // The same message slot shows both errors and confirmations, coloured by
                        // vm.isError.
                        Text(it(s), color = if (vm.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
                    }
                    PrimaryButton(s.save, vm.saving, true, vm::save)
                }
                Panel {
                    OutlinedButton(onClick = { vm.logout() }, Modifier.fillMaxWidth()) { Text(s.logout) }
                    // Shown only where the server allows deletion, and disabled while a deletion
                    // is in progress.
                    if (vm.canDeleteAccount) TextButton(onClick = { confirmDelete = true }, enabled = !vm.deleting) {
                        Text(s.deleteAccount, color = MaterialTheme.colorScheme.error)
                    }
                }
                if (vm.serverEditable) ServerNote(vm.serverUrl.collectAsStateWithLifecycle().value)
            }
        }
        // Only students get the guide, as in registration.
        if (!form.isSupervisor && !form.isCompany) {
            val folded by vm.guideFolded.collectAsStateWithLifecycle()
            GuidePanel(
                vm = vm.guide,
                form = form,
                hasPhoto = profile?.avatarVersion != null,
                folded = folded,
                onFold = vm::foldGuide,
            )
        }
    }
    // Confirming closes the dialog before deleteAccount starts; dismissing or cancelling only
    // closes it.
    if (confirmDelete) AlertDialog(
        onDismissRequest = { confirmDelete = false },
        title = { Text(s.deleteAccountQuestion) },
        text = { Text(s.deleteAccountText) },
        confirmButton = {
            TextButton(onClick = { confirmDelete = false; vm.deleteAccount() }) {
                Text(s.deleteAccountConfirm, color = MaterialTheme.colorScheme.error)
            }
        },
        dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(s.cancel) } },
    )
}

/**
 * The avatar and its picker: a photo, a GIF or an animation, and a video where the server takes
 * one. [preview] is shown before anything is stored; otherwise the stored avatar of [profileId]
 * ([currentUrl] holds its version, null for none) or the initials of [storageName].
 */
@Composable
fun AvatarPicker(
    profileId: String,
    storageName: String?,
    currentUrl: String?,
    preview: AvatarImage?,
    busy: Boolean,
    error: ((Strings) -> String)?,
    onPick: (ByteArray) -> Unit,
    avatarOptions: AvatarOptions,
    animateLabel: String,
    onRemove: (() -> Unit)? = null,
) {
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    // Both are local to this picker instance and are handed to PickAvatarBytes, which updates them
    // while it reads the chosen file.
    val processing = remember { mutableStateOf(false) }
    val pickError = remember { mutableStateOf<((Strings) -> String)?>(null) }
    // Video extensions are accepted only when the server's avatar options allow video.
    val extensions = listOf("jpg", "jpeg", "png", "gif", "webp") +
        if (avatarOptions.video) listOf("mp4", "webm", "mov") else emptyList()
    // A cancelled pick gives null and does nothing. The read runs in the composition's coroutine
    // scope, so it is cancelled if the picker leaves composition.
    val launcher = rememberFilePickerLauncher(type = FileKitType.File(extensions)) { file ->
        if (file != null) scope.launch { PickAvatarBytes(onPick, processing, pickError, file)(this) }
    }
    // Combines the caller's upload state with the local file processing; while either is true,
    // tapping the avatar and both buttons are disabled.
    val working = busy || processing.value
    Text(s.profilePhoto, style = MaterialTheme.typography.titleMedium)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(96.dp).clip(CircleShape).clickable(enabled = !working, role = Role.Button) { launcher.launch() },
            contentAlignment = Alignment.Center,
        ) {
            // A preview takes priority. Otherwise currentUrl is parsed as a version number, and
            // text that is not a number counts as no avatar. A null name becomes an empty string
            // for the initials.
            if (preview != null) AvatarPicture(preview, true, Modifier.fillMaxSize())
            else Avatar(storageName ?: "", profileId, 96.dp, currentUrl?.toLongOrNull())
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedButton(onClick = { launcher.launch() }, enabled = !working) { Text(s.choosePhoto) }
            if (onRemove != null) TextButton(onClick = onRemove, enabled = !working) { Text(s.removePhoto) }
            Text(
                if (avatarOptions.video) s.photoHintVideo(avatarOptions.videoSeconds) else s.photoHint,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            if (working) Text(animateLabel, style = MaterialTheme.typography.bodySmall)
        }
    }
    (pickError.value ?: error)?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
}

/** Reports focus of a form field to the guide, when there is one. */
private fun Modifier.guided(guide: GuideState?, topic: GuideTopic): Modifier =
    if (guide == null) this else onFocusChanged { guide.onFocus(topic, it.isFocused) }

/**
 * The profile form shared by registration and the own profile: names, age, school, headline,
 * fields, interests, bio, languages and levels, expeditions, readiness, extras and links, or the
 * company data. What the server takes is read from its feature list.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProfileFormFields(form: ProfileFormState, guide: GuideState?) {
    val s = LocalStrings.current
    val repo = LocalRepository.current
    // Runs once for each form instance. Until it finishes, the four flags keep whatever values the
    // form state already held, so the sections they gate can appear after the first frame.
    LaunchedEffect(form) {
        form.levelsSupported = repo.has("language-levels")
        form.fieldsSupported = repo.has("profile-fields")
        form.manyFields = repo.has("many-fields")
        form.extrasSupported = repo.has("profile-more")
    }
    val sup = form.isSupervisor
    // Companies reuse the headline, school and interests slots for their sphere, city and
    // directions. The early return keeps every person field out of the composition.
    if (form.isCompany) {
        Text(s.companyProfileTitle, style = MaterialTheme.typography.titleMedium)
        Field(form.companyName, { form.companyName = it }, s.companyNameLabel)
        Field(form.headline, { form.headline = it }, s.companySphere, s.companySphereExample)
        Field(form.school, { form.school = it }, s.companyCity, s.companyCityExample)
        Field(form.website, { form.website = it }, s.companyWebsite)
        Interests(form, s.companyDirectionsTitle(form.interests.size), guide, s.addDirection, s.directionExample)
        Text(s.companyDirectionsHint, style = MaterialTheme.typography.bodySmall)
        Field(form.bio, { form.bio = it }, s.aboutCompanyLabel, s.aboutCompanyHint, single = false, modifier = Modifier.focusRequester(form.bioFocus))
        return
    }
    // Both name fields report the same guide topic.
    Field(form.lastName, { form.lastName = it }, s.lastName, modifier = Modifier.guided(guide, GuideTopic.NAME))
    Field(form.firstName, { form.firstName = it }, s.firstName, modifier = Modifier.guided(guide, GuideTopic.NAME))
    Field(form.middleName, { form.middleName = it }, s.middleName, s.middleNameHint)
    // Keeps only digits and at most two of them, so typing "1a23" stores "12". Supervisors see the
    // field labelled as optional.
    OutlinedTextField(
        form.age, { v -> form.age = v.filter(Char::isDigit).take(2) },
        Modifier.fillMaxWidth().guided(guide, GuideTopic.AGE),
        label = { Text(if (sup) s.ageOptional else s.age) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
    Field(
        form.school, { form.school = it },
        if (sup) s.schoolSupervisor else s.schoolStudent,
        if (sup) s.schoolSupervisorExample else s.schoolStudentExample,
        modifier = Modifier.guided(guide, GuideTopic.SCHOOL),
    )
    Field(
        form.headline, { form.headline = it },
        if (sup) s.headlineSupervisor else s.headlineStudent,
        if (sup) s.headlineSupervisorExample else s.headlineStudentExample,
        modifier = Modifier.guided(guide, GuideTopic.HEADLINE),
    )
    // manyFields changes only the hint text; tapField decides how each tap changes the selection.
    if (form.fieldsSupported) {
        Text(s.fieldsQuestion, style = MaterialTheme.typography.titleSmall)
        Text(if (form.manyFields) s.fieldsManyHint else s.fieldsHint, style = MaterialTheme.typography.bodySmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            ProfileRules.FIELDS.forEach { code ->
                FilterChip(code in form.fields, { form.tapField(code) }, label = { Text(s.fieldName(code)) })
            }
        }
    }
    Interests(form, s.interestsTitle(form.interests.size), guide, s.addInterest, s.interestExample)
    // The bio field's focus requester is attached in both branches, so other code can move focus
    // to the bio in either form.
    Field(
        form.bio, { form.bio = it }, if (sup) s.bioSupervisor else s.bioStudent, single = false,
        modifier = Modifier.focusRequester(form.bioFocus).guided(guide, GuideTopic.BIO),
    )
    Text(s.languagesQuestion, style = MaterialTheme.typography.titleSmall)
    Text(s.languagesHint, style = MaterialTheme.typography.bodySmall)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        ProfileRules.LANGUAGES.forEach { code ->
            FilterChip(code in form.languages, { form.toggleLanguage(code) }, label = { Text(s.languageName(code)) })
        }
    }
    // Level chips appear only when the server supports levels and at least one language is chosen.
    // Each chosen language gets its own row, and a chip is marked when levels[code] equals that
    // level.
    if (form.levelsSupported && form.languages.isNotEmpty()) {
        Text(s.languageLevelsHint, style = MaterialTheme.typography.bodySmall)
        form.languages.forEach { code ->
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.Center) {
                Text(s.languageName(code), Modifier.align(Alignment.CenterVertically).padding(end = 4.dp))
                ProfileRules.LANGUAGE_LEVELS.forEach { level ->
                    FilterChip(form.levels[code] == level, { form.setLevel(code, level) }, label = { Text(s.languageLevel(level)) })
                }
            }
        }
    }
    Text(if (sup) s.expeditionsQuestionSupervisor else s.expeditionsQuestion, style = MaterialTheme.typography.titleSmall)
    Text(if (sup) s.expeditionsHintSupervisor else s.expeditionsHintStudent, style = MaterialTheme.typography.bodySmall)
    // The same option codes serve both roles; only the answer labels change with sup.
    Choices(ProfileRules.EXPEDITIONS, form.expeditions, { s.expeditionsAnswer(it, sup) }) { form.expeditions = it }
    // Supervisors get an accepting-students switch in place of the three readiness sliders that
    // students see.
    if (sup) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(s.acceptingStudents)
                Text(s.acceptingStudentsHint, style = MaterialTheme.typography.bodySmall)
            }
            Switch(form.accepting, { form.accepting = it })
        }
    } else {
        Text(s.readinessFormTitle, Modifier.guided(guide, GuideTopic.READINESS), style = MaterialTheme.typography.titleSmall)
        Text(s.readinessFormHint, style = MaterialTheme.typography.bodySmall)
        Text("${s.sliderHours}: ${form.hours.toInt()}")
        // With 18 steps between 1 and 20 the slider has 20 stops, one per whole hour, so toInt()
        // above shows the exact value.
        Slider(form.hours, { form.hours = it }, valueRange = 1f..20f, steps = 18)
        Text("${s.sliderMeetings}: ${form.meetings.toInt()}")
        // Three steps on 1..5 give five stops, at 1, 2, 3, 4 and 5.
        Slider(form.meetings, { form.meetings = it }, valueRange = 1f..5f, steps = 3)
        Text("${s.sliderLevel}: ${form.level.toInt()}")
        Slider(form.level, { form.level = it }, valueRange = 1f..5f, steps = 3)
    }
    if (form.extrasSupported) Extras(form.extras)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Extras(x: ExtrasFormState) {
    val s = LocalStrings.current
    val sup = x.isSupervisor
    Text(s.extrasTitle, style = MaterialTheme.typography.titleMedium)
    Text(s.extrasHint, style = MaterialTheme.typography.bodySmall)
    // The city is cut to ProfileExtras.MAX_CITY characters as it is typed.
    Field(x.city, { x.city = it.take(ProfileExtras.MAX_CITY) }, s.cityLabel, s.cityExample)
    // Slots can only be removed here, so the section is hidden once none remain. The loop walks a
    // copy while each chip's click removes from the live collection.
    if (x.schedule.isNotEmpty()) {
        Text(s.scheduleTitle(sup), style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            x.schedule.toList().forEach { slot ->
                val time = "${s.weekdayShort(slot.day)} ${ProfileExtras.formatTime(slot.from)}–${ProfileExtras.formatTime(slot.to)}"
                InputChip(false, { x.schedule.remove(slot) }, label = { Text(time) },
                    trailingIcon = { Icon(Icons.Filled.Close, s.removeTime(time), Modifier.size(16.dp)) })
            }
        }
    }
    Text(s.skillsTitle(x.skills.size, sup), style = MaterialTheme.typography.titleSmall)
    Text(s.skillsHint(sup), style = MaterialTheme.typography.bodySmall)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        x.skills.toList().forEach { skill ->
            InputChip(false, { x.skills.remove(skill) }, label = { Text(skill) },
                trailingIcon = { Icon(Icons.Filled.Close, s.remove, Modifier.size(16.dp)) })
        }
    }
    // The draft field is separate from the list; the button hands it to addSkillDraft.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Field(x.skillDraft, { x.skillDraft = it }, s.addSkill, s.skillExample, modifier = Modifier.weight(1f))
        TextButton(onClick = { x.addSkillDraft() }) { Text(s.addSkill) }
    }
    Text(s.conferencesQuestion(sup), style = MaterialTheme.typography.titleSmall)
    Text(s.conferencesHint(sup), style = MaterialTheme.typography.bodySmall)
    // An empty answer is passed as null, so no radio button is marked.
    Choices(ProfileExtras.CONFERENCES, x.conferences.ifEmpty { null }, { s.conferencesAnswer(it, sup) }) { x.conferences = it }
    Text(s.remoteQuestion(sup), style = MaterialTheme.typography.titleSmall)
    Text(s.remoteHint(sup), style = MaterialTheme.typography.bodySmall)
    Choices(ProfileExtras.REMOTE, x.remote.ifEmpty { null }, { s.remoteAnswer(it, sup) }) { x.remote = it }
    Text(s.computerTitle(sup), style = MaterialTheme.typography.titleSmall)
    Text(s.computerHint(sup), style = MaterialTheme.typography.bodySmall)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        ProfileExtras.COMPUTER_LEVELS.forEach { level ->
            FilterChip(x.computerLevel == level, { x.computerLevel = if (x.computerLevel == level) 0 else level },
                label = { Text(s.computerLevel(level)) })
        }
    }
    // The grants switch is shown to supervisors only.
    if (sup) Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(s.grantsTitle)
            Text(s.grantsHint, style = MaterialTheme.typography.bodySmall)
        }
        Switch(x.grants, { x.grants = it })
    }
    Text(s.linksTitle, style = MaterialTheme.typography.titleSmall)
    Text(s.linksHint, style = MaterialTheme.typography.bodySmall)
    Field(x.telegram, { x.telegram = it }, s.telegramLabel)
    Field(x.vk, { x.vk = it }, s.vkLabel)
    Field(x.link, { x.link = it }, s.ownLinkLabel, s.ownLinkExample)
    Text(s.worksTitle(x.works.size), style = MaterialTheme.typography.titleSmall)
    Text(s.worksHint(sup), style = MaterialTheme.typography.bodySmall)
    // Each work draft is edited in place through its own fields, and the loop walks a copy because
    // the remove button changes the list.
    x.works.toList().forEach { work ->
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            ProfileExtras.WORK_KINDS.forEach { kind ->
                FilterChip(work.kind == kind, { work.kind = kind }, label = { Text(s.workKind(kind)) })
            }
        }
        // The title placeholder follows the work's currently chosen kind.
        Field(work.title, { work.title = it }, s.workTitleLabel, s.workTitleExample(work.kind))
        // Keeps up to four digits, so "20a245" becomes "2024".
        Field(work.year, { v -> work.year = v.filter(Char::isDigit).take(4) }, s.workYear)
        Field(work.link, { work.link = it }, s.workLink)
        TextButton(onClick = { x.works.remove(work) }) { Text(s.removeWork) }
    }
    // Appends an empty draft, which then shows up as a new block in the loop above.
    OutlinedButton(onClick = { x.works.add(WorkDraft()) }) { Text(s.addWork) }
}

/** The interest chips and the field that adds one. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Interests(form: ProfileFormState, title: String, guide: GuideState?, add: String, example: String) {
    val s = LocalStrings.current
    Text(title, style = MaterialTheme.typography.titleSmall)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Tapping a chip removes that tag. The loop walks a copy of the collection.
        form.interests.toList().forEach { tag ->
            InputChip(false, { form.interests.remove(tag) }, label = { Text(tag) },
                trailingIcon = { Icon(Icons.Filled.Close, s.remove, Modifier.size(16.dp)) })
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Field(
            form.interestDraft, { form.interestDraft = it }, add, example,
            modifier = Modifier.weight(1f).guided(guide, GuideTopic.INTERESTS),
        )
        // addDraft turns the typed draft into an interest.
        TextButton(onClick = { form.addDraft() }) { Text(add) }
    }
}

/** One answer out of [options], as radio buttons. */
@Composable
private fun Choices(options: List<String>, selected: String?, label: (String) -> String, onSelect: (String) -> Unit) {
    Column {
        options.forEach { value ->
            Row(
                Modifier.fillMaxWidth().clickable(role = Role.RadioButton) { onSelect(value) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected == value, { onSelect(value) })
                Text(label(value))
            }
        }
    }
}

@Composable
private fun Field(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    placeholder: String? = null,
    single: Boolean = true,
    modifier: Modifier = Modifier,
) {
    OutlinedTextField(
        value, onChange, modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        singleLine = single,
        minLines = if (single) 1 else 3,
    )
}
