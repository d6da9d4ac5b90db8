/*
 * Draws a three-faced crystal point on a Compose DrawScope, maps each TrialLevel to a
 * TunnelGeometry, and lists term/description pairs for a glossary. The crystal helper builds three
 * paths around one shared apex, fills them with the Lab's first three crystal colors, and then
 * strokes a highlight.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import kotlin.math.max

/**
 * base is the bottom centre. The apex sits height above it and the neck at 72% of height. For
 * example, base.y 200 and height 100 give apexY 100 and neckY 128. The faces split at -0.2 and
 * +0.45 of halfW, so the left, middle and right faces are 0.8, 0.65 and 0.55 halfW wide.
 * lab.crystal needs at least three entries.
 */
private fun DrawScope.drawCrystalPoint(
    base: Offset,
    height: Float,
    width: Float,
    lab: Lab,
    alpha: Float = 1f
) {
    val w = width
    val h = height
    val halfW = w / 2f

    val apexY = base.y - h
    val neckY = base.y - h * 0.72f

    val leftFace = Path().apply {
        moveTo(base.x - halfW * 1.0f, base.y)
        lineTo(base.x - halfW * 1.0f, neckY)
        lineTo(base.x, apexY)
        lineTo(base.x - halfW * 0.2f, neckY)
        lineTo(base.x - halfW * 0.2f, base.y)
        close()
    }
    val midFace = Path().apply {
        moveTo(base.x - halfW * 0.2f, base.y)
        lineTo(base.x - halfW * 0.2f, neckY)
        lineTo(base.x, apexY)
        lineTo(base.x + halfW * 0.45f, neckY)
        lineTo(base.x + halfW * 0.45f, base.y)
        close()
    }
    val rightFace = Path().apply {
        moveTo(base.x + halfW * 0.45f, base.y)
        lineTo(base.x + halfW * 0.45f, neckY)
        lineTo(base.x, apexY)
        lineTo(base.x + halfW * 1.0f, neckY)
        lineTo(base.x + halfW * 1.0f, base.y)
        close()
    }

    // Each face's alpha is the caller's alpha scaled by 0.92, so even alpha 1 leaves the faces
    // slightly translucent.
    val leftCol = lab.crystal[0].copy(alpha = (0.92f * alpha))
    val midCol = lab.crystal[1].copy(alpha = (0.92f * alpha))
    val rightCol = lab.crystal[2].copy(alpha = (0.92f * alpha))

    drawPath(leftFace, color = leftCol, style = Fill)
    drawPath(midFace, color = midCol, style = Fill)
    drawPath(rightFace, color = rightCol, style = Fill)

    // The highlight runs along the left ridge from neck to apex. Its stroke is at least 0.8: width
    // 10 gives 0.8 (4% would be 0.4), while width 50 gives 2.
    drawLine(
        color = Color.White.copy(alpha = 0.6f * alpha),
        start = Offset(base.x - halfW * 0.2f, neckY),
        end = Offset(base.x, apexY),
        strokeWidth = max(0.8f, w * 0.04f)
    )
}

/**
 * Only the named arguments differ per level; any unnamed field takes TunnelGeometry's default.
 */
fun geometryFor(level: TrialLevel): TunnelGeometry = when (level) {
    TrialLevel.PRISM_BRIDGE -> TunnelGeometry(
        squad = 8, awarenessRing = 28f, returnPortalY = 0.82f, convergenceRadius = 14f
    )
    TrialLevel.PARITY_ENTANGLEMENT -> TunnelGeometry(
        conveyorSpeedMul = 1.08f, awarenessRing = 32f, squad = 9
    )
    TrialLevel.RADIAL_AWARENESS -> TunnelGeometry(
        awarenessRing = 40f, squad = 7, returnPortalY = 0.70f, lateralSpread = 0.94f
    )
    TrialLevel.TOPOLOGY_SCAN -> TunnelGeometry(
        squad = 10, awarenessRing = 48f, shortcutEdge = true
    )
    TrialLevel.CONVERGENT_BROADCAST -> TunnelGeometry(
        convergenceRadius = 20f, squad = 9, awarenessRing = 36f,
        returnPortalY = 0.74f, lateralSpread = 0.90f
    )
}

/**
 * Builds a new list on every call. Each pair is a term followed by its Russian description.
 */
fun geometryGlossary(): List<Pair<String, String>> = listOf(
    "Кристалл" to "Призма трёх граней: левая риск, центр курс, правая управление.",
    "Квантовая запутанность" to "Два xz кристалла: иголка зелёная нить красная. Решай чётностью совместного состояния.",
    "Радиальный порыв" to "Круги вокруг оператора. Внутренние ближе, велосипед через центр зазвенит струной.",
    "Замок топологии" to "Идентичные узлы, различие только по соединениям. Ищи тупиковый короткий мост.",
    "Конвергентный ключ" to "Радиальные ворота и Анахронизмы. Расставь так, чтобы все прибыли к якорю строем."
)
