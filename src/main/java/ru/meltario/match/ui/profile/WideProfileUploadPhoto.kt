/*
 * Callback that passes the given bytes to ProfileViewModel.uploadPhoto.
 */
package ru.meltario.match.ui.profile

private class WideProfileUploadPhoto(private val receiver: ProfileViewModel) : (ByteArray) -> Unit {
	override operator fun invoke(bytes: ByteArray) {
		receiver.uploadPhoto(bytes)
	}
}
