/*
 * Fixed set of hint topics that GuideState uses to track the focused field's hint.
 */
package ru.meltario.match.ui.guide

/** Темы подсказок. */
enum class GuideTopic {
    PHOTO, NAME, AGE, SCHOOL, HEADLINE, INTERESTS, BIO, EXPEDITIONS, READINESS
}
