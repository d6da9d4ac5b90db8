/*
 * Drives the own-profile view models and the bug report over offline repositories. The
 * repositories share one MemoryTokens and one MemoryOfflineStorage per test instance, so a second
 * repository from newRepository sees the same server data and session; this stands in for a
 * restart. Each test signs in, acts through a view model and polls until the result shows.
 */
package ru.meltario.match.ui.profile

import androidx.compose.runtime.mutableStateOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.MemoryTokens
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.media.prepareAvatar
import ru.meltario.match.offline.MemoryOfflineStorage
import ru.meltario.match.offlineRepository
import ru.meltario.match.signInWithCode
import ru.meltario.match.ui.questionnaire.QuestionnaireViewModel
import ru.meltario.match.ui.settings.sendBugReport

/** The own-profile jobs (edit, avatar, gallery, questionnaire) and the bug report, over the offline server. */
class ProfileJobsTest {
    private val tokens = MemoryTokens()
    private val storage = MemoryOfflineStorage()
    /**
     * Both fields are made once per test instance, so every repository a test builds shares them.
     */
    private fun newRepository() = offlineRepository(tokens, storage)

    /**
     * Builds a new repository, starts it and signs in, in that order.
     */
    private suspend fun signedIn(email: String): Repository = newRepository().also { repo ->
        repo.start()
        repo.signInWithCode(email)
    }

    private suspend fun until(done: () -> Boolean) = withTimeout(10_000) { while (!done()) delay(20) }

    private fun png(rgb: Int): ByteArray = ByteArrayOutputStream().also {
        val image = BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB)
        // Each pixel is the base colour plus x × 256 + y, so images from different base colours
        // differ; base 0x406080 at x = 1, y = 2 gives 0x406182.
        for (x in 0 until 160) for (y in 0 until 160) image.setRGB(x, y, rgb + x * 256 + y)
        ImageIO.write(image, "png", it)
    }.toByteArray()

    @Test
    fun editedProfileIsKeptAfterRestart() = runBlocking {
        val vm = ProfileViewModel(signedIn("test.student@example.com"))
        vm.load().join()
        val form = assertNotNull(vm.form)
        form.bio = "Люблю полевые практики и долгие экспедиции на север."
        form.addInterest("орнитология")
        vm.save()
        until { vm.message != null && !vm.saving }
        // On failure, the message is rendered in English as the assertion text.
        assertEquals(false, vm.isError, vm.message?.invoke(ru.meltario.match.i18n.AppLanguage.EN.strings))

        // A restart: a new repository over the same stored server and session.
        val card = assertNotNull(newRepository().also { it.start() }.me().getOrThrow().profile)
        assertEquals(form.bio, card.bio)
        assertTrue("орнитология" in card.interests)
    }

    @Test
    fun avatarSetAndRemovedAndGalleryReordered() = runBlocking {
        val vm = ProfileViewModel(signedIn("test.student@example.com"))
        vm.load().join()
        vm.uploadPhoto(prepareAvatar(png(0x406080)))
        // The avatar counts as set once avatarVersion is non-null.
        until { !vm.photoBusy && vm.me?.profile?.avatarVersion != null }
        vm.removePhoto()
        // Removal shows a message and clears avatarVersion.
        until { !vm.photoBusy && vm.message != null && vm.me?.profile?.avatarVersion == null }
        assertEquals(false, vm.isError)

        until { vm.canHavePhotos }
        val seeded = vm.me?.profile?.photos.orEmpty()
        for (rgb in listOf(0x102030, 0x304050, 0x506070)) {
            val before = vm.me?.profile?.photos?.size ?: 0
            vm.addPhoto(png(rgb))
            // Also stops on an error, so a failed upload ends the wait early and the count check
            // below reports photosError.
            until { !vm.photosBusy && (vm.photosError != null || (vm.me?.profile?.photos?.size ?: 0) > before) }
        }
        // Subtracting the seeded photos leaves only the three added here, in their gallery order.
        val added = vm.me?.profile?.photos.orEmpty() - seeded.toSet()
        assertEquals(3, added.size, vm.photosError?.invoke(ru.meltario.match.i18n.AppLanguage.EN.strings))
        // Moves the second added photo to the front.
        vm.photoFirst(added[1])
        until { !vm.photosBusy && vm.me?.profile?.photos?.first() == added[1] }
        // The server keeps the new order too.
        vm.load().join()
        assertEquals(added[1], vm.me?.profile?.photos?.first())
    }

    @Test
    fun questionnaireResultShowsOnTheProfile() = runBlocking {
        val repo = signedIn("test.student@example.com")
        val profile = ProfileViewModel(repo)
        profile.load().join()
        val before = profile.me?.profile?.studentPortrait
        val vm = QuestionnaireViewModel(repo)
        until { vm.state != null }
        val state = assertNotNull(vm.state)
        // Every question gets its last option.
        state.kind.questions.forEach { (question, options) -> state.answer(question, options.last()) }
        vm.submit()
        until { vm.done || vm.error != null }
        // On failure, the error is rendered in English as the assertion text.
        assertTrue(vm.done, vm.error?.invoke(ru.meltario.match.i18n.AppLanguage.EN.strings))
        // The profile reloads by itself once the answers are in.
        until { profile.me?.profile?.studentPortrait.let { it != null && it != before } }
    }

    @Test
    fun bugReportReachesTheAdmin() = runBlocking {
        val student = signedIn("test.student@example.com")
        val text = mutableStateOf("The settings screen forgets the font after a restart.")
        val sent = mutableStateOf(false)
        val problem = mutableStateOf<((Strings) -> String)?>(null)
        // The text, sent flag and problem are passed as state holders, and sent is read back right
        // after the call returns.
        sendBugReport(student, text, sent, problem, mutableStateOf(true))
        assertTrue(sent.value, problem.value?.invoke(ru.meltario.match.i18n.AppLanguage.EN.strings))

        // A separate repository over the same storage, signed in as staff, reads the report that
        // the student stored.
        val admin = newRepository().also { it.start() }
        admin.staffLogin("admin", "admin-demo-1").getOrThrow()
        assertTrue(admin.bugReports(all = false).getOrThrow().any { it.text == text.value })
    }
}
