package ru.meltario.match.ui.admin

import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.StaffAccountDto

/**
 * An admin dialog as data: which dialog is open, and over what, is this one value.
 *
 * Each entry carries the row it acts on at the moment it opens.
 */
internal sealed interface AdminDialog {
    /** Reject dialog for [company]. */
    data class Reject(val company: AdminUserDto) : AdminDialog

    /** Block dialog; optionally anchored to the report it came from. */
    data class Block(val user: AdminUserDto, val report: AdminReportDto?) : AdminDialog

    /** Create a moderator account. */
    data object NewModerator : AdminDialog

    /** Set a moderator's password. */
    data class Password(val account: StaffAccountDto) : AdminDialog

    /** Dismiss a moderator. */
    data class Dismiss(val account: StaffAccountDto) : AdminDialog
}
