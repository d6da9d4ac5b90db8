/*
 * Holds 24 server feature names as compile-time string constants in one stateless object with no
 * logic.
 */
package ru.meltario.match

/**
 * Имена фич сервера.
 */
object ServerFeatures {
    /**
     * Every value is lowercase and hyphen-separated; as const vals they are inlined where used, so
     * a changed string takes effect only after callers are recompiled.
     */
    const val CHAT_HISTORY = "chat-history"

    const val REPORT_MESSAGE = "report-message"

    const val UPLOADS_ASYNC = "uploads-async"

    const val LANGUAGE_LEVELS = "language-levels"

    const val JOB_LANGUAGE = "job-language"

    const val EVENT_WAITLIST = "event-waitlist"

    const val EVENT_NEWS = "event-news"

    /**
     * This is the only single-word name, so it has no hyphen.
     */
    const val WEBRTC = "webrtc"

    const val WEB_PUSH = "web-push"

    const val SUPERVISOR_EVENTS = "supervisor-events"

    const val GROUPS = "groups"

    const val PROFILE_FIELDS = "profile-fields"

    const val MANY_FIELDS = "many-fields"

    const val ACHIEVEMENTS = "achievements"

    const val STAFF_ACCOUNT = "staff-account"

    const val CONSENT = "consent"

    const val DELETE_ACCOUNT = "delete-account"

    const val PROFILE_MORE = "profile-more"

    const val PHOTOS = "photos"

    const val PROFILE_VIEW = "profile-view"

    const val RATINGS = "ratings"

    const val DELETE_MESSAGES = "delete-messages"

    const val BUG_REPORTS = "bug-reports"

    /**
     * All 24 strings differ, so no two names collide.
     */
    const val CAPTCHA = "captcha"
}
