package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.PlatformBackHandler
import ru.meltario.match.ui.auth.PrimaryButton
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.profile.ProfileFormFields
import ru.meltario.match.ui.theme.screenBackground

/** The admin edits the profile of the user [userId] with the profile form; saving goes back. */
@Composable
fun AdminEditProfileScreen(userId: String, onBack: () -> Unit) {
    val vm = appViewModel(sessionKey("admin-edit-$userId")) { AdminEditViewModel(it, userId) }
    val s = LocalStrings.current
    PlatformBackHandler(enabled = true, onBack = onBack)
    Column(Modifier.fillMaxSize().screenBackground().imePadding()) {
        TopAppBar(
            title = { Text(s.editProfileTitle) },
            navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) } },
        )
        val form = vm.form
        if (form == null) {
            vm.loadError?.let {
                EmptyState(AppIcons.cloudOff, s.profileLoadFailed, it(s), actionText = s.retry, onAction = { vm.load() })
            } ?: LoadingBox()
            return@Column
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Column(
                Modifier.widthIn(max = 640.dp).verticalScroll(rememberScrollState()).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(s.editingSomeoneElse, color = MaterialTheme.colorScheme.onSurfaceVariant)
                vm.user?.let { Text(it.name.ifBlank { it.email }, style = MaterialTheme.typography.titleLarge) }
                ProfileFormFields(form, null)
                vm.error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
                PrimaryButton(s.save, vm.saving, true) { vm.save(onBack) }
            }
        }
    }
}
