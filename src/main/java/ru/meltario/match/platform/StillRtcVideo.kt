/*
 * An RtcVideo that holds one fixed picture instead of changing frames.
 */
package ru.meltario.match.platform

import androidx.compose.ui.graphics.ImageBitmap
import ru.meltario.match.data.RtcVideo

class StillRtcVideo(val picture: ImageBitmap) : RtcVideo
