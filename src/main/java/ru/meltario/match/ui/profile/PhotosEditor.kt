package ru.meltario.match.ui.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.launch
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.chat.ProfilePhotoViewer
import ru.meltario.match.ui.common.ProfilePhotoThumb

/**
 * Ряд фото профиля: первое — главное. Тап по фото открывает меню (просмотр / сделать главным / удалить);
 * «+» добавляет, пока фото меньше 6.
 */
@Composable
internal fun PhotosEditor(
    photos: List<String>,
    busy: Boolean,
    error: ((Strings) -> String)?,
    onAdd: (ByteArray) -> Unit,
    onDelete: (String) -> Unit,
    onFirst: (String) -> Unit,
) {
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    // Holds the id of the photo whose menu is open, so at most one DropdownMenu is expanded at a
    // time; null means none.
    var menuFor by remember { mutableStateOf<String?>(null) }
    // Index into photos where the viewer starts; null keeps the viewer closed.
    var viewing by remember { mutableStateOf<Int?>(null) }
    // The picker callback is not a coroutine, so reading the file's bytes is launched in the
    // composable's scope; a null file means the picker was cancelled and nothing is added.
    val launcher = rememberFilePickerLauncher(type = FileKitType.Image) { file ->
        if (file != null) scope.launch { onAdd(file.readBytes()) }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(s.photosTitle(photos.size), style = MaterialTheme.typography.titleMedium)
        Text(
            s.photosHint,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            photos.forEachIndexed { i, id ->
                Box(contentAlignment = Alignment.TopStart) {
                    ProfilePhotoThumb(
                        id,
                        Modifier.size(88.dp).clickable(onClickLabel = s.photoActions, role = Role.Button) { menuFor = id },
                    )
                    // Each photo has its own menu anchored to its Box; a menu is expanded only
                    // while menuFor equals that photo's id.
                    DropdownMenu(expanded = menuFor == id, onDismissRequest = { menuFor = null }) {
                        DropdownMenuItem(
                            text = { Text(s.openPhoto) },
                            onClick = { menuFor = null; viewing = i },
                        )
                        // The photo at index 0 is already the main one, so only later photos offer
                        // this item.
                        if (i > 0) DropdownMenuItem(
                            text = { Text(s.photoMakeFirst) },
                            onClick = { menuFor = null; onFirst(id) },
                        )
                        DropdownMenuItem(
                            text = { Text(s.photoDelete, color = MaterialTheme.colorScheme.error) },
                            onClick = { menuFor = null; onDelete(id) },
                        )
                    }
                }
            }
            // The add tile is shown only while there are fewer than 6 photos, so with 6 the row
            // holds just the thumbnails.
            if (photos.size < 6) {
                Surface(
                    Modifier.size(88.dp).clickable(enabled = !busy, onClickLabel = s.addPhoto, role = Role.Button) {
                        launcher.launch()
                    },
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        if (busy) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                        else Icon(
                            Icons.Filled.Add,
                            contentDescription = s.addPhoto,
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }
        // error is a function of the strings so the message follows the current language; null
        // shows no message.
        if (error != null) {
            Text(
                error(s),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // The viewer is composed outside the Column so it is not laid out inside the row; it stays up
    // while viewing holds an index and closes by setting it back to null.
    viewing?.let { start ->
        ProfilePhotoViewer(ids = photos, start = start, onDismiss = { viewing = null })
    }
}
