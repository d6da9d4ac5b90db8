package ru.meltario.match.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A chat upload tracked in the composer: upload progress ([sent]),
 * the server-side conversion progress ([converting]) and the
 * server's id for the upload ([uploadId]).
 */
class UploadItem(val key: Int, val kind: String) {
    /** Upload progress so far. */
    var sent by mutableStateOf(0f)

    /** Server-side conversion progress, or null. */
    var converting by mutableStateOf<Int?>(null)

    /** Server-side id of the upload, once known. */
    var uploadId: String? = null
}
