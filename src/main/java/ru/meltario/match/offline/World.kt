/*
 * Holds the whole offline state as one immutable, serializable value: lists of users, swipes,
 * matches, messages, offers, staff, events, groups, ratings and bug reports, plus next-id counters
 * that start at 1 and boolean flags that default to false. Only users is required. Every other
 * property has a default, so kotlinx.serialization fills in any of them that are missing from
 * decoded input. Because all properties are val, an updated state is a new instance, for example
 * one made by copy().
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/**
 * Единая модель демо-данных офлайн-режима.
 */
@Serializable
internal data class World(
    val version: Int = VERSION,
    val users: List<User>,
    val swipes: List<Swipe> = emptyList(),
    val matches: List<Match> = emptyList(),
    val messages: List<Message> = emptyList(),
    val reports: List<Report> = emptyList(),
    val events: List<Event> = emptyList(),
    val nextMessageId: Long = 1,
    val offers: List<Offer> = emptyList(),
    val applications: List<Application> = emptyList(),
    val demoOffersAdded: Boolean = false,
    val staff: List<StaffAccount> = emptyList(),
    val staffMessages: List<StaffMessage> = emptyList(),
    val nextStaffMessageId: Long = 1,
    val staffSeeded: Boolean = false,
    val companyEvents: List<CompanyEvent> = emptyList(),
    val eventSignups: List<EventSignup> = emptyList(),
    val demoEventsAdded: Boolean = false,
    val reads: List<ChatRead> = emptyList(),
    val eventNews: List<EventNewsItem> = emptyList(),
    val nextNewsId: Long = 1,
    val demoEvents13: Boolean = false,
    val demoEvents14: Boolean = false,
    val groups: List<ChatGroup> = emptyList(),
    val groupMembers: List<GroupMember> = emptyList(),
    val demoGroups14: Boolean = false,
    val demoAchievements18: Boolean = false,
    val ratings: List<Rating> = emptyList(),
    val bugReports: List<BugReport> = emptyList(),
    val nextBugReportId: Long = 1,
    val demoExtras19: Boolean = false,
) {
    companion object {
        /**
         * Serves as the default for the version property, so a World built or decoded without an
         * explicit version records 1.
         */
        const val VERSION = 1
    }
}
