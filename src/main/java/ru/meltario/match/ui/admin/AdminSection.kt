package ru.meltario.match.ui.admin

/** The admin's workspaces. */
internal enum class AdminSection { COMPANIES, REPORTS, USERS, STAFF, BUGS }
