/*
 * Role names as string constants, plus a check that groups admins and moderators as staff.
 */
package ru.meltario.match.data

// -------- constants --------

const val ROLE_STUDENT = "STUDENT"
const val ROLE_SUPERVISOR = "SUPERVISOR"
const val ROLE_COMPANY = "COMPANY"
const val ROLE_MODERATOR = "MODERATOR"
const val ROLE_ADMIN = "ADMIN"

/**
 * The match is exact and case-sensitive, so null, lowercase names and any other role give false.
 */
fun isStaffRole(role: String?) =
    role == ROLE_ADMIN || role == ROLE_MODERATOR
