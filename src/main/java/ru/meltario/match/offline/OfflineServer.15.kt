package ru.meltario.match.offline

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import kotlin.io.encoding.Base64
import ru.meltario.match.data.AvatarResponse
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.SlotDto
import ru.meltario.match.data.WorkDto
import ru.meltario.match.jobs.OfferRules
import ru.meltario.match.media.Gif
import ru.meltario.match.media.GifException
import ru.meltario.match.media.MediaKind
import ru.meltario.match.profile.ProfileExtras
import ru.meltario.match.profile.ProfileRules

internal class OfflineServer {
    inner class Call(private val now: Long) {
        /**
         * The validated body of a profile patch for [role]; several fields that were not sent
         * fall back to the value in [current].
         */
        private fun validate(role: String, req: ProfileUpdate, current: ProfileUpdate?): ProfileUpdate {
            // COMPANY profiles skip all person fields and return early, so the extras below are
            // never applied to them.
            if (role == "COMPANY") return validateCompany(req)
            val last = cleanName(req.lastName, "last_name", required = true)
            val first = cleanName(req.firstName, "first_name", required = true)
            val middle = cleanName(req.middleName, "middle_name", required = false)
            // An age of 0 is accepted outside the allowed range because it means clearing the age.
            val age = req.age?.also { if (it != 0 && it !in ProfileRules.AGES) bad("invalid_age") }
            val expeditions = req.expeditions
                ?.also { if (it !in ProfileRules.EXPEDITIONS) bad("invalid_expeditions") }
            val languages = req.languages?.let { ProfileRules.normalizeLanguages(it) ?: bad("invalid_languages") }
            // Levels need a language list in the same request; without one the patch is refused
            // even when languages are already stored.
            val levels = req.languageLevels?.let {
                val inSet = languages ?: bad("invalid_language_levels")
                ProfileRules.normalizeLanguageLevels(it, inSet) ?: bad("invalid_language_levels")
            }
            // The language list that ends up stored; stored levels are filtered against it.
            val effectiveLangs = languages ?: current?.languages.orEmpty()
            val fields = req.fields?.let { ProfileRules.normalizeFields(it) ?: bad("invalid_fields") }
            val school = clean(req.school, 2, 120, "school")
            val headline = clean(req.headline, 2, 120, "headline")
            val bio = clean(req.bio, 0, 1500, "bio", orNull = true)
            val interests = cleanInterests(req.interests)
            // Students are always accepting students, whatever the request says.
            val students = role == "STUDENT" || req.acceptingStudents
            // Readiness is mandatory for students and is never kept from the stored profile; other
            // roles always lose it.
            val readiness = if (role == "STUDENT") {
                req.readiness
                    ?.also {
                        if (!(it.hoursPerWeek in 1..20 && it.meetingFrequency in 1..4 && it.level in 1..5)) {
                            bad("invalid_readiness")
                        }
                    }
                    ?: bad("readiness_required")
            } else {
                null
            }
            var next =
                ProfileUpdate(
                    lastName = last,
                    firstName = first,
                    middleName = middle,
                    // An age of 0 clears the stored one.
                    age = if (age == null) current?.age else age.takeIf { it != 0 },
                    school = school,
                    headline = headline,
                    expeditions = expeditions ?: current?.expeditions,
                    languages = effectiveLangs,
                    languageLevels =
                        (levels ?: current?.languageLevels.orEmpty().filterKeys { it in effectiveLangs })
                            .takeIf { it.isNotEmpty() },
                    fields = fields ?: current?.fields,
                    bio = bio,
                    interests = interests,
                    acceptingStudents = students,
                    readiness = readiness,
                )
            // Extras go on after the basic fields so unsent ones can fall back to the stored
            // profile.
            next = withExtras(role, req, current, next)
            return next
        }

        /**
         * Profile extensions from [ProfileExtras]: each field is checked only when sent and
         * otherwise keeps the value from [current]. `grants` is taken from the request only
         * for SUPERVISOR.
         */
        private fun withExtras(
            role: String,
            req: ProfileUpdate,
            current: ProfileUpdate?,
            basics: ProfileUpdate,
        ): ProfileUpdate {
            val profileCity = req.city?.let { clean(it, 0, 60, "profile_city") }
            val schedule = req.schedule?.let { slots ->
                val parsed = slots.map {
                    val f = ProfileExtras.parseTime(it.from) ?: bad("invalid_schedule")
                    val t = ProfileExtras.parseTime(it.to) ?: bad("invalid_schedule")
                    ProfileExtras.Slot(it.day, f, t)
                }
                val normalized = ProfileExtras.normalizeSchedule(parsed) ?: bad("invalid_schedule")
                normalized.map { SlotDto(it.day, ProfileExtras.formatTime(it.from), ProfileExtras.formatTime(it.to)) }
            }
            val skills = req.skills?.let { ProfileExtras.normalizeSkills(it) ?: bad("invalid_skills") }
            val conferences = req.conferences?.also {
                // An empty value passes without a membership check so the field can be cleared.
                if (it.isNotEmpty() && it !in ProfileExtras.CONFERENCES) bad("invalid_conferences")
            }
            val telegram = req.telegram?.let { ProfileExtras.normalizeTelegram(it) ?: bad("invalid_telegram") }
            val vk = req.vk?.let { ProfileExtras.normalizeVk(it) ?: bad("invalid_vk") }
            val link = req.link?.let {
                ProfileExtras.normalizeLink(stripControls(it)) ?: bad("invalid_link")
            }
            val remote = req.remote?.also {
                if (it.isNotEmpty() && it !in ProfileExtras.REMOTE) bad("invalid_remote")
            }
            val computerLevel = req.computerLevel?.also {
                if (it != 0 && it !in ProfileExtras.COMPUTER_LEVELS) bad("invalid_computer_level")
            }
            val works = req.works?.let {
                val normalized =
                    ProfileExtras.normalizeWorks(
                        it.map { w -> ProfileExtras.Work(w.kind, stripControls(w.title), w.year, w.link) },
                    ) ?: bad("invalid_works")
                normalized.map { w -> WorkDto(w.kind, w.title, w.year, w.link) }
            }
            // For roles other than SUPERVISOR the request's grants are ignored and the stored
            // value stays.
            val grants =
                (if (role == "SUPERVISOR") req.grants else null) ?: current?.grants
            return basics.copy(
                city = profileCity ?: current?.city,
                schedule = schedule ?: current?.schedule,
                skills = skills ?: current?.skills,
                conferences = conferences ?: current?.conferences,
                telegram = telegram ?: current?.telegram,
                vk = vk ?: current?.vk,
                link = link ?: current?.link,
                remote = remote ?: current?.remote,
                computerLevel = computerLevel ?: current?.computerLevel,
                works = works ?: current?.works,
                grants = grants,
            )
        }

        /** COMPANY patches: the personal names are blanked and the employer fields are validated. */
        private fun validateCompany(req: ProfileUpdate): ProfileUpdate {
            // Runs of whitespace collapse to one space before the name check, so padded or doubled
            // spaces do not make names differ.
            val companyName = SPACES.replace(stripControls(req.companyName.orEmpty()), " ").trim()
            if (!OfferRules.isCompanyName(companyName)) bad("invalid_company_name")
            val website = stripControls(req.website.orEmpty()).let {
                OfferRules.normalizeWebsite(it) ?: bad("invalid_website")
            }
            return ProfileUpdate(
                lastName = "",
                firstName = "",
                middleName = "",
                school = clean(req.school, 2, 120, "school"),
                headline = clean(req.headline, 2, 120, "headline"),
                bio = clean(req.bio, 0, 1500, "bio", orNull = true),
                interests = cleanInterests(req.interests),
                companyName = companyName,
                website = website,
            )
        }

        /**
         * Stores a JPEG, PNG or GIF avatar; a GIF is stored in its sanitized form. Video and
         * any other data are refused. The new version is at least [now] and always larger
         * than the previous one.
         */
        private fun uploadAvatar(
            me: User,
            image: ByteArray,
        ): AvatarResponse {
            // Bodies above 5 MiB, 5,242,880 bytes, are refused before any format check.
            if (image.size > 5 * 1024 * 1024) throw Failure(HttpStatusCode.PayloadTooLarge, "payload_too_large")
            val stored =
                when {
                    // A GIF is re-encoded through its parser before storage, and any parse error
                    // becomes a bad request carrying the parser's own code.
                    Gif.isGif(image) ->
                        try {
                            Gif.parse(image).sanitized()
                        } catch (e: GifException) {
                            bad(e.code)
                        }
                    // JPEG is recognised by its first two bytes and PNG below by its first two;
                    // the size check of 4 keeps both indexes in range, and such data is stored
                    // unchanged.
                    image.size >= 4 && image[0] == 0xFF.toByte() && image[1] == 0xD8.toByte() -> image
                    image.size >= 4 && image[0] == 0x89.toByte() && image[1] == 0x50.toByte() -> image
                    // Video is only checked after the image signatures fail, so it gets its own
                    // error instead of the generic one.
                    MediaKind.of(image).isVideo -> bad("video_not_supported")
                    else -> bad("invalid_image")
                }
            // The version is the larger of the call time and the previous version plus one, so it
            // always grows even when two uploads share one timestamp; with no earlier avatar and
            // now = 1000 it is 1000, and a stored 1000 at the same now gives 1001.
            val version = maxOf(now, (me.avatarVersion ?: 0L) + 1L)
            update(me.copy(avatar = Base64.encode(stored), avatarVersion = version))
            return AvatarResponse(version)
        }

        private fun avatar(userId: String): Reply {
            val user = user(userId)
            val image =
                Base64.decode(user?.avatar ?: notFound("avatar_not_found"))
            val contentType =
                when {
                    Gif.isGif(image) -> ContentType.Image.GIF
                    // The type is picked from the stored bytes: an upload only stores data that
                    // passed the GIF, JPEG or PNG checks, so a first byte of 0x89 here means PNG.
                    image[0] == 0x89.toByte() -> ContentType.Image.PNG
                    else -> ContentType.Image.JPEG
                }
            return Reply(HttpStatusCode.OK, image, contentType)
        }

    }
}
