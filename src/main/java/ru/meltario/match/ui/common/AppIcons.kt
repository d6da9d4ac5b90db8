/*
 * Names the icons the program draws by what they are used for, and binds each name to one Material
 * ImageVector, taken from Icons.Filled or, for speaker, from Icons.AutoMirrored.Filled.
 */
package ru.meltario.match.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Biotech
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Hiking
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.StopScreenShare
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Work
import androidx.compose.ui.graphics.vector.ImageVector

/** The program's icons, each a Material icon. */
object AppIcons {
    val attach: ImageVector = Icons.Filled.AttachFile
    val business: ImageVector = Icons.Filled.Business
    /**
     * The add-to-calendar action uses the edit-calendar drawing.
     */
    val calendarAdd: ImageVector = Icons.Filled.EditCalendar
    val callEnd: ImageVector = Icons.Filled.CallEnd
    val cloudOff: ImageVector = Icons.Filled.CloudOff
    val download: ImageVector = Icons.Filled.Download
    val event: ImageVector = Icons.Filled.Event
    /**
     * An expedition is shown as a hiking figure.
     */
    val expedition: ImageVector = Icons.Filled.Hiking
    val fire: ImageVector = Icons.Filled.LocalFireDepartment
    val group: ImageVector = Icons.Filled.Group
    val hourglass: ImageVector = Icons.Filled.HourglassEmpty
    /**
     * Institutions use the building with columns from AccountBalance, not the office building used
     * by business.
     */
    val institution: ImageVector = Icons.Filled.AccountBalance
    val language: ImageVector = Icons.Filled.Language
    /**
     * A like is drawn as the filled heart.
     */
    val like: ImageVector = Icons.Filled.Favorite
    val link: ImageVector = Icons.Filled.Link
    val lock: ImageVector = Icons.Filled.Lock
    val mic: ImageVector = Icons.Filled.Mic
    val micOff: ImageVector = Icons.Filled.MicOff
    /**
     * The microscope name maps to the Biotech glyph, which is a different icon from the flask used
     * by science.
     */
    val microscope: ImageVector = Icons.Filled.Biotech
    val news: ImageVector = Icons.Filled.Newspaper
    /**
     * A pass is drawn as the same close cross that the chat and account screens also import
     * directly.
     */
    val pass: ImageVector = Icons.Filled.Close
    val schedule: ImageVector = Icons.Filled.Schedule
    val school: ImageVector = Icons.Filled.School
    val science: ImageVector = Icons.Filled.Science
    val screenShare: ImageVector = Icons.Filled.ScreenShare
    val shield: ImageVector = Icons.Filled.Shield
    /**
     * This is the only auto-mirrored entry, so it flips in right-to-left layouts while the others
     * keep their direction.
     */
    val speaker: ImageVector = Icons.AutoMirrored.Filled.VolumeUp
    val stopScreenShare: ImageVector = Icons.Filled.StopScreenShare
    val switchCamera: ImageVector = Icons.Filled.Cameraswitch
    /**
     * CallMessage uses this icon for video call records and the plain call icon for voice calls.
     */
    val videocam: ImageVector = Icons.Filled.Videocam
    val videocamOff: ImageVector = Icons.Filled.VideocamOff
    val visibility: ImageVector = Icons.Filled.Visibility
    val visibilityOff: ImageVector = Icons.Filled.VisibilityOff
    val work: ImageVector = Icons.Filled.Work
}
