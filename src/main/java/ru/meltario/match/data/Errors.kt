/*
 * Shared error values: the set of error codes that count as profile problems, and one fixed
 * network error.
 */
package ru.meltario.match.data

/**
 * Error codes that relate to profile data.
 */
val PROFILE_ERRORS = setOf(
    "name_email_mismatch",
    "readiness_required",
    "invalid_readiness",
    "invalid_last_name",
    "invalid_first_name",
    "invalid_middle_name",
    "too_many_interests",
    "interests_required",
    "invalid_interest",
    "invalid_school",
    "invalid_headline",
    "invalid_bio",
    "invalid_age",
    "invalid_expeditions",
    "invalid_company_name",
    "invalid_website",
)

/**
 * A single instance created once at file level and reused wherever it is referenced; its code is
 * not in the profile set above.
 */
val NETWORK_ERROR = AppError("network", 0)
