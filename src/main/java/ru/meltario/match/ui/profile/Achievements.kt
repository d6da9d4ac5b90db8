/*
 * Profile achievements UI: a compact summary card and a full screen, which both collect the
 * repository's achievements flow and ask it to refresh once on entering composition. Both resolve
 * one decorative scene through myScene and draw each badge with AchievementObject, which fades
 * unearned ones. Earned ids come from the repository list, and Achievements.listed turns them into
 * the ordered ids that are shown and the total. The full screen also passes the earned ids to the
 * scene picture through LocalRewards and reads the role flow to choose condition texts.
 */
package ru.meltario.match.ui.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.AchievementDto
import ru.meltario.match.data.AppTheme
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.profile.Achievements
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.formatDate
import ru.meltario.match.ui.theme.LocalDecor
import ru.meltario.match.ui.theme.LocalRewards
import ru.meltario.match.ui.theme.Scene
import ru.meltario.match.ui.theme.art
import ru.meltario.match.ui.theme.decorFor
import ru.meltario.match.ui.theme.screenBackground

/**
 * Returns null in contrast mode. Otherwise it returns the decor's own scene, or, when that is
 * null, the scene that decorFor gives for the theme derived from the repository field and the
 * current dark flag. It is also null while field is null. The result is remembered per decor and
 * field value.
 */
@Composable
private fun myScene(): Scene? {
    val decor = LocalDecor.current
    val field by LocalRepository.current.field.collectAsStateWithLifecycle()
    return remember(decor, field) {
        if (decor.contrast) null
        else decor.scene ?: field?.let { decorFor(AppTheme.of(it), decor.dark).scene }
    }
}

/** Значок достижения: рисунок сцены, если у неё есть награды, иначе звезда. */
@Composable
fun AchievementObject(id: String, scene: Scene?, earned: Boolean, modifier: Modifier) {
    // The dark flag is passed to rewardIcon so the badge drawing follows the current light or dark
    // decor.
    val dark = LocalDecor.current.dark
    val art = scene?.art?.takeIf { it.hasRewards }
    // Unearned badges are drawn at 32% opacity. The lock icon in AchievementRow is a sibling of
    // this box, so it is not faded.
    Box(modifier.alpha(if (earned) 1f else .32f), contentAlignment = Alignment.Center) {
        if (art != null) {
            // rewardIcon runs with art as receiver inside the Canvas draw scope and fills the
            // whole badge size given by the caller's modifier.
            Canvas(Modifier.fillMaxSize()) { with(art) { rewardIcon(id, dark) } }
        } else {
            Icon(Icons.Default.Star, null, tint = MaterialTheme.colorScheme.primary)
        }
    }
}

/** Сводка достижений: счётчик и ряд значков; по нажатию открывается полный список. */
@Composable
fun AchievementsEntry(onOpen: () -> Unit, modifier: Modifier = Modifier) {
    val repo = LocalRepository.current
    val s = LocalStrings.current
    val mine by repo.achievements.collectAsStateWithLifecycle()
    // Keyed on Unit, so the refresh runs once each time the card enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { repo.refreshAchievements() }
    val list = mine ?: return     // пока не подгрузились — ничего не рисуем
    val scene = myScene()
    // A set gives direct membership checks per badge and collapses duplicate ids. The counter's
    // first number is the size of this set, counting every earned id whether or not listed
    // contains it.
    val ids = list.map { it.id }.toSet()
    Surface(
        modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).clickable(role = Role.Button) { onOpen() },
        shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.surface,
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                val listed = Achievements.listed(ids)
                Text(s.achievementsCount(ids.size, listed.size), style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                    // Each listed id becomes a 30dp badge, marked earned only if its id is in the
                    // set.
                    listed.forEach { AchievementObject(it, scene, it in ids, Modifier.size(30.dp)) }
                }
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
        }
    }
}

/** Полный список достижений: условия, награды и даты получения. */
@Composable
fun AchievementsScreen(onBack: (() -> Unit)?) {
    val repo = LocalRepository.current
    val s = LocalStrings.current
    // The role flow is read only to decide which condition text each row shows.
    val mine by repo.achievements.collectAsStateWithLifecycle()
    val role by repo.role.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { repo.refreshAchievements() }
    // Unlike the summary card, the screen renders while data is loading. Every listed achievement
    // then shows as not earned until the list arrives.
    val list = mine ?: emptyList()
    // Id to record map. If ids repeat, associateBy keeps the last record. It is rebuilt only when
    // the list value changes.
    val earned = remember(list) { list.associateBy { it.id } }
    val scene = myScene()

    Column(Modifier.fillMaxSize().screenBackground()) {
        TopAppBar(
            title = { Text(s.achievements, Modifier.asHeading()) },
            modifier = if (onBack == null) Modifier.statusBarsPadding() else Modifier,
            navigationIcon = { if (onBack != null) IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) } },
        )
        BoxWithConstraints(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Container width above 600dp picks the 340dp picture height. Narrower screens get
            // 300dp.
            val tall = maxWidth > 600.dp
            Column(
                Modifier.widthIn(max = 720.dp).padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Сцена наград темы; полученные достижения передаются через LocalRewards.
                scene?.art?.let { art ->
                    CompositionLocalProvider(LocalRewards provides earned.keys) {
                        // clearAndSetSemantics replaces everything inside the animated picture
                        // with the single description s.achievementsScene for accessibility
                        // services.
                        art.Picture(
                            Modifier.fillMaxWidth().height(if (tall) 340.dp else 300.dp)
                                .clip(RoundedCornerShape(24.dp))
                                .clearAndSetSemantics { contentDescription = s.achievementsScene },
                            art.rewardsHorizon, animate = true, maxUnit = 420.dp,
                        )
                    }
                }
                Text(s.achievementsHint, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium)
                val listed = Achievements.listed(earned.keys)
                Text(s.achievementsCount(earned.size, listed.size), Modifier.asHeading(),
                    style = MaterialTheme.typography.titleMedium)
                // earned[id] is null for achievements not yet received. The supervisor flag is
                // true only when role equals "SUPERVISOR" exactly, including when role is null.
                listed.forEach { id -> AchievementRow(id, earned[id], scene, role == "SUPERVISOR") }
            }
        }
    }
}

@Composable
private fun AchievementRow(id: String, earned: AchievementDto?, scene: Scene?, supervisor: Boolean) {
    val s = LocalStrings.current
    // With no scene there is no reward name, so the reward line falls back to s.rewardSoon.
    val reward = scene?.let { s.rewardName(it.name, id) }
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surface) {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Box(contentAlignment = Alignment.TopStart) {
                // The badge is 56dp here, and the earned flag is simply whether a record exists.
                AchievementObject(id, scene, earned != null, Modifier.size(56.dp))
                // The lock overlay sits in the bottom end corner of the badge box and appears only
                // for unearned achievements.
                if (earned == null) {
                    Icon(Icons.Default.Lock, null, Modifier.size(18.dp).align(Alignment.BottomEnd),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(s.achievementTitle(id), style = MaterialTheme.typography.titleSmall)
                Text(s.achievementHow(id, supervisor), color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
                // s.rewardSoon is shown in two cases: when there is no reward name, and when
                // rewardLine returns null for the name it gets.
                Text(reward?.let { s.rewardLine(it) ?: s.rewardSoon } ?: s.rewardSoon,
                    color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                // The earned date is formatted by formatDate with the current strings. Without a
                // record, s.notEarned is shown instead.
                Text(earned?.let { s.earnedOn(formatDate(it.earnedAt, s)) } ?: s.notEarned,
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
