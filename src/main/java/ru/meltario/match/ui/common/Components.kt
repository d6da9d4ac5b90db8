/*
 * Shared Compose building blocks: loading and empty placeholders, round avatars and gallery
 * thumbnails loaded through the repository in LocalRepository, role and interest labels, the look
 * of a fit level, slot conversion and a card-like panel. Pictures load in a LaunchedEffect keyed
 * by their id, and also by version for avatars, so a new key drops the old image and starts a new
 * load. Until an image arrives, avatars show initials on a colour derived from the id's hash, and
 * thumbnails show a spinner. roleName turns role constants into localized names and falls back to
 * the student name.
 */
package ru.meltario.match.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ROLE_ADMIN
import ru.meltario.match.data.ROLE_COMPANY
import ru.meltario.match.data.ROLE_MODERATOR
import ru.meltario.match.data.ROLE_SUPERVISOR
import ru.meltario.match.data.SlotDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.profile.ProfileExtras

/** A spinner in the middle of the free space, while something loads. */
@Composable
fun LoadingBox(modifier: Modifier = Modifier) {
    // The spinner is centred in whatever size the modifier allows after it is filled.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** An empty or failed list: icon, title, an optional text and an optional action button. */
@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    text: String? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, Modifier.size(56.dp), tint = MaterialTheme.colorScheme.primary)
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // A null text and a text of only whitespace are treated the same and draw nothing.
        if (!text.isNullOrBlank()) {
            Text(
                text,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        // The button needs both a label and a callback; with only one of them it is left out.
        if (actionText != null && onAction != null) Button(onClick = onAction) { Text(actionText) }
    }
}

/** A round picture: the avatar once it is loaded, otherwise the initials of [name]. */
@Composable
fun Avatar(name: String, id: String, size: Dp, version: Long? = null) {
    val repo = LocalRepository.current
    // Keying by id and version resets the image to null when either changes, so the initials show
    // until the new picture loads.
    var image by remember(id, version) { mutableStateOf<AvatarImage?>(null) }
    // Without a version nothing is requested, and the avatar stays on initials.
    if (version != null) {
        LaunchedEffect(id, version) { image = repo.avatar(id, version) }
    }
    Box(
        Modifier.size(size).clip(CircleShape).background(avatarColor(id)),
        contentAlignment = Alignment.Center,
    ) {
        val shown = image
        if (shown != null) {
            // The second argument of AvatarPicture is true only when size is at least
            // AnimatedAvatarMinSize.
            AvatarPicture(shown, size >= AnimatedAvatarMinSize, Modifier.fillMaxSize(), contentDescription = name)
        } else {
            // The initials are 40% of the circle's size, for example 48.dp gives 19.2.sp.
            Text(initials(name), color = Color.White, fontSize = (size.value * 0.4f).sp)
        }
    }
}

/** The avatar of a profile card. */
@Composable
fun ProfileAvatar(card: ProfileCard, size: Dp) {
    // Company cards show the company name, and the initials then come from it.
    Avatar(card.companyName ?: card.fullName, card.userId, size, card.avatarVersion)
}

/** The avatar of a user known by name, id and avatar version. */
@Composable
fun UserAvatar(name: String, userId: String, version: Long?, size: Dp) {
    Avatar(name, userId, size, version)
}

/** One photo of the gallery, loaded by its id. */
@Composable
fun ProfilePhotoThumb(id: String, modifier: Modifier = Modifier) {
    val repo = LocalRepository.current
    // The state starts from the cache, and the effect fetches only on a miss; a null result keeps
    // the spinner.
    var image by remember(id) { mutableStateOf(repo.cachedPhoto(id)) }
    LaunchedEffect(id) { if (image == null) image = repo.photo(id) }
    Box(
        modifier.clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        image?.let { AvatarPicture(it, false, Modifier.fillMaxSize()) }
            ?: CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    }
}

/** The role as a small label. */
@Composable
fun RoleBadge(role: String) {
    Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.secondaryContainer) {
        Text(
            roleName(LocalStrings.current, role),
            Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

/** Interests as chips; the ones shared with the viewer are highlighted. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InterestChips(items: List<String>, shared: List<String>) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEach { item ->
            val common = item in shared
            Surface(
                shape = RoundedCornerShape(50),
                color = if (common) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Text(
                    item,
                    Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.labelLarge,
                    color = if (common) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Colour and icon of a fit level (good, stretch, hard). */
@Composable
fun fitLook(level: String): Pair<Color, ImageVector> = when (level.lowercase()) {
    "good" -> Color(0xFF2E7D32) to Icons.Filled.CheckCircle
    "stretch" -> Color(0xFFB26A00) to Icons.Filled.Warning
    else -> MaterialTheme.colorScheme.error to Icons.Filled.Error
}

/** A schedule slot of the DTO layer as the form keeps it; null when a time is unreadable. */
fun SlotDto.toSlot(): ProfileExtras.Slot? {
    // If either time fails to parse, the whole slot is null; the day is passed through unchecked.
    val start = ProfileExtras.parseTime(from) ?: return null
    val end = ProfileExtras.parseTime(to) ?: return null
    return ProfileExtras.Slot(day, start, end)
}

/**
 * Any role not listed, including an empty one, is shown as student.
 */
internal fun roleName(s: Strings, role: String): String = when (role) {
    ROLE_SUPERVISOR -> s.roleSupervisor
    ROLE_COMPANY -> s.roleCompany
    ROLE_ADMIN -> s.roleAdmin
    ROLE_MODERATOR -> s.roleModerator
    else -> s.roleStudent
}

private fun initials(name: String): String =
    name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }

private val AvatarColors = listOf(Color(0xFF1E5AA8), Color(0xFF2E7D32), Color(0xFF8E24AA), Color(0xFFC62828), Color(0xFF00838F))

/**
 * floorMod keeps the index within 0..4 even for negative hash codes, and the same id always gets
 * the same colour.
 */
private fun avatarColor(id: String): Color = AvatarColors[Math.floorMod(id.hashCode(), AvatarColors.size)]

@Composable
internal fun Panel(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        // The panel's children are laid out in a column spaced 12.dp apart inside 20.dp of
        // padding.
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
    }
}
