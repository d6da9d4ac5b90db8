/*
 * Chooses a helper animal for the current decor scene, picks what it says about the profile form,
 * and draws it as a small animated figure. GuidePanel shows either a folded strip or an expanded
 * bubble. guidePanelContent works out the main line, an optional detail, an example and the
 * bio-plan button from the focused topic and the form's first unfilled topic, then hands them to
 * GuideExpanded. Every figure goes through HelperFigure and GuideFigure, which feed a blink value
 * and a sway value to the drawing routine chosen by helperFigureDraw. Drawing routines work in a
 * 100×100 box that inGuideBox maps onto the canvas, or that drawPup maps with the same transform
 * written inline. The panel keeps no fold state of its own: folded comes from the caller, and the
 * topic and the example toggle are read from GuideState.
 */
package ru.meltario.match.ui.guide

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.sin
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.profile.ProfileFormState
import ru.meltario.match.ui.theme.LocalDecor
import ru.meltario.match.ui.theme.Scene

/**
 * Topics for which the tip is added as a detail line under the check request, but only when no
 * topic is focused and the form has been touched. For other weak topics the check request is shown
 * alone.
 */
private val UnfocusedTopics = setOf(GuideTopic.PHOTO, GuideTopic.EXPEDITIONS, GuideTopic.READINESS)

/**
 * Shared by the bubble's buttons. canFocus = false keeps them out of focus traversal, so they
 * never hold focus.
 */
private val Unfocusable = Modifier.focusProperties { canFocus = false }

// Короткое «о себе» — меньше стольких символов помощник просит дописать.
private const val SHORT_BIO = 120

/**
 * Seal pup palette: body, belly, spots, flippers and the pencil parts. Ink is also used by
 * guideEyes and the other faces, and Blush by the gull and chipmunk cheeks.
 */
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

private const val SWAYS = 3

/**
 * Gull colours, covering the body, wings, beak, hard hat and blueprint roll. The chipmunk and
 * acorn colours follow, starting at ChipFur.
 */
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
 * Lowercased enum name: for example, GuideTopic.EXPEDITIONS becomes "expeditions". This is the key
 * passed to guideTip, guideExample and guideCheck, so renaming an enum entry changes which string
 * is looked up.
 */
private val GuideTopic.key: String get() = name.lowercase()

/** Какой помощник дежурит в сцене. */
fun helperOf(scene: Scene?): Helper = when (scene) {
    // There is no else branch, so a new Scene value will not compile until it is mapped here.
    Scene.PORT -> Helper.GULL
    Scene.COLONNADE -> Helper.CHIPMUNK
    Scene.CITY -> Helper.CAT
    Scene.FARM -> Helper.BEE
    Scene.HORN -> Helper.FAWN
    Scene.OLD_TOWN -> Helper.SABLE
    Scene.STADIUM -> Helper.LEOPARD
    Scene.INK -> Helper.CRANE
    Scene.LAB -> Helper.MAGPIE
    Scene.CHALK -> Helper.OWL
    Scene.TAIGA -> Helper.TIGER
    // A null scene falls back to the seal, the same helper as SEA, so there is always a helper.
    Scene.SEA, null -> Helper.SEAL
}

/** Помощник текущей сцены оформления. */
@Composable
fun currentHelper(): Helper = helperOf(LocalDecor.current.scene)

/**
 * Localized helper name looked up by the helper's key. helloOf and foldedOf below do the same for
 * the greeting and for the folded-strip text.
 */
private fun Strings.nameOf(helper: Helper): String = helperName(helper.key)

private fun Strings.helloOf(helper: Helper): String = helperHello(helper.key)

private fun Strings.foldedOf(helper: Helper): String = helperFolded(helper.key)

/** Фигура помощника, подписанная его именем. */
@Composable
fun HelperFigure(helper: Helper, modifier: Modifier = Modifier, happy: Boolean = false) {
    // This name becomes the figure's content description in GuideFigure.
    val name = LocalStrings.current.nameOf(helper)
    // Keyed on helper and happy, so the same lambda survives recompositions and is rebuilt only
    // when one of them changes. It takes the DrawScope as its first parameter, which Kotlin
    // accepts where GuideFigure expects a DrawScope receiver.
    val draw = remember(helper, happy) {
        { drawScope: DrawScope, blink: Float, sway: Float ->
            helperFigureDraw(helper, happy, drawScope, blink, sway)
        }
    }
    GuideFigure(modifier, name, draw)
}

/** Первая незаполненная тема анкеты или null, если всё заполнено. */
fun ProfileFormState.weakest(hasPhoto: Boolean): GuideTopic? = when {
    // The checks run in this order and the first failing one wins. A blank age therefore hides
    // every later gap. Both name parts must be non-blank.
    lastName.isBlank() || firstName.isBlank() -> GuideTopic.NAME
    age.isBlank() -> GuideTopic.AGE
    // Length is measured after trimming, so a one-letter school, or headline below, still counts
    // as unfilled; two characters pass.
    school.trim().length < 2 -> GuideTopic.SCHOOL
    headline.trim().length < 2 -> GuideTopic.HEADLINE
    // Two chosen interests still return INTERESTS; three or more pass.
    interests.size < 3 -> GuideTopic.INTERESTS
    // A bio of 119 trimmed characters returns BIO; one of 120 passes.
    bio.trim().length < SHORT_BIO -> GuideTopic.BIO
    // Only null counts as missing; any other value passes.
    expeditions == null -> GuideTopic.EXPEDITIONS
    // The photo is checked last, and its state comes from the caller instead of the form.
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
    vm: GuideState,
    form: ProfileFormState,
    hasPhoto: Boolean,
    folded: Boolean,
    onFold: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val s = LocalStrings.current
    // The helper follows the decor scene, so a scene change swaps the figure, its name and its
    // greeting.
    val helper = currentHelper()
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        shadowElevation = 8.dp,
    ) {
        // folded is only read and onFold only reports a request. The caller must pass the new
        // value back for the panel to change.
        guidePanelContent(folded, vm, form, hasPhoto, s, helper, onFold)
    }
}

/**
 * Always draws the gull, whatever scene is active, unlike callers that go through currentHelper.
 */
@Composable
fun GullGuide(modifier: Modifier = Modifier, happy: Boolean = false) {
    HelperFigure(Helper.GULL, modifier, happy)
}

/** Draws the gull guide inside the swaying guide box. */
private fun drawGullGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawGullGuideBody(sway, blink, happy) }

/**
 * Always draws the chipmunk, whatever scene is active.
 */
@Composable
fun ChipmunkGuide(modifier: Modifier = Modifier, happy: Boolean = false) {
    HelperFigure(Helper.CHIPMUNK, modifier, happy)
}

/** Draws the chipmunk guide inside the swaying guide box. */
private fun drawChipmunkGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawChipmunkGuideBody(sway, happy, blink) }

/** Reads the current value of the animated blink state. */
private fun blinkValue(blink: State<Float>) = blink.value

private fun unfocusable(focusProperties: FocusProperties) {
    focusProperties.canFocus = false // keeps the figure out of focus traversal
}

/** Dispatch to the drawing routine of the [helper]'s species. */
private fun helperFigureDraw(
    helper: Helper, happy: Boolean, figure: DrawScope, blink: Float, sway: Float,
) = when (helper) {
    // The seal calls drawPup directly because drawPup applies the box transform itself. The gull
    // and chipmunk wrap their bodies in inGuideBox, and the remaining helpers draw one shape
    // through it.
    Helper.SEAL -> figure.drawPup(blink, sway, happy)
    Helper.GULL -> drawGullGuide(figure, blink, sway, happy)
    Helper.CHIPMUNK -> drawChipmunkGuide(figure, blink, sway, happy)
    Helper.CAT -> drawCatGuide(figure, blink, sway, happy)
    Helper.BEE -> drawBeeGuide(figure, blink, sway, happy)
    Helper.FAWN -> drawFawnGuide(figure, blink, sway, happy)
    Helper.SABLE -> drawSableGuide(figure, blink, sway, happy)
    Helper.LEOPARD -> drawLeopardGuide(figure, blink, sway, happy)
    Helper.CRANE -> drawCraneGuide(figure, blink, sway, happy)
    Helper.MAGPIE -> drawMagpieGuide(figure, blink, sway, happy)
    Helper.OWL -> drawOwlGuide(figure, blink, sway, happy)
    Helper.TIGER -> drawTigerGuide(figure, blink, sway, happy)
}

@Composable private fun RowScope.guideOpenLabel(s: Strings) { Text(s.guideOpen) }

@Composable private fun RowScope.guideCollapseLabel(s: Strings) { Text(s.guideCollapse) }

@Composable private fun RowScope.guideShowExampleLabel(s: Strings) { Text(s.guideShowExample) }

@Composable private fun RowScope.guideInsertPlanLabel(s: Strings) { Text(s.guideInsertPlan) }

/**
 * Content of the expanded bubble: a header with the helper's name and a collapse button, a scroll
 * area with the main line, the optional detail and the toggled example, then a row of action
 * buttons. It only displays values that guidePanelContent computed; its one piece of behaviour of
 * its own is flipping guide.showExample.
 */
@Composable
private fun GuideExpanded(
    s: Strings,
    helper: Helper,
    guide: GuideState,
    fold: (Boolean) -> Unit,
    form: ProfileFormState,
    main: String,
    detail: String?,
    example: String?,
    plan: Boolean,
) {
    Column(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = s.nameOf(helper), modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary,
            )
            // Collapsing reports fold(true). The bubble stays expanded until the caller passes
            // folded = true back.
            TextButton(onClick = { fold(true) }, modifier = Unfocusable, contentPadding = PaddingValues(horizontal = 8.dp)) {
                Text(s.guideCollapse, style = MaterialTheme.typography.labelMedium)
            }
        }
        // Text is capped at 136 dp and scrolls beyond that, so a long tip plus an example cannot
        // make the panel taller.
        Column(
            modifier = Modifier
                .heightIn(max = 136.dp)
                .verticalScroll(rememberScrollState())
                .padding(end = 8.dp),
        ) {
            Text(main, style = MaterialTheme.typography.bodyMedium)
            detail?.let {
                Spacer(Modifier.size(4.dp))
                Text(
                    it, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The example appears only while showExample is set and the current topic has an
            // example string.
            if (guide.showExample && example != null) {
                Spacer(Modifier.size(6.dp))
                Text(
                    example, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                )
            }
        }
        Row(verticalAlignment = Alignment.Top) {
            if (example != null) {
                // Flips showExample. While the example is open, the label reuses the guideCollapse
                // text.
                TextButton(onClick = { guide.showExample = !guide.showExample }, modifier = Unfocusable) {
                    Text(if (guide.showExample) s.guideCollapse else s.guideShowExample, style = MaterialTheme.typography.labelMedium)
                }
            }
            // plan is true only when the bubble is about BIO and the bio is completely blank; see
            // guidePanelContent.
            if (plan) {
                TextButton(onClick = { form.startBioPlan(s.guideBioPlan) }, modifier = Unfocusable) {
                    Text(s.guideInsertPlan, style = MaterialTheme.typography.labelMedium)
                }
            }
            // With neither button, the row would have no height; this spacer keeps a small gap
            // below the text.
            if (example == null && !plan) Spacer(Modifier.size(8.dp))
        }
    }
}

/**
 * Содержимое панели проводника: либо свёрнутая полоска, либо полная строка
 * с фигуркой и репликой по текущей теме анкеты.
 */
@Composable
private fun guidePanelContent(
    folded: Boolean,
    state: GuideState,
    form: ProfileFormState,
    hasPhoto: Boolean,
    s: Strings,
    helper: Helper,
    onFold: (Boolean) -> Unit,
) {
    // The two branches build entirely different layouts, chosen by the flag the caller owns.
    if (folded) {
        // Свёрнутая полоска: маленькая фигурка, короткая подпись и кнопка раскрытия.
        Row(
            Modifier.padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The figure is drawn without happy here, so the folded strip never shows the happy
            // eyes.
            HelperFigure(helper, Modifier.size(40.dp))
            Text(
                s.foldedOf(helper),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Opening reports false through onFold; as with collapsing, the caller owns the flag.
            TextButton(onClick = { onFold(false) }, modifier = Unfocusable) { guideOpenLabel(s) }
        }
    } else {
        // This is the topic chosen by focus. When it is set, it takes priority over the weakest
        // topic in every value below.
        val topic = state.topic
        // Recomputed from the form on each composition of this branch, so the hint follows the
        // current field values.
        val next = form.weakest(hasPhoto)
        // Тема реплики: выбранная фокусом, иначе самая слабая, если анкету уже трогали.
        val about = topic ?: if (next == null || form.untouched()) null else next
        val main =
            when {
                // Тема выбрана фокусом — подсказка по ней.
                topic != null -> s.guideTip(topic.key)
                // Анкету ещё не трогали — приветствие.
                form.untouched() -> s.helloOf(helper)
                // Слабых тем нет — всё хорошо.
                next == null -> s.guideAllGood
                // Иначе — просим проверить самую слабую тему.
                else -> s.guideCheck(next.key)
            }
        // Для тем без фокуса поля к просьбе проверить добавляется сама подсказка.
        val detail =
            when {
                // Example: everything is filled except the photo and nothing is focused. main is
                // then guideCheck("photo"), and this adds guideTip("photo") below it.
                topic == null && next in UnfocusedTopics && !form.untouched() ->
                    next?.let { s.guideTip(it.key) }
                else -> null
            }
        // An example is looked up for whatever the bubble is about. When about is null (empty form
        // or all done), there is no example and no toggle button.
        val example = about?.let { s.guideExample(it.key) }
        // A short but non-blank bio gets only the tip and the example, never the insert-plan
        // button.
        val plan = about == GuideTopic.BIO && form.bio.isBlank()

        // animateContentSize animates the row's size as the detail, the example or the buttons
        // appear and disappear.
        Row(
            Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
                .animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Happy only when nothing is focused, no topic is weak and the form has been touched.
            // That is exactly the case in which main is guideAllGood.
            HelperFigure(
                helper,
                Modifier.size(68.dp),
                happy = topic == null && next == null && !form.untouched(),
            )
            // «Облачко» реплики с острым верхним левым углом в сторону фигурки.
            Surface(
                Modifier.weight(1f),
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = 18.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                // onFold is passed on as fold, so the bubble's collapse button and the strip's
                // open button report through the same callback.
                GuideExpanded(s, helper, state, onFold, form, main, detail, example, plan)
            }
        }
    }
}

/** Нерпёнок-помощник. */
@Composable
fun SealPup(modifier: Modifier = Modifier, happy: Boolean = false) =
    HelperFigure(Helper.SEAL, modifier, happy)

/** Рисует фигурку в координатном пространстве 100x100 с покачиванием и морганием. */
@Composable
private fun GuideFigure(
    modifier: Modifier,
    name: String,
    draw: DrawScope.(blink: Float, sway: Float) -> Unit,
) {
    // Each figure instance gets its own infinite transition, so figures on screen at the same time
    // blink on separate clocks.
    val transition = rememberInfiniteTransition("guide")
    // blink is 1 (eyes open) except for one short dip in each 5.2 s cycle.
    val blink by transition.animateFloat(
        initialValue = 1f, targetValue = 1f,
        animationSpec = infiniteRepeatable(keyframes {
            // Values hold 1 until 3000 ms, fall linearly to 0.12 at 3090 ms, return to 1 at 3180
            // ms and stay there until 5200 ms. The blink lasts 180 ms. Highlights, drawn only
            // above 0.5, are hidden from about 3051 ms to 3129 ms.
            durationMillis = 5200; 1f at 0; 1f at 3000; 0.12f at 3090
            1f at 3180; 1f at 4600
        }),
        label = "blink",
    )
    // Фаза покачивания за 9.6 с линейно доходит до 3; значение читается прямо при отрисовке.
    val tilt = remember { Animatable(0f) }
    // Keyed on Unit, so the animation starts once when the figure enters composition and
    // recompositions do not restart it.
    LaunchedEffect(Unit) {
        tilt.animateTo(3f, tween(9600, easing = LinearEasing))
    }
    // The Spacer draws nothing of its own and takes its size from the caller's modifier;
    // drawBehind paints the figure into that area. The contentDescription set on it lets
    // accessibility services read out the helper's name.
    Spacer(
        modifier
            .semantics(mergeDescendants = false) { contentDescription = name }
            .drawBehind {
                // Частота покачивания зависит от текущей фазы.
                val freq = if (sin(tilt.value * 0.37f) > 0.99f) 1.45f else 0.72f
                // Both values are read inside drawBehind, so animation frames redraw without
                // recomposing. Sway in [-1, 1] gives at most ±2.5 degrees of tilt in the helper's box.
                draw(blink, sin(tilt.value * freq))
            },
    )
}

/** Переводит рисование в общее пространство 100x100 по центру и наклоняет его вокруг точки опоры (50, 92). */
fun DrawScope.inGuideBox(sway: Float, block: DrawScope.() -> Unit) {
    // unit is the number of pixels per box unit, taken from the shorter side so the whole box
    // fits. Example: a 200×120 px canvas gives unit 1.2 and a box 120 px wide.
    val unit = size.minDimension / 100f
    // Each transform works in the coordinates left by the ones before it, so the rotation pivot
    // below is given in box units.
    withTransform({
        // Centres the box along the longer side. For 200×120 px this gives left = (200 − 120) / 2
        // = 40 px and top = 0.
        translate(
            left = (size.width - 100f * unit) / 2f,
            top = (size.height - 100f * unit) / 2f,
        )
        // Scaling about the origin after the translate keeps the box's top-left corner at the
        // translated point.
        scale(unit, unit, pivot = Offset.Zero)
        // Опора внизу, поэтому наклоняется фигура, оставляя пол на месте.
        rotate(sway * 2.5f, pivot = Offset(50f, 92f))
    }, block)
}

// Draws the guide's two eyes: arcs when happy, otherwise ovals that close on blink.
fun DrawScope.guideEyes(
    left: Offset,
    right: Offset,
    width: Float,
    height: Float,
    blink: Float,
    happy: Boolean,
) {
    // Both eyes are drawn the same way. Sizes are in the caller's units, for example box units
    // inside inGuideBox.
    listOf(left, right).forEach { center ->
        if (happy) {
            // Angles run clockwise from three o'clock, so 200° to 340° is an arc over the top.
            // This draws a closed, smiling eye and ignores blink.
            drawArc(
                color = Ink,
                startAngle = 200f,
                sweepAngle = 140f,
                useCenter = false,
                topLeft = Offset(center.x - width * 0.45f, center.y - height * 0.2f),
                size = Size(width * 0.9f, height * 0.6f),
                style = Stroke(width = 1.8f, cap = StrokeCap.Round),
            )
        } else {
            // Height never drops below 8% of full, so at the bottom of a blink the eye is a thin
            // line instead of vanishing. With height 9, blink 0.12 gives 1.08, and blink 0.08 or
            // lower gives 0.72.
            val eyeHeight = (height * blink.coerceIn(0.08f, 1f))
            drawOval(
                color = Ink,
                topLeft = Offset(center.x - width / 2f, center.y - eyeHeight / 2f),
                size = Size(width, eyeHeight),
            )
            // Highlights are skipped while the eye is more than half closed.
            if (blink > 0.5f) {
                // A larger highlight sits up and to the right and a smaller one down and to the
                // left. Both are scaled from width and height, so they follow each eye's size.
                drawCircle(Color.White, width * 0.18f, Offset(center.x + width * 0.18f, center.y - height * 0.2f))
                drawCircle(Color.White, width * 0.08f, Offset(center.x - width * 0.12f, center.y + height * 0.2f))
            }
        }
    }
}

// Draws the guide character in a 100x100 unit box, centred and scaled to fit the canvas.
private fun DrawScope.drawPup(blink: Float, sway: Float, happy: Boolean) {
    // Same centring, scaling and tilt as inGuideBox, written inline, so the pup lines up with the
    // other helpers.
    val u = size.minDimension / 100f
    withTransform({
        translate((size.width - 100f * u) / 2f, (size.height - 100f * u) / 2f)
        scale(u, u, Offset.Zero)
        rotate(degrees = sway * 2.5f, pivot = Offset(50f, 92f))
    }) {
        // hind paws
        rotate(degrees = -18f, pivot = Offset(37f, 92f)) {
            // Draw order is the layering: the hind paws come first, so the body covers their inner
            // ends.
            drawOval(Spots, Offset(27f, 87.5f), Size(20f, 9f))
        }
        rotate(degrees = 18f, pivot = Offset(63f, 92f)) {
            drawOval(Spots, Offset(53f, 87.5f), Size(20f, 9f))
        }

        // body (tall egg, wider at the bottom)
        val body = Path().apply {
            // Six cubic segments run clockwise from the top centre at (50, 14). The outline is
            // mirrored about x = 50 and is widest below the middle.
            moveTo(50f, 14f)
            cubicTo(68f, 14f, 76f, 28f, 75f, 42f)
            cubicTo(79f, 52f, 82f, 66f, 79f, 78f)
            cubicTo(76f, 89f, 64f, 94f, 50f, 94f)
            cubicTo(36f, 94f, 24f, 89f, 21f, 78f)
            cubicTo(18f, 66f, 21f, 52f, 25f, 42f)
            cubicTo(24f, 28f, 32f, 14f, 50f, 14f)
            close()
        }
        drawPath(body, Fur)

        // belly patch
        drawOval(Belly, Offset(32f, 53f), Size(36f, 38f))

        // spots
        listOf(
            Offset(30f, 58f) to 2.2f,
            Offset(26f, 68f) to 1.6f,
            Offset(72f, 55f) to 2.0f,
            Offset(74f, 66f) to 1.5f,
            Offset(62f, 20f) to 1.6f,
            Offset(38f, 19f) to 1.3f,
        ).forEach { (p, r) -> drawCircle(Spots, r, p) }

        // pencil held in the left flipper (slanted across the "chest")
        rotate(degrees = -38f, pivot = Offset(30f, 64f)) {
            // Pencil parts share one rotation. The shaft is 5.5 units wide and runs from y 44 to
            // 78. The eraser covers its top 6 units, a ferrule band at y 49 to 51 overlaps the
            // eraser's lower edge, and the wooden cone and lead tip end at (26.75, 85).
            drawRect(
                PencilBody,
                topLeft = Offset(24f, 44f),
                size = Size(5.5f, 34f),
            )
            drawRect(
                Eraser,
                topLeft = Offset(24f, 44f),
                size = Size(5.5f, 6f),
            )
            drawRect(
                Ferrule,
                topLeft = Offset(24f, 49f),
                size = Size(5.5f, 2f),
            )
            // The cone spans the shaft's full width, x 24 to 29.5, so it joins the shaft's bottom
            // edge at y 78.
            val tip = Path().apply {
                moveTo(24f, 78f); lineTo(26.75f, 85f); lineTo(29.5f, 78f); close()
            }
            drawPath(tip, Wood)
            // A smaller triangle sharing the cone's apex. It is drawn after the cone so it sits on
            // top.
            val point = Path().apply {
                moveTo(25.9f, 82.8f); lineTo(26.75f, 85f); lineTo(27.6f, 82.8f); close()
            }
            drawPath(point, Lead)
        }

        // left flipper resting on the pencil
        rotate(degrees = 35f, pivot = Offset(30f, 70f)) {
            // Drawn after the pencil so the flipper covers it.
            drawOval(Flipper, Offset(24.5f, 61f), Size(11f, 18f))
        }

        // right flipper waving
        rotate(degrees = -35f - sway * 8f, pivot = Offset(74f, 60f)) {
            // The flipper turns −8° per unit of sway, on top of the box tilt. At sway 1 it sits at
            // −43°, and at sway −1 at −27°.
            drawOval(Flipper, Offset(69f, 50f), Size(10f, 20f))
        }

        // blush cheeks
        drawCircle(Blush, 4f, Offset(35f, 42f))
        drawCircle(Blush, 4f, Offset(65f, 42f))

        // eyes
        listOf(40f, 60f).forEach { ex ->
            if (happy) {
                // The same upward arc as guideEyes, with fixed box-unit sizes instead of
                // parameters.
                drawArc(
                    Ink,
                    200f,
                    140f,
                    false,
                    Offset(ex - 4.5f, 31f),
                    Size(9f, 7f),
                    style = Stroke(width = 1.8f, cap = StrokeCap.Round),
                )
            } else {
                // The eye is 11.6 units tall when open and is clamped as in guideEyes. Blink 0.12
                // gives about 1.39 units.
                val eyeH = 11.6f * blink.coerceIn(0.08f, 1f)
                drawOval(
                    Ink,
                    Offset(ex - 5f, 33f - eyeH / 2f),
                    Size(10f, eyeH),
                )
                if (blink > 0.5f) {
                    drawCircle(Color.White, 1.8f, Offset(ex + 1.8f, 30.8f))
                    drawCircle(Color.White, 0.8f, Offset(ex - 1.2f, 35.5f))
                }
            }
        }

        // nose
        val nose = Path().apply {
            // Three quadratic curves go from the left top corner across to the right, then down to
            // a point at (50, 44.5), where the mouth starts.
            moveTo(46.5f, 40f)
            quadraticTo(50f, 38.5f, 53.5f, 40f)
            quadraticTo(52.5f, 44f, 50f, 44.5f)
            quadraticTo(47.5f, 44f, 46.5f, 40f)
            close()
        }
        drawPath(nose, Ink)

        // mouth (soft "w")
        val mouth = Path().apply {
            // Both strokes start at the nose tip.
            moveTo(50f, 44.5f)
            quadraticTo(50f, 47f, 47f, 47.5f)
            // This second moveTo returns to the nose tip, so the right curve does not continue
            // from where the left one ended.
            moveTo(50f, 44.5f)
            quadraticTo(50f, 47f, 53f, 47.5f)
        }
        // Stroked, not filled, so the open curves appear as lines.
        drawPath(mouth, Ink, style = Stroke(width = 1.0f, cap = StrokeCap.Round))

        // whiskers
        listOf(
            Offset(44f, 43f) to Offset(33f, 41f),
            Offset(44f, 45f) to Offset(33f, 46f),
            Offset(56f, 43f) to Offset(67f, 41f),
            Offset(56f, 45f) to Offset(67f, 46f),
        ).forEach { (a, b) ->
            drawLine(Whisker, a, b, strokeWidth = 0.7f, cap = StrokeCap.Round)
        }
    }
}

// --- The gull ---

// The gull in a hard hat, holding a rolled blueprint under its left wing and
// waving with the right one. Coordinates are in the 100×100 guide box.
private fun DrawScope.drawGullGuideBody(sway: Float, blink: Float, happy: Boolean) {
    // Everything inside draws in guide-box units; the caller's inGuideBox maps the 100×100 box
    // onto the canvas, so the numbers below are not pixels.
    run {
        // legs
        drawLine(
            GullFeet,
            Offset(43f, 84f),
            Offset(41f, 91f),
            strokeWidth = 2.6f,
            cap = StrokeCap.Round,
        )
        // The right leg mirrors the left about x = 50. The feet drawn next cover the leg ends near
        // y 90.
        drawLine(
            GullFeet,
            Offset(57f, 84f),
            Offset(59f, 91f),
            strokeWidth = 2.6f,
            cap = StrokeCap.Round,
        )
        // webbed feet
        drawPath(Path().apply {
                // Each foot is a triangle with its apex at the leg's lower end, (41, 89.5) here,
                // and its base on y = 94.5.
                moveTo(33.5f, 94.5f)
                lineTo(41f, 89.5f)
                lineTo(47.5f, 94.5f)
                close()
            }, GullFeet)
        drawPath(Path().apply {
                moveTo(52.5f, 94.5f)
                lineTo(59f, 89.5f)
                lineTo(66.5f, 94.5f)
                close()
            }, GullFeet)

        // body with a white belly
        val body = Path().apply {
            // Four cubic segments, symmetric about x = 50, spanning y 34 to 88.
            moveTo(50f, 34f)
            cubicTo(66f, 34f, 76f, 50f, 75f, 64f)
            cubicTo(74f, 80f, 63f, 88f, 50f, 88f)
            cubicTo(37f, 88f, 26f, 80f, 25f, 64f)
            cubicTo(24f, 50f, 34f, 34f, 50f, 34f)
            close()
        }
        // The shaded body is drawn first, then a white oval over its front for the belly.
        drawPath(body, GullShade)
        drawOval(
            GullWhite,
            topLeft = Offset(30f, 42f),
            size = Size(40f, 45f),
        )

        // left wing, folded
        rotate(degrees = 14f, pivot = Offset(30f, 64f)) {
            // The folded wing is drawn before the blueprint so the roll lies over it.
            drawOval(
                GullWing,
                topLeft = Offset(23f, 46f),
                size = Size(13f, 36f),
            )
        }
        // the rolled blueprint tucked under the left wing
        rotate(degrees = -28f, pivot = Offset(31f, 66f)) {
            // The roll is tilted −28°. The two white lines sit on the paper, and the lighter oval
            // at x 40 to 44.5 is the rolled end.
            drawRoundRect(
                Blueprint,
                topLeft = Offset(18f, 62f),
                size = Size(26f, 8f),
                cornerRadius = CornerRadius(4f),
            )
            drawLine(
                Color.White.copy(alpha = 0.75f),
                Offset(22f, 64.6f),
                Offset(37f, 64.6f),
                strokeWidth = 0.9f,
                cap = StrokeCap.Round,
            )
            drawLine(
                Color.White.copy(alpha = 0.75f),
                Offset(22f, 67.4f),
                Offset(32f, 67.4f),
                strokeWidth = 0.9f,
                cap = StrokeCap.Round,
            )
            drawOval(
                BlueprintEnd,
                topLeft = Offset(40f, 62f),
                size = Size(4.5f, 8f),
            )
        }
        // right wing, swaying with the animation
        rotate(degrees = 25f + sway * 10f, pivot = Offset(70f, 54f)) {
            // The angle is 25° plus 10° per unit of sway, so 15° to 35° about the shoulder at (70,
            // 54). The dark tip oval turns with the wing.
            drawOval(
                GullWing,
                topLeft = Offset(64f, 26f),
                size = Size(12f, 31f),
            )
            drawOval(
                GullTip,
                topLeft = Offset(65f, 23.5f),
                size = Size(10f, 9f),
            )
        }

        // the head
        drawCircle(GullShade, radius = 16f, center = Offset(50f, 28f))
        // The white circle sits slightly up and to the left of the shade circle, leaving a shaded
        // rim on the lower right.
        drawCircle(GullWhite, radius = 14.8f, center = Offset(49.3f, 27.3f))
        drawCircle(Blush, radius = 3.4f, center = Offset(38.5f, 34f))
        drawCircle(Blush, radius = 3.4f, center = Offset(61.5f, 34f))
        // Uses the shared guideEyes, so blink and happy behave as they do for the chipmunk.
        guideEyes(
            Offset(44f, 28.5f),
            Offset(56f, 28.5f),
            7.6f,
            9f,
            blink,
            happy,
        )
        // beak with a spot near the tip
        val beak = Path().apply {
            // The beak has a flat top at y 33 and tapers to a point at (50, 41.6); the spot sits
            // just above that point.
            moveTo(45.5f, 33f)
            lineTo(54.5f, 33f)
            quadraticTo(52.5f, 40f, 50f, 41.6f)
            quadraticTo(47.5f, 40f, 45.5f, 33f)
            close()
        }
        // Drawn after the eyes and cheeks, so the beak lies over the face.
        drawPath(beak, GullBeak)
        drawCircle(
            GullSpot,
            radius = 1.3f,
            center = Offset(50f, 38.8f),
        )

        // hard hat: dome, ridge, highlight and brim
        drawArc(
            Helmet,
            startAngle = 180f,
            sweepAngle = 180f,
            useCenter = true,
            topLeft = Offset(34f, 7f),
            size = Size(32f, 26f),
        )
        // The dome above is the filled upper half of a 32×26 ellipse. This ridge runs down its
        // middle, and the hat parts come after the head so they cover its top.
        drawLine(
            HelmetRidge,
            Offset(50f, 7.8f),
            Offset(50f, 19.5f),
            strokeWidth = 3.2f,
        )
        // A translucent highlight stroke on the dome's upper left, from 200° to 250°.
        drawArc(
            Color.White.copy(alpha = 0.55f),
            startAngle = 200f,
            sweepAngle = 50f,
            useCenter = false,
            topLeft = Offset(37.5f, 10f),
            size = Size(25f, 19f),
            style = Stroke(
                width = 1.6f,
                cap = StrokeCap.Round,
            ),
        )
        // The brim is drawn last, across the dome's base, and is wider than the dome: x 30.5 to
        // 69.5 against 34 to 66.
        drawRoundRect(
            Helmet,
            topLeft = Offset(30.5f, 18f),
            size = Size(39f, 4.6f),
            cornerRadius = CornerRadius(2.3f),
        )
    }
}

// The chipmunk guide: tail, feet, body, acorn, ears, head and face.

private fun DrawScope.drawChipmunkGuideBody(sway: Float, happy: Boolean, blink: Float) {
    // The tail turns 5° per unit of sway, on top of the ±2.5° box tilt from inGuideBox.
    val swayDeg = sway * 5f
    // Rotates the drawing around the tail base by the sway angle.
    fun tilt(block: DrawScope.() -> Unit) {
        // The pivot (64, 86) is next to the tail's start at (62, 86), so the base stays put while
        // the tip swings.
        withTransform({ rotate(swayDeg, Offset(64f, 86f)) }, block)
    }

    // Tail free of the body (big sweeping chipmunk tail), drawn behind.
    tilt {
        // Open path: a long outward curve up to (80, 34), then a short hook back to (66, 34). It
        // is only ever stroked, never filled.
        val tail = Path().apply {
            moveTo(62f, 86f)
            cubicTo(86f, 82f, 92f, 52f, 80f, 34f)
            cubicTo(74f, 25f, 64f, 26f, 66f, 34f)
        }
        // A wide fur stroke, then a narrow dark stroke along the same path for the stripe. Round
        // caps and joins keep both ends rounded.
        drawPath(tail, ChipFur, style = Stroke(15f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        drawPath(tail, ChipDark, style = Stroke(3.5f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
    // Feet are drawn before the body, so only their outer parts show.
    drawOval(ChipFeet, Offset(33f, 87f), Size(13f, 6.5f))
    drawOval(ChipFeet, Offset(54f, 87f), Size(13f, 6.5f))
    // Same four-segment egg as the gull's body, symmetric about x = 50, spanning y 44 to 91.
    val body = Path().apply {
        moveTo(50f, 44f)
        cubicTo(65f, 44f, 73f, 57f, 72f, 71f)
        cubicTo(71f, 85f, 62f, 91f, 50f, 91f)
        cubicTo(38f, 91f, 29f, 85f, 28f, 71f)
        cubicTo(27f, 57f, 35f, 44f, 50f, 44f)
        close()
    }
    drawPath(body, ChipFur)
    drawOval(ChipLight, Offset(37f, 55f), Size(26f, 34f))

    // Acorn held over the belly, with a warm glow that pulses with the sway.
    run {
        // Glow alpha is 0.45 + 0.15·sway, which gives 0.30 to 0.60 as sway goes from −1 to 1,
        // fading to 0 at radius 15.
        val glowCenter = Offset(50f, 67f)
        val glow = Brush.radialGradient(
            listOf(NutGlow.copy(alpha = 0.45f + 0.15f * sway), NutGlow.copy(alpha = 0f)),
            center = glowCenter,
            radius = 15f,
        )
        drawCircle(glow, radius = 15f, center = glowCenter)
    }
    // Acorn: the body oval comes first, then the cap as the filled upper half of a 15×9 ellipse
    // over its top, then a short stem.
    drawOval(NutBody, Offset(44f, 61f), Size(12f, 14f))
    drawArc(NutCap, 180f, 180f, true, Offset(42.5f, 57.5f), Size(15f, 9f))
    drawLine(NutCap, Offset(50f, 58f), Offset(51.5f, 55f), 1.4f, cap = StrokeCap.Round)
    // Two short lines in the glow colour, meeting at (50, 65), drawn over the acorn body.
    drawLine(NutGlow, Offset(50f, 65f), Offset(50f, 72f), 1.3f, cap = StrokeCap.Round)
    drawLine(NutGlow, Offset(50f, 65f), Offset(48.4f, 66.6f), 1.3f, cap = StrokeCap.Round)

    // Front paws overlap the acorn's sides (x 44 to 56) and are drawn after it, so they appear to
    // hold it.
    drawOval(ChipFur, Offset(38.5f, 63f), Size(8f, 7f))
    drawOval(ChipFur, Offset(53.5f, 63f), Size(8f, 7f))

    // Ears come first, each a fur circle with a smaller inner circle, so the head circle drawn
    // next covers their inner parts.
    for (ex in listOf(35f, 65f)) {
        drawCircle(ChipFur, radius = 6.5f, center = Offset(ex, 19f))
        drawCircle(ChipEar, radius = 3.3f, center = Offset(ex, 19.5f))
    }
    drawCircle(ChipFur, radius = 19f, center = Offset(50f, 34f))
    // A dark stripe down the forehead, from y 16, just inside the head's top at y 15, down to 27.
    drawLine(ChipDark, Offset(50f, 16f), Offset(50f, 27f), 3.2f, cap = StrokeCap.Round)

    // Happy cheeks grow from radius 6 to 7.6.
    val cheekR = if (happy) 7.6f else 6f
    drawCircle(ChipLight, cheekR, Offset(39f, 43f))
    drawCircle(ChipLight, cheekR, Offset(61f, 43f))
    drawOval(ChipLight, Offset(42f, 37f), Size(16f, 13f))
    // Light stripes above and dark stripes below cross each side of the face, mirrored about x =
    // 50.
    drawLine(ChipLight, Offset(34f, 27.5f), Offset(45f, 29.5f), 2.2f, cap = StrokeCap.Round)
    drawLine(ChipLight, Offset(55f, 29.5f), Offset(66f, 27.5f), 2.2f, cap = StrokeCap.Round)
    drawLine(ChipDark, Offset(32.5f, 32f), Offset(46f, 34f), 2.6f, cap = StrokeCap.Round)
    drawLine(ChipDark, Offset(54f, 34f), Offset(67.5f, 32f), 2.6f, cap = StrokeCap.Round)
    drawCircle(Blush, 3f, Offset(37f, 44.5f))
    drawCircle(Blush, 3f, Offset(63f, 44.5f))

    // The eyes are drawn after the stripes, so they sit over them.
    guideEyes(Offset(42f, 33.5f), Offset(58f, 33.5f), 8f, 9.4f, blink, happy)

    // Same three-curve nose shape as the pup's, smaller, ending at (50, 42.8) where the mouth
    // starts.
    val nose = Path().apply {
        moveTo(47.6f, 39.5f)
        quadraticTo(50f, 38.6f, 52.4f, 39.5f)
        quadraticTo(51.4f, 42.4f, 50f, 42.8f)
        quadraticTo(48.6f, 42.4f, 47.6f, 39.5f)
        close()
    }
    drawPath(nose, ChipNose)
    // As with the pup, the second moveTo restarts at the nose tip, giving two separate curves.
    val mouth = Path().apply {
        moveTo(50f, 42.8f)
        quadraticTo(50f, 44.4f, 47.6f, 44.8f)
        moveTo(50f, 42.8f)
        quadraticTo(50f, 44.4f, 52.4f, 44.8f)
    }
    drawPath(mouth, Ink, style = Stroke(width = 0.9f, cap = StrokeCap.Round))

    // Two little front teeth (the classic chipmunk tell).
    drawRect(Color.White, Offset(48.3f, 44.4f), Size(1.6f, 2.6f))
    // Two teeth 1.6 units wide with a 0.2 gap between them (x 49.9 to 50.1). They are drawn last,
    // so they lie over the mouth strokes.
    drawRect(Color.White, Offset(50.1f, 44.4f), Size(1.6f, 2.6f))

}

// The nine helpers below have no drawing of their own yet: each is a plain placeholder, one solid
// shape in its own colour inside the swaying guide box.
private fun drawCatGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawCircle(Color(0xFF8E8E93), 30f, Offset(50f, 60f)) }

private fun drawBeeGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawOval(Color(0xFFF2B51C), Offset(22f, 40f), Size(56f, 40f)) }

private fun drawFawnGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawOval(Color(0xFFC8874A), Offset(30f, 26f), Size(40f, 64f)) }

private fun drawSableGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawRoundRect(Color(0xFF4B3328), Offset(28f, 34f), Size(44f, 56f), CornerRadius(18f)) }

private fun drawLeopardGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawRect(Color(0xFFE0B040), Offset(26f, 38f), Size(48f, 52f)) }

private fun drawCraneGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawPath(Path().apply { moveTo(50f, 14f); lineTo(78f, 90f); lineTo(22f, 90f); close() }, Color(0xFFE6E6E6)) }

private fun drawMagpieGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawOval(Color(0xFF1F2A44), Offset(26f, 30f), Size(48f, 60f)) }

private fun drawOwlGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawRoundRect(Color(0xFF7A5C3E), Offset(24f, 26f), Size(52f, 64f), CornerRadius(26f)) }

/**
 * Like the others, the tiger shape is drawn through inGuideBox, so it tilts with sway about (50,
 * 92) and fits the canvas the same way.
 */
private fun drawTigerGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawCircle(Color(0xFFF07A1A), 32f, Offset(50f, 58f)) }
