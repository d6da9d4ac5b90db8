/*
 * Drives the whole App composable through the Compose UI test harness against the offline server.
 * The repository is built from a fresh temporary folder holding the session and demo data, with
 * settings kept in memory. The flow waits for the field picker, picks the first field, continues,
 * then clicks the seeded student's one-click sign-in entry and checks that the five student tabs
 * exist. Each step first waits up to ten seconds for its text, because the screens fill in
 * asynchronously.
 */
package ru.meltario.match.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.runComposeUiTest
import com.russhwolf.settings.PropertiesSettings
import java.nio.file.Files
import java.util.Properties
import org.junit.Test
import ru.meltario.match.App
import ru.meltario.match.AppConfig
import ru.meltario.match.createRepository
import ru.meltario.match.data.ServerAddress
import ru.meltario.match.platform.FileOfflineStorage
import ru.meltario.match.platform.FileTokenStorage
import ru.meltario.match.profile.ProfileRules

/** The program's start over the offline server: field picker, welcome, one-click sign-in, the student's tabs. */
class AppTest {
    /**
     * runComposeUiTest is still experimental, so the opt-in is needed.
     */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun fieldPickerWelcomeSignInShowsTheStudentsTabs() = runComposeUiTest {
        // As desktopRepository builds it, with the session and the demo in a temporary folder.
        val dir = Files.createTempDirectory("app-test")
        // A new temporary directory per run means no earlier session or demo data is picked up.
        val repo = createRepository(
            AppConfig(ServerAddress.OFFLINE, devTools = true), FileTokenStorage(dir.resolve("session")),
            PropertiesSettings(Properties()), FileOfflineStorage(dir.resolve("offline-demo.json")),
        )
        // Labels come from the repository's current language, so the test does not depend on which
        // language is active.
        val s = repo.language.value.strings
        setContent { App(repo) }

        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText(s.pickProfileContinue)).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText(s.fieldName(ProfileRules.FIELDS.first())).performClick()
        onNodeWithText(s.pickProfileContinue).performClick()

        val student = hasText("test.student@example.com", substring = true)
        waitUntil(timeoutMillis = 10_000) { onAllNodes(student).fetchSemanticsNodes().isNotEmpty() }
        // The entry may sit below the visible part of the list, so it is scrolled into view before
        // the click.
        onNode(student).performScrollTo().performClick()

        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText(s.tabJobs)).fetchSemanticsNodes().isNotEmpty() }
        listOf(s.tabDiscover, s.tabLikes, s.tabMatches, s.tabJobs, s.tabProfile).forEach {
            // isSelectable matches the tab itself and not other text with the same label.
            onNode(hasText(it) and isSelectable()).assertExists()
        }
    }
}
