/*
 * Wraps a picked file as a suspend callback that reads all of the file's bytes and passes them
 * unchanged to onAdd. The coroutine scope argument is not used.
 */
package ru.meltario.match.ui.profile

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.CoroutineScope

// Reads the picked file and hands its bytes to onAdd.
internal class AddPhotoBytes(
	private val onAdd: (ByteArray) -> Unit,
	private val file: PlatformFile,
) : suspend (CoroutineScope) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope) {
		addPhotoBytes(onAdd, file)
	}
}

private suspend fun addPhotoBytes(onAdd: (ByteArray) -> Unit, file: PlatformFile) {
	onAdd(file.readBytes())
}
