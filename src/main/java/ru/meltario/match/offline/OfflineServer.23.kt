package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import kotlin.random.Random

class OfflineServer(private val random: Random) {

    private inner class Call(var world: World, private val now: Long) {

        /**
         * Fires every queued event that has become due, in time order: demo users like, reply, apply, sign up and
         * invite, and moderators approve.
         */
        fun advance() {
            // sortedBy is stable, so events with the same time keep their queue order.
            val due = world.events.filter { it.at <= now }.sortedBy { it.at }
            if (due.isEmpty()) return
            // Due events leave the queue before any is handled, so events scheduled while handling
            // them wait for a later call even when already due.
            world = world.copy(events = world.events - due.toSet())

            for (event in due) {
                val sender = user(event.from) ?: continue
                val receiver = user(event.to) ?: continue
                // A report between the two drops the queued event, unless it is an approval.
                if (event.approve == null && reported(sender.id, receiver.id)) continue

                val composed = event.text
                val campaign = event.invite
                val application = event.apply
                val enrollment = event.signUp
                when {
                    // Approving changes only a pending account, so a repeated approval does
                    // nothing.
                    event.approve != null -> if (receiver.approval == "pending") update(receiver.copy(approval = "approved"))

                    // A signup is only recorded once, while the event still runs and has room.
                    enrollment != null -> {
                        val item = world.companyEvents.firstOrNull {
                            // The end time is checked against the event's scheduled time, not the
                            // current call's time.
                            it.id == enrollment && !it.cancelled && it.endsAt > event.at
                        } ?: continue

                        // A student holds at most one signup per event; once capacity is reached,
                        // later signups are dropped rather than queued again.
                        if (world.eventSignups.none { it.event == item.id && it.student == sender.id } &&
                            (item.capacity == null || signupCount(item) < item.capacity)
                        ) {
                            world = world.copy(
                                eventSignups = world.eventSignups + EventSignup(item.id, sender.id, event.at),
                            )
                        }
                    }

                    // The company invites the student behind a sent application and opens the chat with an invitation.
                    campaign != null -> {
                        val invitation = world.applications.firstOrNull {
                            it.offer == campaign && it.student == receiver.id && it.status == "sent"
                        } ?: continue

                        val offer = world.offers.firstOrNull { it.id == campaign } ?: continue
                        val chat = inviteStudent(sender, receiver, invitation, event.at)
                        addMessage(chat.id, sender.id, companyInvitation(offer.title), event.at)
                    }

                    // A demo student applies to an open offer, at most once.
                    application != null -> {
                        val offer = world.offers.firstOrNull { it.id == application && it.open } ?: continue
                        val already = world.applications.any {
                            it.offer == offer.id && it.student == sender.id
                        }
                        if (!already) {
                            world = world.copy(
                                applications = world.applications + Application(offer.id, sender.id, composed ?: "", "sent", event.at, event.at),
                            )
                        }
                    }

                    // A group message from a user who is no longer a member is dropped.
                    event.group != null && composed != null -> {
                        val member = world.groupMembers.any { it.group == event.group && it.user == sender.id }
                        if (member) {
                            // Marking the chat read up to the message before the reply, then up to
                            // the reply itself, leaves the demo sender with no unread messages in
                            // the group.
                            setGroupRead(event.group!!, sender.id, world.nextMessageId - 1)
                            val reply = addMessage("", sender.id, composed, event.at, null, null, event.group)
                            setGroupRead(event.group!!, sender.id, reply.id)
                        }
                    }
                    // An event with neither text nor a payload is a like; a second like to the
                    // same user is ignored, and a like back from the receiver makes a match.
                    composed == null -> {
                        if (!swiped(sender.id, receiver.id)) {
                            world = world.copy(swipes = world.swipes + Swipe(sender.id, receiver.id, true, event.at))
                            if (liked(receiver.id, sender.id)) createMatch(sender, receiver, event.at)
                        }
                    }
                    else -> {
                        val chat = world.matches.firstOrNull { it.contains(sender.id) && it.contains(receiver.id) } ?: continue

                        // Same order as in a group: read everything before the reply, then the
                        // reply, so a demo user never has its own or earlier messages unread.
                        setRead(chat.id, sender.id, world.nextMessageId - 1)
                        val reply = addMessage(chat.id, sender.id, composed, event.at)
                        setRead(chat.id, sender.id, reply.id)
                    }
                }
            }
        }

        /** Maybe, a little later. We do not always like you back. */
        private fun maybeLikeBack(demo: User, me: User) {
            val shared = interestsOf(demo).intersect(interestsOf(me)).isNotEmpty()
            // A shared interest raises the chance of a like back from one in two to four in five;
            // the like comes 6 to 20 seconds later.
            if (random.nextDouble() < if (shared) 0.8 else 0.5) {
                schedule(Event(now + random.nextLong(6_000, 20_000), from = demo.id, to = me.id))
            }
        }

        /**
         * The two demo users of the opposite role who share the most interests like the newcomer, after 15 and 60 seconds.
         */
        private fun greetNewcomer(user: User) {
            val mine = interestsOf(user)
            val greeters = world.users
                .filter { it.demo && it.role == user.role.opposite() }
                .sortedByDescending { greeter -> interestsOf(greeter).intersect(mine).size }
                .take(2)

            greeters.forEachIndexed { index, greeter ->
                schedule(Event(now + if (index == 0) 15_000 else 60_000, greeter.id, user.id))
            }
        }

        /** The first staff account approves the company 30 seconds later. */
        private fun approveLater(company: User) {
            // Without any staff account the company is never approved this way.
            val approver = world.staff.firstOrNull()?.userId ?: return
            schedule(Event(now + 30_000, from = approver, to = company.id, approve = company.id))
        }

        private fun answerLater(demo: User, me: User, match: Match) {
            // Only one reply from the demo user is queued at a time.
            if (world.events.any { it.from == demo.id && it.to == me.id && it.text != null }) return

            val replies = when (demo.role) {
                "SUPERVISOR" -> SUPERVISOR_REPLIES
                "COMPANY" -> COMPANY_REPLIES
                else -> STUDENT_REPLIES
            }

            // A company's first message is its invitation, so it does not count as a reply.
            val sent = world.messages.count { it.matchId == match.id && it.from == demo.id } -
                    if (demo.role == "COMPANY") 1 else 0

            schedule(
                Event(
                    now + random.nextLong(2_000, 5_000),
                    from = demo.id,
                    to = me.id,
                    text = replies[sent.coerceIn(0, replies.lastIndex)],
                ),
            )
        }

        private fun schedule(event: Event) {
            world = world.copy(events = world.events + event)
        }

        private fun requireRole(me: User, role: String) {
            if (me.role != role) throw Failure(HttpStatusCode.Forbidden, "wrong_role")
        }

        private fun requireOrganizer(me: User) {
            if (me.role != "COMPANY" && me.role != "SUPERVISOR") {
                throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            }
        }

    }
}
