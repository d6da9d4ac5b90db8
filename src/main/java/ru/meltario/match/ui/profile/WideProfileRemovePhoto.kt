/*
 * Callback that asks the given ProfileViewModel to remove the photo.
 */
package ru.meltario.match.ui.profile

private class WideProfileRemovePhoto(private val receiver: ProfileViewModel) : () -> Unit {
	override operator fun invoke() {
		receiver.removePhoto()
	}
}
