package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import kotlin.math.max


/**
 * The when is exhaustive with no else, so a new TrialLevel fails to compile until it gets a
 * geometry here.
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

fun geometryGlossary(): List<Pair<String, String>> = listOf(
    "Кристалл" to "Призма трёх граней: левая риск, центр курс, правая управление.",
    "Квантовая запутанность" to "Два xz кристалла: иголка зелёная нить красная. Решай чётностью совместного состояния.",
    "Радиальный порыв" to "Круги вокруг оператора. Внутренние ближе, велосипед через центр зазвенит струной.",
    "Замок топологии" to "Идентичные узлы, различие только по соединениям. Ищи тупиковый короткий мост.",
    "Конвергентный ключ" to "Радиальные ворота и Анахронизмы. Расставь так, чтобы все прибыли к якорю строем."
)
