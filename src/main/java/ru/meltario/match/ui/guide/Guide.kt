package ru.meltario.match.ui.guide

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.profile.ProfileFormState
import ru.meltario.match.ui.theme.LocalDecor
import ru.meltario.match.ui.theme.Scene

/**
 * Topics kept apart from the rest when focus is handled.
 */
private val UnfocusedTopics = setOf(GuideTopic.PHOTO, GuideTopic.EXPEDITIONS, GuideTopic.READINESS)

/**
 * Focus properties that take the element out of focus traversal.
 */
private val Unfocusable = Modifier.focusProperties { canFocus = false }

// Короткое «о себе» — меньше стольких символов помощник просит дописать.
private const val SHORT_BIO = 120

private val Fur = Color(0xFFB8C7CF)
private val Belly = Color(0xFFE3EBEF)
private val Spots = Color(0xFF8FA3AE)
private val Flipper = Color(0xFF9EB0BA)
private val Ink = Color(0xFF14222C)
private val Blush = Color(0x8CF4A6B4)
private val Whisker = Color(0xFF5D707B)
private val PencilBody = Color(0xFFFFC857)
private val Eraser = Color(0xFFF08A9A)
private val Ferrule = Color(0xFFC9CFD4)
private val Wood = Color(0xFFF2D3A8)
private val Lead = Color(0xFF3A3A3A)

/**
 * Number of sways the figure makes.
 */
private const val SWAYS = 3

private val GullWhite = Color(0xFFF9FBFC)
private val GullShade = Color(0xFFD9E1E7)
private val GullWing = Color(0xFFA7B6C2)
private val GullTip = Color(0xFF2F353C)
private val GullBeak = Color(0xFFF5B321)
private val GullSpot = Color(0xFFE0442E)
private val GullFeet = Color(0xFFF08A3A)
private val Helmet = Color(0xFFFFC21A)
private val HelmetRidge = Color(0xFFDDA000)
private val Blueprint = Color(0xFF2F6FB0)
private val BlueprintEnd = Color(0xFF6FA3D6)
private val ChipFur = Color(0xFFC77B3A)
private val ChipFeet = Color(0xFF9A5A28)
private val ChipDark = Color(0xFF5E3317)
private val ChipLight = Color(0xFFF6E2C4)
private val ChipEar = Color(0xFFF1A7A0)
private val ChipNose = Color(0xFF3A2218)
private val NutBody = Color(0xFFB8782F)
private val NutCap = Color(0xFF6E4520)
private val NutGlow = Color(0xFF2BE38F)

/**
 * Lowercased enum name, used as the key for localized strings.
 */
private val GuideTopic.key: String get() = name.lowercase()

/** Какой помощник дежурит в сцене. */
fun helperOf(scene: Scene?): Helper = when (scene) {
    Scene.FALL -> Helper.GULL
    Scene.STEPPE -> Helper.CHIPMUNK
    Scene.ROOF -> Helper.CAT
    Scene.PASTURE -> Helper.BEE
    Scene.WOOD -> Helper.FAWN
    Scene.THAW -> Helper.SABLE
    Scene.DESERT -> Helper.LEOPARD
    Scene.MIRROR -> Helper.CRANE
    Scene.LAB -> Helper.MAGPIE
    Scene.CAMPUS -> Helper.OWL
    Scene.TAIGA -> Helper.TIGER
    // A null scene falls back to the seal, the same helper as BAY, so there is always a helper.
    Scene.BAY, null -> Helper.SEAL
}

/** Помощник текущей сцены оформления. */
@Composable
fun currentHelper(): Helper = helperOf(LocalDecor.current.scene)

/**
 * The helper's key picks its localized name, greeting and folded text.
 */
private fun Strings.nameOf(helper: Helper): String = helperName(helper.key)

private fun Strings.helloOf(helper: Helper): String = helperHello(helper.key)

private fun Strings.foldedOf(helper: Helper): String = helperFolded(helper.key)

/** Фигура помощника, подписанная его именем. */
@Composable
fun HelperFigure(helper: Helper, modifier: Modifier = Modifier, happy: Boolean = false) {
    val name = LocalStrings.current.nameOf(helper)
    // Keyed on helper and happy only, so the lambda is rebuilt when either changes but not on each
    // blink or sway frame.
    val draw = remember(helper, happy) {
        { drawScope: DrawScope, blink: Float, sway: Float ->
            helperFigureDraw(helper, happy, drawScope, blink, sway)
        }
    }
    GuideFigure(modifier, name, draw)
}

/** Первая незаполненная тема анкеты или null, если всё заполнено. */
fun ProfileFormState.weakest(hasPhoto: Boolean): GuideTopic? = when {
    // Checks run in this order, so the first unmet topic wins: a missing name is reported before a
    // short bio, and the photo is asked for only once every text field passes.
    lastName.isBlank() || firstName.isBlank() -> GuideTopic.NAME
    age.isBlank() -> GuideTopic.AGE
    // Trimmed length under 2 means a single letter or only spaces still counts as unfilled.
    school.trim().length < 2 -> GuideTopic.SCHOOL
    headline.trim().length < 2 -> GuideTopic.HEADLINE
    interests.size < 3 -> GuideTopic.INTERESTS
    // Trimmed length is compared, so a 119-character bio padded with spaces still asks for more;
    // exactly 120 passes.
    bio.trim().length < SHORT_BIO -> GuideTopic.BIO
    // Only null counts as unfilled here, so any set value, even an empty one, passes.
    expeditions == null -> GuideTopic.EXPEDITIONS
    !hasPhoto -> GuideTopic.PHOTO
    else -> null
}

/** Форма ещё ни разу не тронута. */
private fun ProfileFormState.untouched(): Boolean =
    lastName.isBlank() && firstName.isBlank() && age.isBlank() &&
        school.isBlank() && headline.isBlank() &&
        interests.isEmpty() && bio.isBlank()

/**
 * Складывающаяся панель помощника на всю ширину, со скруглёнными верхними
 * углами.
 */
@Composable
fun GuidePanel(
    state: GuideState,
    form: ProfileFormState,
    hasPhoto: Boolean,
    folded: Boolean,
    onFold: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val s = LocalStrings.current
    val helper = currentHelper()
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        shadowElevation = 8.dp,
    ) {
        guidePanelContent(folded, state, form, hasPhoto, s, helper, onFold)
    }
}
