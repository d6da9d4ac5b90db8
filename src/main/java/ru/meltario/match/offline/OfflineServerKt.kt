/*
 * Shared helpers for the offline server that check role-dependent user state, build profile cards
 * and offer DTOs, compute a supervisor–student fit, throw HTTP failures, clean text input and read
 * picture dimensions from image headers. card pulls in portraitOf, studentPortraitOf and fitOf,
 * and forGroup then blanks personal fields of an existing card. clean, cleanName and
 * cleanInterests first pass text through stripControls, and like cleanTags they reject input by
 * calling bad, which throws a Failure with status 400 and a code string.
 */
package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import kotlin.text.CharCategory
import kotlin.time.Clock
import ru.meltario.match.data.FitDto
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.PortraitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.StudentPortraitDto
import ru.meltario.match.media.ChatRules
import ru.meltario.match.media.MediaKind
import ru.meltario.match.profile.Achievements
import ru.meltario.match.questionnaire.Ethics
import ru.meltario.match.questionnaire.Fits
import ru.meltario.match.questionnaire.Portrait
import ru.meltario.match.questionnaire.Questionnaire
import ru.meltario.match.questionnaire.StudentPortrait
import ru.meltario.match.questionnaire.StudentQuestionnaire

internal val SPACES = Regex("\\s+")

internal fun now() = Clock.System.now().toEpochMilliseconds()

/**
 * True for any role other than supervisor; a supervisor passes only when Questionnaire.current
 * yields a non-null value for their questionnaire.
 */
internal fun User.screened(): Boolean =
    role != "SUPERVISOR" || questionnaire?.let(Questionnaire::current) != null

/**
 * Non-companies always pass, and a company with no approval value counts as approved; any other
 * value fails.
 */
internal fun User.approved(): Boolean =
    role != "COMPANY" || (approval ?: "approved") == "approved"

/**
 * Only a supervisor whose current questionnaire exists gets its ethics; every other case falls
 * back to Ethics.NONE.
 */
internal fun User.ethicsOf(): Ethics =
    if (role == "SUPERVISOR") questionnaire?.let(Questionnaire::current)?.let(Questionnaire::ethics)
        ?: Ethics.NONE else Ethics.NONE

internal fun Portrait.toDto() = PortraitDto(
    type.name.lowercase(), involvement, autonomy, demands, hours, meetings, level, reply,
)

/**
 * Each of these helpers returns Nothing by throwing, so it can stand in expression position, as in
 * `?: return` style guards.
 */
internal fun bad(code: String): Nothing = throw Failure(HttpStatusCode.BadRequest, code)

internal fun notFound(code: String): Nothing = throw Failure(HttpStatusCode.NotFound, code)

internal fun conflict(code: String): Nothing = throw Failure(HttpStatusCode.Conflict, code)

internal fun unauthorized(code: String): Nothing = throw Failure(HttpStatusCode.Unauthorized, code)

/**
 * Every role other than "STUDENT", including "COMPANY", maps to "SUPERVISOR".
 */
internal fun opposite(role: String) = if (role == "STUDENT") "SUPERVISOR" else "STUDENT"

/**
 * Lowercased to match the `mine` sets that card and offerDto compare lowercased interests and tags
 * against.
 */
internal fun User.interestsOf() = profile.interests.map { it.lowercase() }.toSet()

internal fun User.portraitOf(): PortraitDto? =
    if (role == "SUPERVISOR") questionnaire?.let(Questionnaire::current)?.let {
        Questionnaire.portrait(it).toDto()
    } else null

/**
 * Only a student whose questionnaire StudentQuestionnaire.isComplete accepts gets a portrait.
 */
internal fun User.studentPortraitOf(): StudentPortraitDto? =
    if (role == "STUDENT" && questionnaire?.let(StudentQuestionnaire::isComplete) == true)
        questionnaire?.let(StudentQuestionnaire::portrait)?.toDto()
    else null

internal fun StudentPortrait.toDto() =
    StudentPortraitDto(type.name.lowercase(), resilience, support, autonomy)

/**
 * A student viewer supplies the student side and the viewed user the supervisor side, and
 * otherwise the reverse. If either portrait is null, for example for two students, a company
 * viewer or an unfinished questionnaire, there is no fit. A student viewer's fit also passes
 * through Fits.forStudent with the supervisor's ethics.
 */
internal fun fitOf(viewer: User?, user: User): FitDto? {
    if (viewer == null) return null
    val (supervisor, student) =
        if (viewer.role == "STUDENT") user.portraitOf() to viewer.studentPortraitOf()
        else viewer.portraitOf() to user.studentPortraitOf()
    return if (supervisor == null || student == null) null
    else Fits.of(
        supervisor.demands,
        supervisor.involvement,
        supervisor.autonomy,
        student.resilience,
        student.support,
        student.autonomy,
    ).let { fit ->
        if (viewer.role == "STUDENT") Fits.forStudent(fit, user.ethicsOf()) else fit
    }.let { fit -> FitDto(fit.level.name.lowercase(), fit.notes.map { it.name.lowercase() }) }
}

/**
 * `mine` holds the viewer's lowercased interests, `viewer` enables fit and sharedLanguages, and
 * `links` decides whether contact fields are filled or left empty.
 */
internal fun User.card(
    mine: Set<String>? = null,
    viewer: User? = null,
    links: Boolean = false,
): ProfileCard =
    profile.run {
        // Inside profile.run, this@card reaches the user itself for fitOf and the achievements
        // keys. fullName for lastName "Ivanova", firstName "Anna" and empty middleName is "Ivanova
        // Anna"; companies get companyName or "".
        ProfileCard(
            userId = id,
            role = role,
            lastName = profile.lastName,
            firstName = profile.firstName,
            middleName = profile.middleName,
            fullName = if (role == "COMPANY") companyName.orEmpty() else listOf(lastName, firstName, middleName).filter(String::isNotEmpty).joinToString(" "),
            school = school,
            headline = headline,
            bio = this.bio,
            interests = interests,
            acceptingStudents = acceptingStudents,
            readiness = readiness,
            avatarVersion = avatarVersion,
            sharedInterests =
                if (mine == null) emptyList() else interests.filter { it.lowercase() in mine },
            portrait = portraitOf(),
            studentPortrait = studentPortraitOf(),
            fit = fitOf(viewer, this@card),
            age = age,
            expeditions = expeditions,
            companyName = companyName,
            website = website,
            languages = languages.orEmpty(),
            sharedLanguages =
                if (viewer == null) emptyList()
                else
                    languages.orEmpty().filter { it in viewer.profile.languages.orEmpty() },
            languageLevels = languageLevels.orEmpty(),
            fields = fields.orEmpty(),
            achievements = Achievements.normalize(this@card.achievements.keys),
            city = city.orEmpty(),
            schedule = schedule.orEmpty(),
            skills = skills.orEmpty(),
            conferences = conferences.orEmpty(),
            telegram = if (links) telegram.orEmpty() else "",
            vk = if (links) vk.orEmpty() else "",
            link = if (links) link.orEmpty() else "",
            grants = role == "SUPERVISOR" && grants == true,
            remote = remote.orEmpty(),
            computerLevel = computerLevel ?: 0,
            works = works.orEmpty(),
            photos = photos.map(StoredPhoto::id),
        )
    }

/**
 * sharedTags keeps each tag in its original case when its lowercase form is in `mine`; a null
 * `mine` gives an empty list.
 */
internal fun offerDto(o: Offer, company: ProfileCard, mine: Set<String>? = null) = OfferDto(
    o.id, company, o.title, o.kind, o.format, o.city, o.pay, o.description, o.tags,
    o.forSchool, o.open, o.createdAt, o.updatedAt,
    sharedTags = if (mine == null) emptyList() else o.tags.filter { it.lowercase() in mine },
    language = o.language,
)

/**
 * Unlike the card's fullName, the middle name is left out here.
 */
internal fun User.senderName(): String =
    if (role == "COMPANY") profile.companyName.orEmpty()
    else listOf(profile.lastName, profile.firstName).filter(String::isNotEmpty).joinToString(" ")

/**
 * Blanks the personal and contact fields and keeps the rest, such as names, school, headline and
 * achievements.
 */
internal fun ProfileCard.forGroup(): ProfileCard =
    copy(
        bio = "",
        interests = emptyList(),
        readiness = null,
        sharedInterests = emptyList(),
        portrait = null,
        studentPortrait = null,
        fit = null,
        age = null,
        expeditions = null,
        note = null,
        hint = null,
        languages = emptyList(),
        sharedLanguages = emptyList(),
        languageLevels = emptyMap(),
        city = "",
        schedule = emptyList(),
        skills = emptyList(),
        conferences = "",
        telegram = "",
        vk = "",
        link = "",
        grants = false,
        remote = "",
        computerLevel = 0,
        works = emptyList(),
        photos = emptyList(),
    )

/**
 * An unknown student gives false. Otherwise ChatRules.mediaLocked gets whether the student may be
 * a minor and whether both sides have already sent at least one message in this match.
 */
internal fun World.chatLocked(m: Match): Boolean {
    val student = users.firstOrNull { it.id == m.student } ?: return false
    return ChatRules.mediaLocked(
        ChatRules.mayBeMinor(student.role == "STUDENT", student.profile.age),
        messages.any { it.matchId == m.id && it.from == m.student } &&
            messages.any { it.matchId == m.id && it.from == m.supervisor },
    )
}

/**
 * Sort key: "sent" first, "invited" second, any other status last.
 */
internal fun statusOrder(status: String) =
    when (status) {
        "sent" -> 0
        "invited" -> 1
        else -> 2
    }

/**
 * Drops ISO control characters except '\n', so tab and '\r' go too ("a\r\nb" becomes "a\nb"), as
 * well as Unicode format characters such as zero-width ones.
 */
internal fun String.stripControls() =
    filter { char ->
        !((char.isISOControl() && char != '\n') || char.category == CharCategory.FORMAT)
    }

internal fun clean(
    value: String,
    min: Int,
    max: Int,
    field: String,
    multiline: Boolean = false,
): String {
    // Stripping, folding newlines into spaces for single-line fields and only then trimming means
    // the length check counts the final text: " ab\n" becomes "ab", with length 2.
    val text =
        value
            .stripControls()
            .run { if (multiline) this else replace('\n', ' ') }
            .trim()
    if (text.length !in min..max) bad("invalid_$field")
    return text
}

internal fun cleanName(value: String, field: String, required: Boolean): String {
    // Whitespace runs collapse to one space before trimming, so "Anna   Maria" is stored as "Anna
    // Maria".
    val text = value.stripControls().replace(SPACES, " ").trim()
    if (text.isEmpty() && !required) return ""
    // A required but empty name fails here, because isName returns false for "".
    if (text.length > 60 || !isName(text))
        bad("invalid_$field")
    return text
}

// Letters, with single separators (space, hyphen, apostrophe) allowed only right after a letter; must end with a letter.
internal fun isName(v: String): Boolean {
    var afterLetter = false
    for (c in v) {
        // "Anna-Maria" passes, "Anna--Maria" fails at the second hyphen because afterLetter is
        // false, and "O'" fails because it ends after a separator.
        afterLetter =
            if (c.isLetter()) true
            else if (c in " -'’" && afterLetter) false
            else return false
    }
    return afterLetter
}

internal fun cleanInterests(raw: List<String>): List<String> {
    // The limit counts raw entries before de-duplication, so 11 entries fail even if some repeat.
    if (raw.size > 10) bad("too_many_interests")
    val tags =
        raw
            .map { it.trim().replace(SPACES, " ") }
            .distinctBy { it.lowercase() }
            .also { if (it.isEmpty()) bad("interests_required") }
    // Each tag needs 2 to 40 characters of letters, digits or " .+#/-": "C++" passes, "C" does
    // not.
    if (tags.any { tag -> tag.length !in 2..40 || tag.any { !it.isLetterOrDigit() && it !in " .+#/-" } })
        bad("invalid_interest")
    return tags
}

internal fun cleanTags(raw: List<String>) =
    try {
        cleanInterests(raw)
    } catch (failure: Failure) {
        // Maps the interest failure codes to tag codes; every other code becomes "invalid_tag".
        bad(
            when (failure.code) {
                "too_many_interests" -> "too_many_tags"
                "interests_required" -> "tags_required"
                else -> "invalid_tag"
            }
        )
    }

internal fun pictureSize(bytes: ByteArray): Pair<Int, Int>? {
    fun u8(i: Int) = bytes[i].toInt() and 255
    fun be16(i: Int) = u8(i) shl 8 or u8(i + 1)
    fun be32(i: Int) = be16(i) shl 16 or be16(i + 2)
    // PNG reads big-endian 32-bit width and height at offsets 16 and 20, and GIF reads
    // little-endian 16-bit values at 6 and 8. JPEG walks markers from offset 2 to the first
    // start-of-frame segment.
    val size =
        when (MediaKind.of(bytes)) {
            MediaKind.PNG -> if (bytes.size >= 24) be32(16) to be32(20) else null
            MediaKind.GIF -> if (bytes.size >= 10) (u8(6) or (u8(7) shl 8)) to (u8(8) or (u8(9) shl 8)) else null
            MediaKind.JPEG -> {
                var at = 2
                // Ten bytes must remain from `at`, enough to read the frame's height and width at
                // at+5 through at+8.
                while (at + 9 < bytes.size) {
                    // A byte other than 0xFF where a marker should start ends the scan with null.
                    if (u8(at) != 255) break
                    val marker = u8(at + 1)
                    // 0xFF fill bytes advance one byte; markers 0x01 and 0xD0–0xD9 carry no length
                    // and take two.
                    if (marker == 255) at++
                    else if (marker == 1 || marker in 0xd0..0xd9) at += 2
                    else {
                        // Start-of-frame marker carries the height, then the width
                        if (marker in 0xc0..0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                            return be16(at + 7) to be16(at + 5)
                        }
                        // Skips the segment: 2 marker bytes plus the length field, which counts
                        // its own two bytes.
                        at += 2 + be16(at + 2)
                    }
                }
                null
            }
            else -> null
        }
    // Zero sizes, and 32-bit PNG values that turn negative when the top bit is set, give null.
    return size?.takeIf { (width, height) -> width > 0 && height > 0 }
}
