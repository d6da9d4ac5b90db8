/*
 * Supplies the Latin text for the Strings interface as one stateless singleton. Fixed labels are
 * plain string properties, while the functions turn a count, a name, a path or a string code from
 * the caller into text. The functions that map codes use when expressions with an else branch, so
 * an unknown code never throws: it yields either the code itself or a generic label. Some
 * functions build on others: notificationText reuses messageKind for the media kinds, and
 * reminderText picks its wording by lead time and inserts the start time through clockTime. The
 * only private state is the month list that monthShort reads.
 */
package ru.meltario.match.i18n

// Latin text lookups for event listings, signups and forms, voice and video messages,
// and call states.
object LaStrings : Strings {
    /**
     * Twelve month names in calendar order, read only by monthShort, which treats the month as a
     * zero-based index into this list.
     */
    private val months = listOf(
        "Ianuarii", "Februarii", "Martii", "Aprilis", "Maii", "Iunii",
        "Iulii", "Augusti", "Septembris", "Octobris", "Novembris", "Decembris"
    )

    /**
     * Both arguments are inserted verbatim, so continueAs("Anna", "student") gives "Perge ut Anna
     * (student)".
     */
    override fun continueAs(name: String, role: String) = "Perge ut $name ($role)"
    override fun forgetAccount(name: String) = "Rationem ex hoc instrumento remove: $name"
    override val companyPendingTitle = "Verificatio societatis adhuc fit"
    override val companyPendingText = "Statim notificaberis, cum aditum aperiemus — plerumque intra dies."
    override val companyRejectedTitle = "Aditus negatus"
    override val companyRejectedText = "Nomen et codicem PSRN recentius offer."
    override val languagesTitle = "Quae lingua(ae)"
    override val languagesQuestion = "Qua lingua cum lectoribus tibi facillime est?"
    override val languagesHint = "Primam linguam sequentes nuntios tibi vertere praedeterminat"
    override val moreLanguages = "+ Etiam aliam"
    override val fewerLanguages = "− Minus"
    /**
     * Maps a two-letter language code to its Latin name. Any code not listed is returned
     * unchanged, so "fi" comes back as "fi" rather than as an empty string.
     */
    override fun languageName(code: String): String = when (code) {
        "ru" -> "Russica"; "uk" -> "Ucrainica"; "be" -> "Ruthenica Alba"; "en" -> "Anglica"
        "de" -> "Germanica"; "fr" -> "Francogallica"; "es" -> "Hispanica"; "it" -> "Italica"
        "pt" -> "Lusitana"; "zh" -> "Sinica"; "ja" -> "Iaponica"; "ko" -> "Coreana"; "hi" -> "Hindica"
        "ar" -> "Arabica"; "tr" -> "Turcica"; "uz" -> "Uzbecica"; "kk" -> "Kazachica"; "mn" -> "Mongolica"
        "vi" -> "Vietnamica"; "la" -> "Latina"; else -> code
    }
    override val jobsOffers = "Demandata"
    override val jobsEvents = "Eventa"
    /**
     * Seven labels in the order of this list, so callers must index them 0 to 6 in that same
     * order.
     */
    override val weekdaysShort = listOf("L", "Ma", "Me", "I", "Ve", "S", "D")
    /**
     * The month is zero-based: 0 gives "Ianuarii" and 11 gives "Decembris". Any value outside 0 to
     * 11 throws IndexOutOfBoundsException from the list lookup.
     */
    override fun monthShort(month: Int) = months[month]
    // Листинг мероприятий
    override val openEvent = "Aperi"
    /**
     * Singular label for one event's kind. Any kind not listed, including an empty string, falls
     * back to the generic "Congressus".
     */
    override fun eventKind(kind: String) = when (kind) {
        "career" -> "Dies munerum"; "hackathon" -> "Certamen programmatorum"; "open_day" -> "Dies apertus"
        "lecture" -> "Praelectio"; "excursion" -> "Iter"; "seminar" -> "Seminarium"; else -> "Congressus"
    }
    /**
     * Plural counterpart of eventKind for filter labels. It uses the same keys and the same
     * fallback, so a new kind added to one of these functions needs an entry in the other too.
     */
    override fun eventKindFilter(kind: String) = when (kind) {
        "career" -> "Dies munerum"; "hackathon" -> "Certamina programmatorum"; "open_day" -> "Dies aperti"
        "lecture" -> "Praelectiones"; "excursion" -> "Itinera"; "seminar" -> "Seminaria"; else -> "Congressus"
    }
    /**
     * Only "offline" and "online" are matched exactly. Every other value, including null-like or
     * misspelled codes, gets the combined in-person-and-online label.
     */
    override fun eventFormat(format: String) = when (format) {
        "offline" -> "Praesens"; "online" -> "In rete"; else -> "Praesens et in rete"
    }
    override val noSeatsLeft = "Loca defessa"
    /**
     * Only n == 1 takes the singular form. Zero and negative counts take the plural form, e.g. 0
     * gives "Restant 0 loca", so a full event should use noSeatsLeft instead.
     */
    override fun seatsLeft(n: Int) = if (n == 1) "Restat 1 locus" else "Restant $n loca"
    override val eventCancelledPill = "Eventum dilatum"
    override val eventOverPill = "Finitus"
    override val signedUpPill = "Scriptus"
    override val joinLink = "Adire ad participationem"
    override val joinLinkAfterSignup = "Conexio apta est — nomen dedisti"
    override val moreAboutEvent = "Plura de eventu"
    override val onlineEvents = "In rete"
    // Запись на мероприятие
    override val signUpForEvent = "Nomina te dare"
    override val cancelEventSignup = "Nomen tuum cedere"
    override val eventSignedUpNotice = "Scriptus \u2014 conexio patebit ante eventum"
    override val eventSignupCancelledNotice = "Nomen tuum cessit"

    override val eventsUnavailableTitle = "Eventa hic indisponibilia"
    override val eventsUnavailableText = "Aditum ad eventa non habes: societas tua non eam suscepit."
    override val fillProfileForEvents = "Ut adeas ad eventa, compone `schoolProfile` in cursu (clauso)."
    override val noEventsTitle = "Adhuc nulla eventa"
    override val noEventsText = "Brevi aditum tibi directoria aperient."
    override val noMyEventsTitle = "Nondum te inscripsisti"
    override val noMyEventsText = "Eligere quaeque eventa in listis et nomina te dare."
    // Управление мероприятиями
    override val newEvent = "Novum eventum"
    /**
     * The count is appended after a middle dot, e.g. allEvents(12) gives "Omnes eventus · 12".
     */
    override fun allEvents(n: Int) = "Omnes eventus · $n"
    override fun myEvents(n: Int) = "Mei · $n"
    override val publishEvent = "Publica"
    override val editEvent = "Muta eventum"
    override val cancelEvent = "Mitte eventum"
    override val restoreEvent = "Revoca"
    override val deleteEvent = "Dele eventum"
    override val deleteEventTitle = "Eventum omni contineri dele?"
    override val deleteEventText = "Nomina data et cartula omnia deibunt. Non reverti."
    override val cancelEventTitle = "Mittere eventum?"
    override val cancelEventText = "Nomina data videbunt dilationem et sua demittent. Poteris id revocare."
    override val eventSaved = "Eventum publicatum"
    override val eventDeleted = "Eventum dele"
    override val eventCancelledNotice = "Eventum dilatum"
    override val eventRestoredNotice = "Eventum revocatum"
    override val noOwnEventsTitle = "Nondum eventa a te data"
    override val noOwnEventsText = "Incipe: nomina te aliquod publica, ut iuvenes ad eventum tuum cedant."
    override val pickEventTitle = "Elige eventum"
    override val pickEventText = "Cartula data nomina directoria illic ostendet."
    override fun signupsCount(n: Int) = "Nomina data: $n"
    override val showSignups = "Ostende nomina data"
    override fun signupsTitle(n: Int) = "Nomina data · $n"
    override val noSignupsYet = "Adhuc nemo se inscripsit."
    // Форма мероприятия
    override val eventTitleLabel = "Appellatio convalis"
    override val eventTitleExample = "ut \u00abDies apertus apud Instituti Chemicae Facultatem\u00bb"
    override val eventKindLabel = "Genus eventi"
    override val eventFormatLabel = "Forma"
    override val eventStarts = "Incipit"
    override val eventEnds = "Finitur"
    override val pickDate = "Elige diem"
    override val pickTime = "Elige horam"
    override val eventCity = "Urbs"
    override val eventPlace = "Locus"
    override val eventPlaceExample = "ut \u00abScholae prima via 10, bibliotheca alta\u00bb"
    override val eventLink = "Conexio ad participationem"
    override val eventLinkHint = "Si eventum in rete aut conexio vocum — hic adfer. Nomina data eam demum videbunt."
    override val eventCapacity = "Numerus locorum"
    override val eventCapacityHint = "Usque ad 100 001 (\u00bbsine finibus\u00bb)"
    override val eventDescription = "De eventu"
    override val eventDescriptionHint = "Quid fiet, quibus opus est adesse, quid ferendum. Paucis lineis suffici."
    /**
     * The limit of 10 is fixed in the text and is not checked here. eventTagsTitle(3) gives
     * "Regiones (3/10)", and a value above 10 is shown as given.
     */
    override fun eventTagsTitle(n: Int) = "Regiones ($n/10)"
    override val eventTagsHint = "Iuvenibus hic utile erit. Ad signa aut eligendum ingredere."
    override val eventForSchoolHint = "Ostendere iuvenibus gymnasii"
    // Ошибки валидации
    override val needEventTitle = "Appellationem eventi indica"
    override val eventEndsBeforeStart = "Eventus finis ante initium est"
    override val needEventPlace = "Evento locum indica"
    override val needEventLink = "Da conexionem ad participationem, eventum lemma in rete"
    override val needCapacity = "Locorum numerum indica"
    override val needEventDescription = "Brevi notae eventum descrive"
    // Вложение и голосовое (чат)
    override val attachPhotoOrVideo = "Imago aut pellicula"
    override val attachPhoto = "Imago"
    override val recordVoice = "Nuntium vocalem registra"
    /**
     * The minute limit comes from the caller, e.g. recordingVoice(2) gives "Inscribitur · usque ad
     * 2 minuta".
     */
    override fun recordingVoice(maxMinutes: Int) = "Inscribitur · usque ad $maxMinutes minuta"
    override val deleteRecording = "Dele“"
    override val sendVoice = "Mitte"
    override val voiceTooShort = "Nuntius nimis brevis"
    override val sendingFile = "Mittitur…"
    /**
     * Labels a chat message by its kind for previews. notificationText reuses it for the image,
     * voice and video kinds, so changing a label here changes those notifications as well.
     */
    override fun messageKind(kind: String) = when (kind) {
        "image" -> "Imago"; "voice" -> "Nuntius vocalis"; "video" -> "Pellicula"
        "call" -> "Vocatio"; "deleted" -> "Nuntius deletus"; else -> "Nuntius"
    }
    override val playVoice = "Cane"
    override val pauseVoice = "Pausa"
    override val transcribe = "Traduc in textum"
    override val transcribing = "Traducitur…"
    override val noSpeech = "Sermo non agnitus"
    override val openVideo = "Aperi pellicula"
    override val fileGone = "Imago non prompta est"
    /**
     * The path is inserted exactly as passed, with no shortening or escaping.
     */
    override fun videoSavedAt(path: String) = "Nullum lusorium apertum est. Pellicula servata est: $path"
    override val videoNotPlayableHere = "In hoc instrumento pelliculae non ostenduntur"
    // Звонок
    override val startCall = "Voca (demonstr.)"
    /**
     * The unanswered cases are checked first, so a call that was not answered is never labelled as
     * placed or received. Inside each group the video-and-outgoing case must come before the plain
     * video case, or outgoing video calls would get the received label. The head value is reached
     * only when the call was answered and was not video: for example, outgoing=false,
     * answered=true, video=false gives "Vocatio accepta".
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String {
        val head = if (outgoing) "Vocatio emissa" else "Vocatio accepta"
        return when {
            !answered && outgoing && video -> "Vocatio cum imagine sine responso"
            !answered && video -> "Vocatio cum imagine omissa"
            !answered && outgoing -> "Vocatio sine responso"
            !answered -> "Vocatio omissa"
            video && outgoing -> "Vocatio cum imagine emissa"
            video -> "Vocatio cum imagine accepta"
            else -> head
        }
    }
    override val callBack = "Revoca"
    override val callConnecting = "Ad servitorem iungitur…"
    override val callRinging = "Vocat…"
    override val incomingCall = "Vocat"
    override val acceptCall = "Excipe"
    override val declineCall = "Recusa"
    override val hangUp = "Dimitte"
    override val muteMicrophone = "Vocem claude"
    override val unmuteMicrophone = "Vocem apre"
    override val microphoneOff = "Vox clausa"
    /**
     * Reasons ending in "_here" describe this device's side: "declined_here" means the user
     * declined, while "declined" means the other party did. Any reason not listed gives the
     * neutral "Vocatio finita".
     */
    override fun callEnded(reason: String) = when (reason) {
        "busy" -> "Occupatus: alio sermone tenetur"
        "declined" -> "Vocatio recusata"
        "declined_here" -> "Vocationem recusavisti"
        "missed" -> "Nullum responsum"
        "elsewhere" -> "In alio instrumento responsum est"
        "offline" -> "Nunc in rete non est"
        "offline_here" -> "Nulla conexio cum servitore — vocationes non praesto sunt"
        "unavailable" -> "Vocari non potuit: colloquium non praesto est"
        "locked" -> "Vocationes aperientur, cum ambo inter vos scripseritis"
        "lost" -> "Conexio amissa"
        else -> "Vocatio finita"
    }
    override val demoCallHint = "Demonstratio est: audiuntur deductae triadi secundae, turbatur syllabatio"
    // Уведомления
    override fun notificationText(kind: String?, text: String?) = when (kind) {
        "image" -> messageKind("image"); "voice" -> messageKind("voice"); "video" -> messageKind("video")
        "call" -> if (text == "video") "Vocatio cum imagine omissa" else "Vocatio omissa"
        else -> text?.takeIf { it.isNotBlank() } ?: "Nuntius novus"
    }

    /**
     * Unlike incomingCall, this prompt names the video kind of the call.
     */
    override val incomingVideoCall = "Vult tecum per vocationem visionis loqui"
    override val seatFreed = "Ecce! Tu es in eventu: finem etiam demisere, locus apertus est"
    /**
     * When the reason is "seat", the text argument is ignored and the fixed seatFreed message is
     * returned. Every other reason wraps the caller's text after a fixed prefix.
     */
    override fun eventNotice(reason: String, text: String) =
        if (reason == "seat") seatFreed else "Nuntius eventus: $text"
    // 12 hours or more ahead reads as "tomorrow", otherwise as "in an hour"
    override fun reminderText(aheadMs: Long, startsAt: Long) =
        if (aheadMs >= 43_200_000L) "Cras hora ${clockTime(startsAt)}"
        else "Post horam, hora ${clockTime(startsAt)}"
}
