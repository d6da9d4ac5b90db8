package ru.meltario.match.ui.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.drawscope.DrawScope
import ru.meltario.match.i18n.Strings

/**
 * Thin public entry point; all animation and drawing goes through HelperFigure, keyed by the
 * species.
 */
@Composable
fun GullGuide(modifier: Modifier = Modifier, happy: Boolean = false) {
    HelperFigure(Helper.GULL, modifier, happy)
}

/** Draws the gull guide inside the swaying guide box. */
private fun drawGullGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawGullGuideBody(sway, blink, happy, this) }

/**
 * Same shape as GullGuide; only the Helper value differs.
 */
@Composable
fun ChipmunkGuide(modifier: Modifier = Modifier, happy: Boolean = false) {
    HelperFigure(Helper.CHIPMUNK, modifier, happy)
}

/** Draws the chipmunk guide inside the swaying guide box. */
private fun drawChipmunkGuide(figure: DrawScope, blink: Float, sway: Float, happy: Boolean) =
    figure.inGuideBox(sway) { drawChipmunkGuideBody(sway, happy, blink, this) }

/** Reads the current value of the animated blink state. */
private fun blinkValue(blink: State<Float>) = blink.value

/**
 * Shaped to match a focus-properties block, so it can be passed wherever such a block is expected.
 */
private fun unfocusable(focusProperties: FocusProperties) {
    focusProperties.canFocus = false // keeps the figure out of focus traversal
}

/** Dispatch to the drawing routine of the [helper]'s species. */
private fun drawHelperFigure(
    helper: Helper, happy: Boolean, figure: DrawScope, blink: Float, sway: Float,
) = when (helper) {
    // The when is used as the expression body, so it must cover every Helper entry; adding a
    // species fails to compile until it gets a branch here. SEAL calls its routine as an extension
    // on the scope, while the others take the scope as an argument.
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

/**
 * The RowScope receiver limits these labels to row content, such as a button's slot.
 */
@Composable private fun RowScope.guideOpenLabel(s: Strings) { Text(s.guideOpen) }

@Composable private fun RowScope.guideCollapseLabel(s: Strings) { Text(s.guideCollapse) }

@Composable private fun RowScope.guideShowExampleLabel(s: Strings) { Text(s.guideShowExample) }

@Composable private fun RowScope.guideInsertPlanLabel(s: Strings) { Text(s.guideInsertPlan) }
