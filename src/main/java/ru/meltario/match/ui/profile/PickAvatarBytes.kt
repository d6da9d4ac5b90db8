/*
 * Runs as a suspend callback that reads a picked file, passes its bytes through prepareAvatar and
 * hands the result to onPicked. Two shared Compose states report progress and any error while this
 * runs.
 */
package ru.meltario.match.ui.profile

import androidx.compose.runtime.MutableState
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.CoroutineScope
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.prepareAvatar

// Reads the picked file, prepares it as an avatar and reports a failure through pickError.
internal class PickAvatarBytes(
    private val onPicked: (ByteArray) -> Unit,
    private val processing: MutableState<Boolean>,
    private val pickError: MutableState<((Strings) -> String)?>,
    private val file: PlatformFile,
) : suspend (CoroutineScope) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope) {
		pickAvatarBytes(onPicked, processing, pickError, file)
	}
}

private suspend fun pickAvatarBytes(
	onPicked: (ByteArray) -> Unit,
	processing: MutableState<Boolean>,
	pickError: MutableState<((Strings) -> String)?>,
	file: PlatformFile
) {
	processing.value = true
	pickError.value = null
	// A failure in reading or preparing the file is caught and stored as a localized message
	// factory instead of being thrown; onPicked is then not called.
	runCatching { prepareAvatar(file.readBytes()) }
		.onSuccess(onPicked)
		.onFailure { pickError.value = errorMsg(it) }
	// Reset after either outcome, so progress ends on failure too.
	processing.value = false
}
