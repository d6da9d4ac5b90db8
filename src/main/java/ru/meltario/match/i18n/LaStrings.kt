/*
 * Supplies the app's Latin interface texts by implementing the Strings interface as a singleton
 * object. Screens read fixed labels as properties and call functions for texts that depend on a
 * count, name, address, code or flag. Most functions pick singular or plural wording, choose
 * student or supervisor phrasing from a Boolean, or map a server or domain key (status, event
 * kind, helper animal, scene, error code) to a phrase. Unknown keys usually fall back to the key
 * itself, a generic phrase, an empty string or null. A few private lists and LOCK_MINUTES hold
 * data that the portrait, date and error texts index into or embed.
 */
package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object LaStrings : Strings {

    /**
     * Read only by the "staff_locked" branch of error(), which puts the number into the message
     * text. Changing it changes what the user is told, not any lockout this object applies.
     */
    private val LOCK_MINUTES = 15

    /**
     * Declared with a getter, so each read builds a new list. portraitExpects passes this list,
     * with its hours argument, to at(). Entries run from the smallest weekly commitment to the
     * largest and are lowercase because they are embedded after "Exspectat: ".
     */
    private val expectedHours: List<String>
        get() = listOf(
        "1–3 horas in hebdomade", "4–7 horas in hebdomade",
        "8–12 horas in hebdomade", "plus quam 12 horas in hebdomade",
    )

    /**
     * Preparation levels for portraitExpects, ordered from "no experience needed" to "almost
     * independent work". They follow the same order as the answers to the third supervisor
     * question in questions, but the two lists are written separately and must be kept in step by
     * hand.
     */
    private val expectedLevels: List<String>
        get() = listOf(
        "nulla experientia necessaria", "fundamenta",
        "peritia firma", "opus fere sui iuris",
    )

    /**
     * Meeting frequencies for the first slot of portraitContact, lowercase because they follow
     * "Congressus: ". They repeat the four answers of the second supervisor question in questions,
     * and the order of those answers, from rarest to most frequent, has to stay the same here.
     */
    private val meetingsOften: List<String>
        get() = listOf(
        "semel in mense aut rarius", "altera quaque hebdomade",
        "semel in hebdomade", "saepius in hebdomade",
    )

    /**
     * Twelve month abbreviations, indexed from zero, so index 0 is "Ian." and index 11 is "Dec.".
     * shortDate and monthShort both read this list with months[month]. A month outside 0..11 makes
     * List.get throw IndexOutOfBoundsException instead of falling back to a default.
     */
    private val months: List<String>
        get() = listOf(
        "Ian.", "Feb.", "Mart.", "Apr.", "Mai.", "Iun.",
        "Iul.", "Aug.", "Sept.", "Oct.", "Nov.", "Dec.",
    )

    /**
     * Reply-speed phrases for the second slot of portraitContact. They follow the fourth
     * supervisor question, from "within a day" to "when there is time", so an answer index means
     * the same thing in both places.
     */
    private val replies: List<String>
        get() = listOf(
        "intra diem respondet", "intra 2–3 dies respondet",
        "intra hebdomadem respondet", "cum otium est respondet",
    )

    /**
     * Labels for the main navigation tabs. tabChats alone has an explicit String type, which makes
     * no difference at runtime.
     */
    override val tabDiscover = "Quaere"

    override val tabLikes = "Favores"

    override val tabMatches = "Paria"

    override val tabJobs = "Munera"

    override val tabEvents = "Eventus"

    override val tabProfile = "Persona"

    override val tabAdmin = "Administratio"

    override val tabModeration = "Moderatio"

    override val tabChats: String = "Colloquia"

    override val settings = "Optiones"

    /**
     * Names the offline demo mode. offlineDemoText, tryOffline and offlineServerNote describe the
     * same mode, so wording changes should be made in all of them together.
     */
    override val offlineDemo = "Specimen sine servitore"

    /**
     * Audience line that names the three user groups (school and university students, research
     * supervisors, companies) in one sentence.
     */
    override val forEveryone = "Discipulis scholarum et universitatum, praeceptoribus investigationis societatibusque"

    override val back = "Retro"

    override val close = "Claude"

    override val cancel = "Abroga"

    override val save = "Serva"

    override val retry = "Iterum tempta"

    override val refresh = "Renova"

    override val loadFailed = "Onerari non potuit"

    override val listLoadError = "Index onerari non potuit"

    override val send = "Mitte"

    override val remove = "Remove"

    override val add = "Adde"

    override val choose = "Elige"

    /**
     * Same Latin word as viewList. The two are separate keys, so one can change without touching
     * the other.
     */
    override val menu = "Index"

    override val clear = "Purga"

    /**
     * Role names used for the roles. testStudent, testSupervisor and testCompany repeat the first
     * three as separate keys for the test-login buttons.
     */
    override val roleStudent = "Discipulus"

    override val roleSupervisor = "Praeceptor"

    override val roleCompany = "Societas"

    override val roleAdmin = "Administrator"

    override val roleModerator = "Moderator"

    override val sharedInterest = "Studium commune"

    /**
     * The count follows a colon, so no plural handling is needed and every n, including 0, gives
     * the same form. sharedInterest is the separate singular label.
     */
    override fun sharedInterests(n: Int): String = "Studia communia: $n"

    /**
     * Written in capitals in the string itself and not uppercased at runtime. The same is true of
     * likeStamp, passStamp, portraitTitle, fitTitle and studentPortraitTitle.
     */
    override val readinessTitle = "PROMPTITUDO"

    override val readinessHours = "Tempus"

    override val readinessMeetings = "Congressus"

    override val readinessMood = "Ardor"

    /**
     * Chooses "hora" only for exactly 1 and "horae" for every other value, including 0. So
     * hoursPerWeek(1) gives "1 hora in hebdomade" and hoursPerWeek(4) gives "4 horae in
     * hebdomade".
     */
    override fun hoursPerWeek(n: Int): String =
        if (n == 1) "1 hora in hebdomade" else "$n horae in hebdomade"

    /**
     * Four meeting-frequency options, from once a month up to more than weekly. A position in this
     * list is the value's index, so reordering the entries changes which frequency a stored index
     * shows.
     */
    override val meetings = listOf(
        "Semel in mense",
        "Altera quaque hebdomade",
        "Semel in hebdomade",
        "Saepius in hebdomade",
    )

    /**
     * Five motivation levels, from "just looking" up to "really want to do research". This list is
     * one longer than the four-entry option lists around it, so code that indexes it has to allow
     * index 4.
     */
    override val levels = listOf(
        "Tantum specto",
        "Temptare volo",
        "Paratus ad commentationem annuam",
        "Paratus ad inceptum grave",
        "Vere investigare volo",
    )

    /**
     * Puts the day number before the month abbreviation taken from months. The month is
     * zero-based, so shortDate(5, 0) gives "5 Ian." and shortDate(14, 2) gives "14 Mart.".
     */
    override fun shortDate(day: Int, month: Int): String = "$day ${months[month]}"

    override val itsAMatch = "Par factum est!"

    /**
     * Puts the other person's name into the match congratulation. The text encourages the user to
     * greet first, which matches the writeFirst button label.
     */
    override fun matchText(name: String): String =
        "Tu et $name inter vos placetis. Primus saluta!"

    override val writeFirst = "Scribe"

    override val later = "Postea"

    override val like = "Placet"

    override val pass = "Omitte"

    override val likeStamp = "PLACET"

    override val passStamp = "OMITTE"

    /**
     * Wide-screen form of the landing title. heroTitlePhone has the same words with a newline
     * after the dash, so any wording change has to be made in both.
     */
    override val heroTitle = "Praeceptorem investigationis inveni — vel discipulum laboratorio tuo"

    override val heroTitlePhone = "Praeceptorem investigationis inveni —\nvel discipulum laboratorio tuo"

    override val featureCardsTitle = "Personae praeceptorum, studiosorum et discipulorum"

    override val featureCardsText = "Quo plura studia communia, eo superius"

    override val featureMatchTitle = "Par, ubi utrique placet"

    override val featureMatchText = "Preme «Placet» et responsum in tabula «Favores» vide"

    override val featureChatTitle = "Colloquium statim post par"

    override val featureChatText = "De incepto, commentatione aut dissertatione vel de opere in laboratorio disserite"

    /**
     * Long audience note for wide layouts. audienceNotePhone is a shorter two-line version with an
     * explicit newline, so the two texts are not just wrapped copies of each other.
     */
    override val audienceNote = "Discipulis et praeceptoribus ubique, et societatibus munera offerentibus. Persona tua cursui electronico adnexa est."

    override val audienceNotePhone = "Discipulis, praeceptoribus et societatibus.\nPersona tua cursui electronico adnexa est."

    override val welcome = "Salve"

    override val welcomeText = "Personam per cursum electronicum crea aut in rationem tuam ingredere."

    override val createProfile = "Personam crea"

    override val haveAccount = "Rationem iam habeo"

    override val language = "Lingua"

    override val testMode = "Modus probationis"

    /**
     * Tells the user that in offline mode the server runs inside the app, that everything stays on
     * the device, and that sample profiles like back and answer messages by themselves.
     */
    override val offlineDemoText = "Servitor in applicatione inest, et omnia in hoc instrumento manent. Personae exempli per se «Placet» et nuntiis respondent."

    /**
     * The test code is put into the sentence, so any address combined with that code signs in. The
     * text promises this to the user but does not check it.
     */
    override fun testAccountsText(code: String): String =
        "Rationes paratae: uno tactu ingredere. Quaelibet alia inscriptio cum tessera $code ingreditur."

    override val testStudent = "Discipulus"

    override val testSupervisor = "Praeceptor"

    override val testCompany = "Societas"

    /**
     * Declared as a getter, so the literal is evaluated on each read. This gives the same text as
     * a stored val and only costs a tiny allocation-free lookup.
     */
    override val serverUnavailable: String
        get() = "Servitor attingi non potest aut non in modo probationis est. Applicationem etiam sine servitore temptare potes."

    override val connectToServer = "Servitori conecte"

    override val resetDemo = "Data exempli restitue"

    override val tryOffline = "Sine servitore tempta"

    override val resetDemoTitle = "Exemplum restituere?"

    override val resetDemoText =
        "Personae in exemplo creatae, paria et colloquia delebuntur. Personae exempli de integro incipient."

    override val reset = "Restitue"

    /**
     * Adds the "Servitor: " prefix to an address string passed in by the caller. The address is
     * shown exactly as given.
     */
    override fun serverLabel(address: String): String = "Servitor: $address"

    override val builtInServer = "insitus, sine rete"

    override val editServer = "Inscriptionem servitoris muta"

    override val serverAddress = "Inscriptio servitoris"

    /**
     * Quotes the English line «From the same network» verbatim and does not translate it, so the
     * user can find it in the server window as it appears there.
     */
    override val serverAddressHelp =
        "Inscriptio IP computatri, in quo servitor probationis currit. " +
            "Fenestra servitoris eam ostendit (vel versus «From the same network», si servitor in consolatorio currit)."

    override val address = "Inscriptio"

    /**
     * The sample host and port are only part of the hint text and are never used as an address.
     */
    override val serverAddressExample = "Inscriptionem insere, e.g. 192.168.1.23:8080"

    override val defaultServerAddress = "Inscriptione solita utere"

    override val saveAnyway = "Nihilominus serva"

    /**
     * Puts the HTTP status number into the sentence. For example, status 404 gives "...errore 404
     * respondit.".
     */
    override fun serverAnsweredError(status: Int): String =
        "Servitor huius inscriptionis errore $status respondit."

    /**
     * Lists three things to check (server running, port open, same network) when the address
     * doesn't answer, as opposed to serverAnsweredError, which covers a server that answered with
     * an error.
     */
    override val serverUnreachable =
        "Haec inscriptio non respondet. Vide ut servitor currat, porta pateat et ambo instrumenta in eodem rete sint."

    override val signInTitle = "Ingressus"

    override val welcomeBack = "Salve iterum!"

    override val signInText = "Inscriptionem electronicam insere, cui persona tua adnexa est."

    override val signIn = "Ingredere"

    override val emailAddress = "Inscriptio electronica"

    override val getCode = "Tesseram pete"

    /**
     * The text says the code has six digits. This is a fixed claim in the wording, not taken from
     * a parameter.
     */
    override fun codeSent(email: String): String = "Tesseram sex numerorum ad $email misimus"

    override val changeEmail = "Inscriptionem muta"

    /**
     * The seconds value goes straight in front of the unit "s", so resendIn(30) gives "...post 30
     * s". Counting down is left to the caller.
     */
    override fun resendIn(seconds: Int): String = "Iterum mittere licet post $seconds s"

    override val resend = "Iterum mitte"

    /**
     * Shows, in test mode, the code that is accepted. The same code argument also appears in
     * testAccountsText.
     */
    override fun testCodeHint(code: String): String = "Modus probationis: tessera $code valet"

    override val newProfile = "Persona nova"

    override val whoAreYou = "Quis es?"

    /**
     * Warns that the role chosen here filters which profiles the user sees and cannot be changed
     * later.
     */
    override val roleHint =
        "Hoc statuit, quorum personas videas. Munus postea mutari non potest."

    override val roleStudentOption = "Discipulus scholae aut universitatis"

    override val studentOptionText = "Praeceptorem quaero incepto, commentationi, dissertationi aut investigationi"

    override val supervisorOptionText = "Studiosos et discipulos quaero argumentis meis aut laboratorio meo"

    override val tellAboutYourself = "De te narra"

    /**
     * Step text for supervisors, chosen by role. profileStepStudent and profileStepCompany are the
     * matching texts for the other two roles.
     */
    override val profileStepSupervisor =
        "Studiosi et discipuli personam tuam videbunt et argumentis tuis respondere poterunt."

    override val profileStepStudent =
        "Praeceptores personam tuam videbunt. " +
            "Quo accuratius studia et promptitudinem descripseris, eo melius paria convenient."

    override val companyOptionText = "Munera, tirocinia et exercitationes discipulis offero"

    override val tellAboutCompany = "De societate tua narra"

    override val profileStepCompany =
        "Discipuli haec iuxta munera tua videbunt. " +
            "Regiones operis munera eis ostendunt, quorum interest."

    override val next = "Porro"

    override val bindEmail = "Inscriptionem electronicam adde"

    /**
     * Tells the user that any e-mail address works and other users will not see it. The error
     * texts for invalid_email_format and email_domain_not_allowed explain the cases where an older
     * server does not accept this.
     */
    override val emailStepText =
        "Tessera ingressus ad eam veniet. Quaelibet inscriptio valet: privata, scholae aut universitatis. " +
            "Ceteri usores eam non videbunt."

    override val fixProfile = "Personam corrige"

    override val existingProfileOpened =
        "Huic inscriptioni iam persona est, itaque eam aperuimus."

    override val photoNotUploaded =
        "Persona creata est, sed imago imposita non est. In persona tua iterum tempta."

    override val needName = "Cognomen et praenomen insere."

    override val needSchool = "Dic ubi studeas aut labores."

    override val needPosition = "Munus tuum insere."

    override val needCourse = "Classem aut annum insere."

    override val needInterest = "Unum saltem studium investigationis adde."

    override fun interestNotAdded(tag: String): String =
        "Studium \u00ab$tag\u00bb additum non est: inter 2 et 40 signa habere debet."

    /**
     * "decem" (ten) is written out as a word and matches the "/10" counter in interestsTitle and
     * the too_many_interests error text. All three are literals, so they have to be changed
     * together.
     */
    override fun interestsFull(tag: String): String =
        "Iam decem studia sunt: unum remove, ut \u00ab$tag\u00bb addas."

    /**
     * The age range 10 to 99 appears here and again in the invalid_age error text. Both are plain
     * text.
     */
    override val needAge = "Aetatem insere: ab 10 ad 99 annos."

    override val needExpeditions = "Dic an expeditionibus interesse possis."

    override val lastName = "Cognomen"

    override val firstName = "Praenomen"

    override val middleName = "Patronymicum"

    override val middleNameHint = "Si quod habes"

    override val age = "Aetas"

    override val ageOptional = "Aetas (si vis)"

    /**
     * Latin word order puts the number after the genitive, so years(17) gives "annorum 17". There
     * is no singular form.
     */
    override fun years(n: Int): String = "annorum $n"

    override val headlineSupervisor = "Munus, gradus academicus"

    override val headlineStudent = "Classis aut annus, disciplina"

    override val headlineSupervisorExample = "Professor adiunctus, PhD"

    override val headlineStudentExample = "Classis decima, mathematica et physica — vel annus tertius, biologia"

    /**
     * Counter with a fixed maximum of 10, for example interestsTitle(3) gives "Studia
     * investigationis (3/10)".
     */
    override fun interestsTitle(n: Int): String = "Studia investigationis ($n/10)"

    override val bioSupervisor =
        "Argumenta discipulis, quid laboratorium tuum agat"

    override val bioStudent =
        "De te: experientia, incepta, argumentum quod quaeris"

    override val acceptingStudents = "Discipulos accipio"

    /**
     * Tells supervisors that turning acceptingStudents off hides their profile from students.
     */
    override val acceptingStudentsHint =
        "Si exstinctum est, discipuli personam tuam non vident"

    override val readinessFormTitle = "Promptitudo ad opus cum praeceptore"

    override val readinessFormHint = "Praeceptores hoc in persona tua videbunt."

    override val sliderHours = "Tempus quod dare potes"

    override val sliderMeetings = "Quam saepe convenire potes"

    override val sliderLevel = "Quantum incumbere paratus es"

    override val profilePhoto = "Imago personae"

    override val choosePhoto = "Imaginem elige"

    override val removePhoto = "Imaginem remove"

    /**
     * The 5 MB limit is written into this hint and into the payload_too_large error text.
     * fileTooLarge takes the limit as an argument instead.
     */
    override val photoHint = "Imago aut GIF mobilis, usque ad 5 MB"

    /**
     * The number of seconds is the length of video that becomes the animated picture, for example
     * photoHintVideo(3) gives "...primae eius 3 secundae...".
     */
    override fun photoHintVideo(seconds: Int): String =
        "Imago, GIF aut pellicula: primae eius $seconds secundae imaginem mobilem fient"

    override val makingAnimation = "Pellicula in imaginem mobilem vertitur…"

    /**
     * Puts the megabyte limit into the message and suggests a shorter video, so one message covers
     * both oversized pictures and oversized videos.
     */
    override fun fileTooLarge(mb: Int): String =
        "Fasciculus maior est quam $mb MB. Si pellicula est, breviorem elige."

    override val schoolStudent = "Ubi studes"

    override val schoolSupervisor = "Ubi laboras"

    override val schoolStudentExample = "Schola, collegium aut universitas"

    override val schoolSupervisorExample = "Universitas, institutum, laboratorium aut schola"

    override val addInterest = "Studium adde"

    override val interestExample = "E.g.: doctrina machinalis"

    override val expeditionsQuestion = "Licetne expeditionibus interesse?"

    override val expeditionsHintStudent =
        "Expeditiones sunt itinera ad materiam investigationis colligendam: ad mare, in silvam, in montes, " +
            "interdum per complures hebdomades."

    override val expeditionsHintSupervisor =
        "Expeditio est iter ad materiam investigationis: ad mare, in silvam, in montes. " +
            "Dic an studiosum aut discipulum tecum ducere possis."

    /**
     * "yes" gives "Ita". "maybe" gives "Interdum" (sometimes) for supervisors and "Nondum scio"
     * (don't know yet) for students. Any other value, including "no" or an unexpected key, falls
     * through to "Non".
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> "Ita"
        "maybe" -> if (supervisor) "Interdum" else "Nondum scio"
        else -> "Non"
    }

    /**
     * Same three cases as expeditionsAnswer, but phrased as a sentence about the profile's owner
     * for the profile card. The else branch again covers every value other than "yes" and "maybe".
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> if (supervisor) "Discipulos in expeditiones ducit" else "Expeditionibus interesse potest"
        "maybe" -> if (supervisor) "Interdum discipulos in expeditiones ducit" else "De expeditionibus nondum certus"
        else -> if (supervisor) "Discipulos in expeditiones non ducit" else "Expeditionibus interesse non potest"
    }

    /**
     * Declared as a getter that returns a literal, so it behaves like a stored val.
     * languagesQuestion, moreLanguages and fewerLanguages are written the same way.
     */
    override val languagesTitle: String
        get() = "Linguae"

    override val languagesQuestion: String
        get() = "Quibus linguis loqueris?"

    /**
     * Tells users that sharing a language raises both people in each other's search. This
     * describes the ranking to the user and does not apply it.
     */
    override val languagesHint =
        "Nota linguas, quibus de opere tuo disserere potes. " +
            "Qui linguam communem habent, in inquisitione invicem superius apparent."

    override val moreLanguages: String
        get() = "Plures linguae"

    override val fewerLanguages: String
        get() = "Pauciores"

    /**
     * Maps a two-letter language code to its Latin name. Any code not listed is returned
     * unchanged, so languageName("fi") shows "fi" instead of failing.
     */
    override fun languageName(code: String): String = when (code) {
        "ru" -> "Russica"; "uk" -> "Ucrainica"; "be" -> "Ruthenica Alba"; "en" -> "Anglica"
        "de" -> "Germanica"; "fr" -> "Francogallica"; "es" -> "Hispanica"; "it" -> "Italica"
        "pt" -> "Lusitana"; "zh" -> "Sinica"; "ja" -> "Iaponica"; "ko" -> "Coreana"; "hi" -> "Hindica"
        "ar" -> "Arabica"; "tr" -> "Turcica"; "uz" -> "Uzbecica"; "kk" -> "Kazachica"; "mn" -> "Mongolica"
        "vi" -> "Vietnamica"; "la" -> "Latina"; else -> code
    }

    override val profileSaved = "Persona servata"

    override val photoUpdated = "Imago renovata"

    override val photoRemoved = "Imago remota"

    override val profileLoadFailed = "Persona onerari non potuit"

    override val myProfile = "Persona mea"

    override val logout = "Exi"

    override val offlineServerNote =
        "Specimen sine servitore: omnia in hoc instrumento manent. " +
            "Servitori in prima pagina conectere potes, postquam exieris."

    /**
     * Shows the test server address and says it can be changed on the start page after logging
     * out. offlineServerNote is the version used when no server is set.
     */
    override fun testServerNote(address: String): String = "Servitor probationis: $address. In prima pagina mutari potest, postquam exieris."

    /**
     * Singular only for exactly one: restored(1) gives "1 persona restituta", while restored(0)
     * and restored(3) use the plural "personae restitutae".
     */
    override fun restored(n: Int): String = if (n == 1) "1 persona restituta" else "$n personae restitutae"

    override val nothingToRestore =
        "Nullae personae omissae. Novae postea apparebunt"

    override val fillProfileFirst = "Primum personam tuam imple"

    override val fillProfileText =
        "Aliorum personae aperiuntur, ubi studia investigationis tua communicaveris."

    override val fillProfile = "Personam imple"

    override val noMoreCards = "Nullae personae plures"

    override val noMoreCardsText =
        "Personas omissas iterum percurrere potes. Quae tibi placuerunt, in tabula «Favores» sunt."

    override val showAllAgain = "Omnes iterum ostende"

    override val discoverView = "Modus inquisitionis"

    override val viewList = "Index"

    /**
     * Column summary for the list view that supervisors see. The items it names match
     * schoolColumn, sharedColumn and expeditionsColumn and the sort keys below.
     */
    override val viewListNote = "Tabula de discipulis: aetas, tempus, congressus, ardor, expeditiones, " +
        "studia communia. Ordinari potest."

    override val viewCards = "Chartae"

    override val viewCardsNote = "Singulae personae; trahe ut respondeas"

    /**
     * Student-side counterpart of viewListNote, describing the supervisors table, including the
     * fit column.
     */
    override val viewListNoteStudent =
        "Tabula praeceptorum: ubi laborent, studia communia, convenientia, postulata, expeditiones. " +
            "Ordinari potest."

    override val viewCardsNoteStudent =
        "Singuli praeceptores; trahe ut respondeas"

    override val showAsList = "Ut indicem ostende"

    override val showAsCards = "Ut chartas ostende"

    override val schoolColumn = "Ubi studet"

    override val sharedColumn = "Studia communia"

    override val expeditionsColumn = "Expeditiones"

    /**
     * The count follows a colon, so every n uses the same form. supervisorsCount is the matching
     * text for the other side.
     */
    override fun studentsCount(n: Int): String = "Discipuli: $n"

    /**
     * Compact form for table cells: hoursShort(6) gives "6 h/hebd.". There is no plural handling.
     */
    override fun hoursShort(n: Int): String = "$n h/hebd."

    override val sortTitle = "Ordo"

    /**
     * Most sort labels are ablative forms meaning "by ...", so they read as a continuation of
     * sortTitle ("Ordo").
     */
    override val sortShared = "Studiis communibus"

    override val sortName = "Cognomine"

    override val sortHours = "Tempore"

    override val sortMeetings = "Congressibus"

    override val sortLevel = "Ardore"

    override val sortExpeditions = "Expeditionibus"

    override val sortAge = "Aetate"

    override val openProfile = "Personam aperi"

    override val workplaceColumn = "Ubi laborat"

    override val fitColumn = "Convenientia"

    override fun supervisorsCount(n: Int): String = "Praeceptores: $n"

    override val sortFit = "Convenientia"

    override val sortDemands = "Postulatis"

    /**
     * Sort option that puts the best-matching profiles first. sortFit and fitColumn use the noun
     * "Convenientia" for the same idea.
     */
    override val sortMatch = "Optime convenientes primi"

    override val questionnaire = "Quaestionarium"

    /**
     * Tells supervisors that their answers produce the leadership style students see and the
     * ranking order, and that it takes about three minutes.
     */
    override val questionnaireIntro =
        "Paucae quaestiones: quid a discipulo exspectes, quomodo labores, " +
            "et aliquid de ethica investigationis. Ex responsis fit ratio ducendi, quam discipuli in " +
            "persona tua vident, et inquisitio eos primos ponit, quibus convenit. Circiter tria minuta durat."

    /**
     * Ten supervisor questions. Each inner list holds five strings: the prompt first, then four
     * answers. The answers to the first four questions follow the order of expectedHours,
     * meetingsOften, expectedLevels and replies, so changing the answer order here also changes
     * what those lists mean for a stored answer index.
     */
    override val questions = listOf(
        listOf(
            "Quot horas in hebdomade discipulus operi tecum impendat?",
            "1–3 horas", "4–7 horas", "8–12 horas", "Plus quam 12 horas",
        ),
        listOf(
            "Quam saepe discipulum convenire paratus es?",
            "Semel in mense aut rarius", "Altera quaque hebdomade",
            "Semel in hebdomade", "Saepius in hebdomade",
        ),
        listOf(
            "Quam praeparationem a discipulo exspectas?",
            "Ab initio docere paratus sum",
            "Fundamenta sufficiunt",
            "Peritia firma requiritur",
            "Investigatorem fere sui iuris exspecto",
        ),
        listOf(
            "Quam cito nuntiis discipulorum respondere soles?",
            "Intra diem", "Intra duos tresve dies",
            "Intra hebdomadem", "Cum otium est",
        ),
        listOf(
            "Quomodo argumentum eligitur?",
            "Argumentum paratum do",
            "Pauca eligenda propono",
            "Una eligimus",
            "Discipulus cum suo argumento venit",
        ),
        listOf(
            "Discipulus haeret nec scit quid deinde faciat. Quid facis?",
            "Problema cum eo percurro",
            "Viam et lectiones monstro",
            "Quaero quid temptaverit et errorem invenire adiuvo",
            "Nihil: ipse expediat, adiuvare non est meum",
        ),
        listOf(
            "Discipulus aegrotavit et diem a te praestitutum praeteribit. Quid facies?",
            "Diem prorogabo",
            "De novo die et de iis, quae simplicius fieri possint, conveniemus",
            "Prorogabo, sed ne iterum moretur rogabo",
            "Eum ab incepto removebo",
        ),
        listOf(
            "Effectus discipuli in commentarium venit. Quomodo nominabitur?",
            "Ut coauctor; primus auctor, si praecipua opera eius est",
            "Ut coauctor",
            "In gratiarum actione",
            "Nullo modo: opus me duce factum meum est",
        ),
        listOf(
            "Licetne discipulo negotia ab opere eius aliena dare, ut res tuas privatas aut administrativas?",
            "Non licet",
            "Tantum negotia laboratorii, quae operi eius prosint",
            "Si discipulus non recusat",
            "Licet, pars institutionis est",
        ),
        listOf(
            "Discipulus ad alium praeceptorem transire constituit. Quid facis?",
            "Ei faveo et in transitu adiuvo",
            "De causis disserimus, sed ipse decernit",
            "Dissuadere conor",
            "Non dimitto, donec opus meum perfecerit",
        ),
    )

    /**
     * Progress line, for example answeredCount(7, 10) gives "Responsa: 7 ex 10".
     */
    override fun answeredCount(n: Int, total: Int): String = "Responsa: $n ex $total"

    override val answerAll = "Omnibus quaestionibus responde"

    override val submitAnswers = "Responsa mitte"

    /**
     * Tells the user that retaking the questionnaire replaces the old answers and updates the
     * style and the ranking at once.
     */
    override val retakeNote =
        "Nova responsa vetera substituunt: " +
            "ratio tua et ordo inquisitionis statim renovantur."

    override val takeQuestionnaire = "Quaestionario responde"

    override val questionnaireNeededTitle = "Primum breve quaestionarium"

    override val questionnaireNeededText =
        "Personae discipulorum aperiuntur post breve quaestionarium de ratione, qua cum " +
            "discipulis laboras. Tum et discipuli personam tuam videbunt cum ratione ducendi."

    override val retakeQuestionnaire = "Quaestionario iterum responde"

    override val questionnaireSaved = "Responsa servata"

    override val portraitTitle = "RATIO DUCENDI"

    /**
     * Maps a portrait type key to its Latin name. An unknown key is shown as the key itself, which
     * keeps new server types visible even before a translation exists.
     */
    override fun portraitName(type: String): String = when (type) {
        "teacher" -> "Magister"
        "partner" -> "Socius"
        "navigator" -> "Gubernator"
        "manager" -> "Dux incepti"
        else -> type
    }

    /**
     * Describes each portrait type. Unlike portraitName, an unknown type gives an empty string, so
     * a new type shows a name and no description.
     */
    override fun portraitText(type: String): String = when (type) {
        "teacher" -> "Gradatim ducit: munera dat, saepe convenit et in difficultatibus adiuvat."
        "partner" -> "Saepe adest et discipulo libertatem relinquit: argumentum et viam una quaeritis."
        "navigator" -> "Cursum statuit et ut sui iuris sis exspectat: congressus pauciores, libertas maior."
        "manager" -> "Munera et dies praestitutos statuit et perfici exspectat; congressus ad rem."
        else -> ""
    }

    override val involvement = "Participatio"

    override val autonomy = "Libertas discipuli"

    override val demands = "Postulata"

    /**
     * Joins two lowercase phrases after "Exspectat: ". hours indexes expectedHours and level
     * indexes expectedLevels, both through at(). For example, indices 1 and 2 produce "Exspectat:
     * 4–7 horas in hebdomade, peritia firma".
     */
    override fun portraitExpects(hours: Int, level: Int): String =
        "Exspectat: ${expectedHours.at(hours)}, ${expectedLevels.at(level)}"

    override fun portraitContact(meetings: Int, reply: Int): String =
        "Congressus: ${meetingsOften.at(meetings)} \u00b7 ${replies.at(reply)}"

    override val studentQuestionnaireIntro =
        "Paucae quaestiones de reprehensione, diebus praestitutis et onere operis. " +
            "Praeceptores videbunt quam leniter tecum laborandum sit, et tu videbis cum quibus " +
            "commode labores. Nulla responsa recta sunt: responde ut res est."

    /**
     * Eight student questions in the same shape as questions: each inner list is a prompt followed
     * by four answers, running roughly from least to most tolerant of pressure.
     */
    override val studentQuestions = listOf(
        listOf(
            "Praeceptor opus tuum coram aliis acriter reprehendit. Quomodo feres?",
            "Valde dolebo nec diu laborare potero",
            "Dolebo, sed post diem alterumve pergam",
            "Molestum erit, sed quid corrigendum sit perspiciam",
            "Aequo animo: reprehensio pars operis est",
        ),
        listOf(
            "Tres dies ad diem praestitutum restant, sed opus hebdomadis. Quid tibi fit?",
            "Trepido et differo",
            "Anxius sum, sed quod possum facio",
            "Rationem facio et quaero quid simplicius fieri possit",
            "Me colligo: in festinatione optime laboro",
        ),
        listOf(
            "Praeceptor altero quoque die rationem progressus petit. Tibi hoc est…",
            "Grave: videtur mihi non confidere",
            "Molestum, sed assuescam",
            "Bene",
            "Commodum: me in cursu tenet",
        ),
        listOf(
            "In munere haeres. Quid facis?",
            "Statim praeceptori scribo",
            "Diem alterumve cogito, deinde quaero",
            "Ipse expedio, nisi res ultima est, non quaero",
            "Ipse expedio: auxilium petere non amo",
        ),
        listOf(
            "Qui operis gradus tibi convenit?",
            "Tranquillus, sine diebus artis",
            "Aequabilis, diebus ante constitutis",
            "Celer, diebus crebris",
            "Vehemens: quo plura munera, eo melius",
        ),
        listOf(
            "Praeceptor saepe te urget et errores statim notat. Quomodo tibi est?",
            "Grave: sub pressu omnia dilabuntur",
            "Feram, sed valde fatigabor",
            "Bene, si explicat quid erret",
            "Optime: sic celerius proficio",
        ),
        listOf(
            "Quali iudicio indiges?",
            "Crebro et leni, cum laude successuum",
            "Assiduo et benigno",
            "Directo et ad rem",
            "Duro et sincero, sine lenimentis",
        ),
        listOf(
            "Quomodo munera accipere mavis?",
            "Rationem accuratam gradatim",
            "Directiones generales et dies",
            "Finem; viam ipse eligam",
            "Argumentum et rationem ipse proponam",
        ),
    )

    override val studentQuestionnaireNeededTitle = "Quomodo laboras?"

    override val studentQuestionnaireNeededText =
        "Breve quaestionarium praeceptoribus ostendit quam leniter tecum laborandum sit, " +
            "et tibi, cum quibus eorum commode labores."

    override val studentPortraitTitle = "RATIO LABORANDI"

    /**
     * Maps a student type key to its Latin name. An unknown key is returned unchanged.
     */
    override fun studentTypeName(type: String): String = when (type) {
        "unhurried" -> "Tranquillus"
        "independent" -> "Sui iuris"
        "hardy" -> "Durus"
        "sensitive" -> "Sensibilis"
        else -> type
    }

    /**
     * Description for each student type. An unknown type gives an empty string, the same fallback
     * as portraitText.
     */
    override fun studentTypeText(type: String): String = when (type) {
        "unhurried" -> "Suo gradu laborat nec pressum bene fert; praeceptore tranquillo et libertatem dante eget."
        "independent" -> "Sub pressu tranquillus manet et suum gradum servat; arta inspectione non eget."
        "hardy" -> "Pressum et dies artos fert, iudicium crebrum magni facit."
        "sensitive" -> "Optime cum leni praeceptore laborat: auxilium pluris est quam dies arti."
        else -> ""
    }

    override val resilience = "Firmitas"

    override val supportNeed = "Auxilii indiget"

    override val selfReliance = "Sui fiducia"

    /**
     * Sorts a resilience value into three bands: 2 or less (including 0 and negative values) is
     * soft, exactly 3 is medium, and everything above 3 is hardy. So 1 gives "Mollis...", 3 gives
     * "Firmitas media" and 5 gives "Durus...".
     */
    override fun resilienceLevel(value: Int): String = when {
        // Written with <= so that every value up to 2 lands here, not only 1 and 2.
        value <= 2 -> "Mollis: pressum aegre fert"
        value == 3 -> "Firmitas media"
        else -> "Durus: pressum aequo animo fert"
    }

    override val fitTitle = "CONVENIENTIA"

    /**
     * Only "good" and "stretch" are matched. Every other value, not only a hard level, gives the
     * "may be hard" text, so an unexpected key shows the most cautious wording.
     */
    override fun fitForStudent(level: String): String = when (level) {
        "good" -> "Bene convenit: gradus et ratio tibi apta sunt"
        "stretch" -> "Te accommodare oportebit"
        else -> "Fortasse grave: hic praeceptor multum urget"
    }

    /**
     * The supervisor-side wording of fitForStudent, with the same three cases and the same
     * fallback to the hard case.
     */
    override fun fitForSupervisor(level: String): String = when (level) {
        "good" -> "Ratio tua huic discipulo apta est"
        "stretch" -> "Discipulum se accommodare oportebit"
        else -> "Discipulo fortasse grave: gradus tuus ei nimis durus est"
    }

    /**
     * Explains why a fit is weak, seen from the student. The four named notes describe mismatches
     * of support, guidance, freedom and pace. Every other key, including any unknown one, gives
     * the research-ethics warning.
     */
    override fun fitNoteForStudent(note: String): String = when (note) {
        "support" -> "Auxilio eges, ille raro adest"
        "guidance" -> "Praeceptis claris eges, ille multa tibi relinquit"
        "freedom" -> "Libertatem amas, ille arte ducit"
        "pace" -> "Plus postulat quam tibi commodum est"
        else -> "Quaedam huius praeceptoris responsa ethicae investigationis repugnant"
    }

    /**
     * Supervisor-side version of fitNoteForStudent with the same keys. Its else branch also gives
     * the ethics message, phrased as what students see.
     */
    override fun fitNoteForSupervisor(note: String): String = when (note) {
        "support" -> "Discipulus auxilio eget, tu raro ades"
        "guidance" -> "Discipulus praeceptis claris eget, tu multa ei relinquis"
        "freedom" -> "Discipulus libertatem amat, tu arte ducis"
        "pace" -> "Plus postulas quam discipulo commodum est"
        else -> "Discipuli vident quaedam responsa tua ethicae investigationis repugnare"
    }

    /**
     * Short labels for the three fit levels used in fitForStudent and fitForSupervisor. These
     * three vals are independent strings and are not produced by those functions.
     */
    override val fitGood = "Bene convenit"

    override val fitStretch = "Accommodandum est"

    override val fitHard = "Fortasse difficile"

    override val sortResilience = "Firmitate"

    /**
     * Maps a helper key to the helper's display name. Any unknown key becomes "Lastik", the same
     * helper whose greeting helperHello uses as its fallback.
     */
    override fun helperName(helper: String): String = when (helper) {
        "magpie" -> "Stroka"
        "bee" -> "Lipa"
        "cat" -> "Kvant"
        "owl" -> "Fil"
        "fawn" -> "Sika"
        "gull" -> "Gaika"
        "leopard" -> "Leo"
        "crane" -> "Tsuru"
        "sable" -> "Grosh"
        "tiger" -> "Rekord"
        "chipmunk" -> "Bit"
        else -> "Lastik"
    }

    /**
     * Builds the helper's introduction in two parts: a greeting chosen by helper key, then a fixed
     * instruction shared by all helpers.
     */
    override fun helperHello(helper: String): String {
        // Each greeting ends with a full stop, because the return line adds the next sentence
        // after one space. Unknown keys fall through to the seal-pup greeting, which matches the
        // "Lastik" fallback in helperName.
        val line = when (helper) {
            "magpie" -> "Salve! Ego sum Stroka, pica, nuntiorum lator. Te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "bee" -> "Salve! Ego sum Lipa, apis. Consilia tibi colligam ut mel ex tilia: te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "cat" -> "Salve! Ego sum Kvant, felis: donec persona clausa est, in ea simul sum et non sum. Te adiuvabo eam implere, ut praeceptor tecum laborare velit."
            "owl" -> "Salve! Ego sum Fil, bubo piscator, iam studiis absolutus. Te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "fawn" -> "Salve! Ego sum Sika, hinnuleus e silvis Primoriae. Te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "gull" -> "Salve! Ego sum Gaika, larus, portus machinatrix. Te adiuvabo personam firmam ut gruem struere, ut praeceptor tecum laborare velit."
            "leopard" -> "Salve! Ego sum Leo, pardus Orientis Extremi. Omnia secundum leges: te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "crane" -> "Salve! Ego sum Tsuru, grus Iaponica e lacu Hanka. Te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "sable" -> "Salve! Ego sum Grosh, zibellina. Omne verbum personae pecunia bene collocata est: te adiuvabo eam implere, ut praeceptor tecum laborare velit."
            "tiger" -> "Salve! Ego sum Rekord, catulus tigris. Exercitatione peracta te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            "chipmunk" -> "Salve! Ego sum Bit, tamias. Consilia in memoria mea servo ut nuces in buccis: te adiuvabo personam implere, ut praeceptor tecum laborare velit."
            else -> "Salve! Ego sum Lastik, phocae catulus. Te adiuvabo personam implere, ut praeceptor tecum laborare velit."
        }
        // Adds the shared sentence inviting the user to tap a field. It is written once here
        // instead of in each branch.
        return "$line Quemlibet campum tange, et dicam quid scribas."
    }

    /**
     * Uses helperName for the name, so the collapsed text names the same helper as the greeting,
     * fallback included.
     */
    override fun helperFolded(helper: String): String = "${helperName(helper)} dicet quid in persona scribas"

    /**
     * Advice shown for each profile field topic. Any topic not listed, not only the readiness one,
     * gets the closing "be honest about your hours" advice.
     */
    override fun guideTip(topic: String): String = when (topic) {
        "name" -> "Verum cognomen et praenomen scribe, ut in schola aut universitate: sic te praeceptor in congressu agnoscet."
        "age" -> "Aetatem annis plenis scribe. Praeceptorem iuvat munus tibi aptum invenire, et ante annum duodevicesimum ad expeditionem plerumque parentum permissu opus est."
        "school" -> "Ubi studeas plene scribe: non \u00abSch. 5\u00bb, sed \u00abSchola quinta, Chabarovsciae\u00bb. Non omnes compendia norunt."
        "headline" -> "Classis aut annus et disciplina: \u00abClassis nona, mathematica\u00bb aut \u00abAnnus secundus, biologia\u00bb. Sic praeceptor videt quod munus tibi conveniat."
        "photo" -> "Imaginem elige, in qua facies bene cernitur: homini vero plus creditur quam circulo vacuo. GIF quoque licet, dum agnosci possis."
        "bio" -> "Campus gravissimus. Tres ad quinque sententias scribe: quid te delectet et cur, quid temptaveris (circulum, certamen, inceptum), quid discere velis. Noli tantum dicere \u00abscientiam amo\u00bb: dic quid potissimum."
        "interests" -> "Tria ad quinque argumenta adde, quae vere tibi curae sunt, singula: scribe et \u00abAdde\u00bb preme. Quo plura studia cum praeceptore communia, eo superius in eius inquisitione es."
        "expeditions" -> "Sincere responde. Si nondum scis (exempli gratia parentes prius rogandi sunt), elige \u00abNondum scio\u00bb."
        else -> "Sincerus esto: melius est 4 horas in hebdomade promittere et praestare quam 15 et deficere. Praeceptor magni faciet, quod fines tuos nosti."
    }

    /**
     * Returns an example only for headline, school, bio and interests. Other topics get null, so
     * callers can decide whether to show an example button; guideShowExample is its label.
     */
    override fun guideExample(topic: String): String? = when (topic) {
        "headline" -> "E.g.: \u00abClassis decima, mathematica et physica\u00bb aut \u00abAnnus primus, informatica applicata\u00bb."
        "school" -> "E.g.: \u00abLyceum secundum, Permi\u00bb aut \u00abCollegium medicum\u00bb."
        "bio" -> "E.g.: \u00abIn classe nona sum et iam biennium circulum roboticae frequento. Automaton feci, quod lineam sequitur, et eum docere volo impedimenta camera animadvertere. Inceptum ad conventum facere velim. Quattuor aut quinque horas in hebdomade dare possum.\u00bb"
        "interests" -> "E.g.: \u00abbiologia marina\u00bb, \u00abautomata\u00bb, \u00abPython\u00bb, \u00abhistoria saeculi XX\u00bb."
        else -> null
    }

    /**
     * The ellipses are blanks for the user to fill in after guideInsertPlan pastes this template
     * into the bio field.
     */
    override val guideBioPlan = "Studeo in … . Me delectat … , quia … . Iam temptavi … . Discere volo … ."

    /**
     * Short prompt for the first thing still missing. Topics follow guideTip, and any unknown
     * topic points the user to the readiness rules below.
     */
    override fun guideCheck(topic: String): String = when (topic) {
        "name" -> "Incipiamus a cognomine et praenomine."
        "age" -> "Aetatem ne obliviscaris."
        "school" -> "Scribe ubi studeas."
        "headline" -> "Classem aut annum scribe."
        "photo" -> "Imaginem adde: personae cum imagine saepius aperiuntur."
        "bio" -> "Plura de te narra: saltem tres quattuorve sententias."
        "interests" -> "Plura studia adde: tria ad quinque optima sunt."
        "expeditions" -> "Ad quaestionem de expeditionibus responde."
        else -> "Regulas promptitudinis infra inspice."
    }

    override val guideAllGood = "Persona egregia! Praeceptores habebunt quod legant."

    override val guideShowExample = "Exemplum"

    override val guideInsertPlan = "Rationem insere"

    override val guideCollapse = "Absconde"

    override val guideOpen = "Aperi"

    override val companyNameLabel = "Nomen societatis"

    override val companySphere = "Quid societas agat"

    override val companySphereExample = "E.g.: robotica subaquatica"

    override val companyCity = "Urbs"

    override val companyCityExample = "E.g.: Vladivostocum"

    override val companyWebsite = "Situs interretialis (si vis)"

    /**
     * Counter with a fixed maximum of 10, the same format as offerTagsTitle and eventTagsTitle.
     */
    override fun companyDirectionsTitle(n: Int) = "Regiones ($n/10)"

    override val companyDirectionsHint =
        "Regiones in quibus discipulos quaeritis. " +
            "Discipuli eadem studia habentes munera vestra primi vident."

    override val addDirection = "Regionem adde"

    override val directionExample = "E.g.: visio computatralis"

    override val aboutCompanyLabel = "De societate"

    override val aboutCompanyHint =
        "Quid agatis, quem quaeratis, quid discipulus apud vos discat"

    override val needCompanyName = "Nomen societatis insere."

    override val needCompanySphere = "Dic quid societas agat."

    override val needCompanyCity = "Urbem insere."

    override val needCompanyDirection = "Unam saltem regionem adde."

    override val companyProfileTitle = "Persona societatis"

    override val companyDirections = "Regiones"

    override val openWebsite = "Situm aperi"

    override val fillCompanyProfileText =
        "Munera proponere poteris, ubi de societate tua narraveris."

    override val fillProfileForJobs =
        "Munera aperiuntur, ubi persona tua impleta est: " +
            "studiis tuis convenientia prima sunt."

    override val jobsUnavailableTitle = "In hoc servitore nondum munera sunt"

    override val jobsUnavailableText =
        "Hic servitor versionis antiquioris est nec munera novit. " +
            "Eum ad 0.10 aut recentiorem renova."

    // --- Проекты: названия ---
    override fun offerKind(kind: String) = when (kind) {
        "job" -> "Munus"
        "internship" -> "Tirocinium"
        "project" -> "Inceptum"
        "practice" -> "Exercitatio"
        else -> kind
    }

    /**
     * Plural form of offerKind for filter chips, with the same four keys. Unknown kinds are
     * returned unchanged.
     */
    override fun offerKindFilter(kind: String) = when (kind) {
        "job" -> "Munera"
        "internship" -> "Tirocinia"
        "project" -> "Incepta"
        "practice" -> "Exercitationes"
        else -> kind
    }

    /**
     * Maps the work format to a label. An unknown format is shown as its raw key.
     */
    override fun offerFormat(format: String) = when (format) {
        "remote" -> "E longinquo"
        "office" -> "In officio"
        "hybrid" -> "Mixtum"
        else -> format
    }

    override val offerClosed = "Clausum"

    override val forSchoolStudents = "Etiam discipulis scholarum"

    override val forSchoolHint =
        "Accende, si etiam discipuli scholarum apti sunt: munus hoc filtro invenient."

    override val openOffer = "Munus aperi"

    override val moreAboutOffer = "Plura"

    /**
     * The middle dot separates the label from the count, as in myApplications, allEvents and
     * myEvents.
     */
    override fun allOffers(n: Int) = "Omnia munera · $n"

    override fun myApplications(n: Int) = "Petitiones meae · $n"

    override val allKinds = "Omnia"

    override val noOffersTitle = "Nulla munera inventa"

    override val noOffersText =
        "Societates nondum munera apta proposuerunt. Postea redi aut filtra remove."

    override val noApplicationsTitle = "Nondum petitiones"

    override val noApplicationsText =
        "Munus aperi et «Pete» preme: responsum societatis hic videbis."

    override val aboutCompany = "De societate"

    override val reportCompany = "De societate queri"

    override val applyToOffer = "Pete"

    override fun applyTitle(title: String) = "Petitio: $title"

    override val applyHint =
        "Societas personam tuam et has litteras videbit. " +
            "Si te invitaverit, colloquium aperietur."

    override val letterLabel = "Litterae commendaticiae (si vis)"

    override val sendApplication = "Petitionem mitte"

    override val yourLetter = "Litterae tuae"

    override val withdrawApplication = "Petitionem revoca"

    override val removeApplication = "Ex petitionibus meis remove"

    /**
     * Status text from the applicant's side. Only "invited" and "declined" are matched, so any
     * other status, including a new one, reads as "application sent".
     */
    override fun applicationStatus(status: String) = when (status) {
        "invited" -> "Ad colloquium invitaris"
        "declined" -> "Societas alios elegit"
        else -> "Petitio missa"
    }

    /**
     * Company-side wording of the same statuses. The fallback also differs: any unmatched status
     * is shown as a new application.
     */
    override fun applicationStatusForCompany(status: String) = when (status) {
        "invited" -> "Ad colloquium invitatus"
        "declined" -> "Recusatus"
        else -> "Petitio nova"
    }

    override val applicationSent = "Petitio missa"

    override val applicationWithdrawn = "Petitio revocata"

    override val reportSent = "Querela ad moderatorem missa est."

    override val openChat = "Colloquium aperi"

    override val newOffer = "Munus novum"

    override val editOffer = "Munus muta"

    override val publishOffer = "Propone"

    override val offerSaved = "Munus servatum"

    override val offerDeleted = "Munus deletum"

    override val closeOffer = "Petitiones claude"

    override val reopenOffer = "Petitiones iterum aperi"

    override val offerClosedNow = "Petitiones clausae: novae non venient"

    override val offerReopened = "Petitiones iterum patent"

    override val deleteOffer = "Dele"

    override val deleteOfferTitle = "Munus delere?"

    override val deleteOfferText =
        "Munus eiusque petitiones delebuntur. Colloquia cum discipulis invitatis manent."

    override val noOwnOffersTitle = "Nondum munera"

    override val noOwnOffersText =
        "Primum propone: discipuli studiis congruentes id summo indice videbunt."

    override val pickOfferTitle = "Munus elige"

    override val pickOfferText =
        "Petitiones eius hic, iuxta indicem, aperiuntur."

    /**
     * Singular only for exactly one: applicationsCount(1) gives "1 petitio", and 0 or 2 gives
     * "petitiones".
     */
    override fun applicationsCount(n: Int) = if (n == 1) "1 petitio" else "$n petitiones"

    /**
     * The plus sign is part of the string, so newApplicationsBadge(3) gives "+3 novae". There is
     * no singular form.
     */
    override fun newApplicationsBadge(n: Int) = "+$n novae"

    override val showApplications = "Petitiones"

    override val applicationsTitle = "Petitiones"

    override val noApplicationsYet =
        "Nondum petitiones. Discipuli studiis congruentes hoc munus summo indice vident."

    override fun matchingTags(n: Int) = "Regiones congruentes: $n"

    override fun appliedAt(time: String) = "Petivit $time"

    override val declineApplication = "Recusa"

    override val inviteToChat = "Ad colloquium invita"

    override val inviteAnyway = "Nihilominus invita"

    override val offerTitleLabel = "Nomen muneris"

    override val offerTitleExample = "E.g.: analysta datorum tiro"

    override val offerKindLabel = "Quid offeras"

    override val offerFormatLabel = "Modus laborandi"

    override val offerCity = "Urbs"

    override val offerCityOptional = "Urbs (si vis)"

    override val offerPay = "Merces (si vis)"

    override val offerPayExample = "E.g.: ab 40 000 ₽ in mense"

    override val offerDescription = "Descriptio"

    override val offerDescriptionHint =
        "Negotia, peritia necessaria, quid discipulus discat, horarium"

    /**
     * Tag counter for offers. Its maximum of 10 matches tagsFull and the too_many_tags error text.
     */
    override fun offerTagsTitle(n: Int) = "Regiones ($n/10)"

    override val offerTagsHint =
        "Discipuli eadem studia habentes munus summo indice vident."

    override val addTag = "Regionem adde"

    override val tagExample = "E.g.: Python"

    override val offerOpen = "Petitiones accipiuntur"

    override val offerOpenHint =
        "Discipuli munus clausum non vident, sed petitiones et colloquia manent"

    override val needOfferTitle = "Nomen muneris insere."

    override val needOfferCity = "Urbem insere aut opus e longinquo elige."

    override val needOfferDescription = "Munus accuratius describe: saltem 20 signa."

    override val needOfferTags = "Unam saltem regionem adde."

    /**
     * Same shape and 2–40 limit as interestNotAdded, but written with literal guillemets and the
     * noun "Regio".
     */
    override fun tagNotAdded(tag: String) =
        "Regio «$tag» addita non est: inter 2 et 40 signa habere debet."

    override fun tagsFull(tag: String) =
        "Iam decem regiones sunt: unam remove, ut «$tag» addas."

    override fun aboutOffer(title: String) = "De «$title»"

    override val jobsOffers: String
        get() = "Munera"

    override val jobsEvents: String
        get() = "Eventus"

    /**
     * Seven abbreviations starting on Monday, each ending in a full stop. weekdayShort uses its
     * own Monday-first list without full stops, so the two are not interchangeable.
     */
    override val weekdaysShort = listOf("Lun.", "Mart.", "Merc.", "Iov.", "Ven.", "Sat.", "Sol.")

    /**
     * Indexes months from zero, as shortDate does. monthShort(0) gives "Ian.".
     */
    override fun monthShort(month: Int) = months[month]

    override val openEvent = "Eventum aperi"

    /**
     * Any unlisted kind, not only the general meeting kind, is shown as "Congressus".
     */
    override fun eventKind(kind: String) = when (kind) {
        "career" -> "Dies munerum"; "hackathon" -> "Certamen programmatorum"; "open_day" -> "Dies apertus"
        "lecture" -> "Praelectio"; "excursion" -> "Iter"; "seminar" -> "Seminarium"; else -> "Congressus"
    }

    /**
     * Plural filter labels for the same keys as eventKind. "career" keeps the same text in both
     * because "Dies munerum" already reads as plural.
     */
    override fun eventKindFilter(kind: String) = when (kind) {
        "career" -> "Dies munerum"; "hackathon" -> "Certamina programmatorum"; "open_day" -> "Dies aperti"
        "lecture" -> "Praelectiones"; "excursion" -> "Itinera"; "seminar" -> "Seminaria"; else -> "Congressus"
    }

    /**
     * Only "offline" and "online" are matched. Every other value reads as "in person and online",
     * so that is the fallback.
     */
    override fun eventFormat(format: String) = when (format) {
        "offline" -> "Praesens"; "online" -> "In rete"; else -> "Praesens et in rete"
    }

    override val noSeatsLeft = "Nulla loca"

    /**
     * Singular only for exactly one seat. seatsLeft(0) gives "Restant 0 loca", so a full event
     * uses the separate noSeatsLeft label.
     */
    override fun seatsLeft(n: Int) = if (n == 1) "Restat 1 locus" else "Restant $n loca"

    override val eventCancelledPill = "Sublatus"

    override val eventOverPill = "Peractus"

    override val signedUpPill = "Nomen dedisti"

    override val joinLink = "Nexus ad participandum"

    override val joinLinkAfterSignup =
        "Nexus ad participandum apparet, ubi nomen dederis."

    override val moreAboutEvent = "Plura"

    override fun allEvents(n: Int) = "Omnes eventus · $n"

    override fun myEvents(n: Int) = "Mei · $n"

    override val onlineEvents = "In rete"

    override val signUpForEvent = "Nomen da"

    override val cancelEventSignup = "Nomen revoca"

    override val eventSignedUpNotice = "Nomen dedisti. Te exspectamus!"

    override val eventSignupCancelledNotice = "Nomen revocatum"

    override val eventsUnavailableTitle = "In hoc servitore nondum eventus sunt"

    override val eventsUnavailableText =
        "Hic servitor versionis antiquioris est nec eventus novit. " +
            "Eum ad 0.12 aut recentiorem renova."

    override val fillProfileForEvents =
        "Eventus aperiuntur, ubi persona tua impleta est: " +
            "notamus eos, qui studiis tuis congruunt."

    override val noEventsTitle = "Nondum eventus"

    override val noEventsText =
        "Cum societates praelectiones, certamina aut dies apertos nuntiaverint, hic apparebunt."

    override val noMyEventsTitle = "Nondum ullius eventus nomen dedisti"

    override val noMyEventsText =
        "Nomen eventui da, et hic apparebit, cum nexu ad participandum, si in rete fit."

    override val newEvent = "Eventus novus"

    override val publishEvent = "Propone"

    override val editEvent = "Muta"

    override val cancelEvent = "Eventum tolle"

    override val restoreEvent = "Eventum restitue"

    override val deleteEvent = "Dele"

    override val deleteEventTitle = "Eventum delere?"

    /**
     * Says that deleting removes the event and its sign-ups, and suggests changing the date when
     * the event is only moved.
     */
    override val deleteEventText =
        "Eventus et nomina data delentur. Si tantum transfers, diem muta."

    override val cancelEventTitle = "Eventum tollere?"

    override val cancelEventText =
        "Qui nomen dederunt, eventum sublatum vident; ceteri discipuli non iam vident. " +
            "Quovis tempore restituere potes."

    override val eventSaved = "Eventus servatus"

    override val eventDeleted = "Eventus deletus"

    override val eventCancelledNotice = "Eventus sublatus: qui nomen dederunt, videbunt"

    override val eventRestoredNotice = "Eventus iterum fit"

    override val noOwnEventsTitle = "Nondum eventus"

    override val noOwnEventsText =
        "Discipulis de praelectione, certamine aut die aperto narra: videbunt et nomen dabunt."

    override val pickEventTitle = "Eventum elige"

    override val pickEventText =
        "Eventus tui ad sinistram sunt. Unum elige, ut videas qui nomen dederint, aut novum crea."

    /**
     * Both sign-up counters show n after a separator with no plural handling. signupsTitle uses
     * the middle dot, and this one uses a colon.
     */
    override fun signupsCount(n: Int) = "Nomina data: $n"

    override val showSignups = "Qui nomen dederunt"

    override fun signupsTitle(n: Int) = "Nomina data · $n"

    override val noSignupsYet = "Nemo adhuc nomen dedit."

    override val eventTitleLabel = "Titulus"

    override val eventTitleExample = "Certamen visionis computatralis"

    override val eventKindLabel = "Quid sit"

    override val eventFormatLabel = "Quomodo fiat"

    override val eventStarts = "Incipit"

    override val eventEnds = "Finitur"

    override val pickDate = "Diem elige"

    override val pickTime = "Horam elige"

    override val eventCity = "Urbs"

    override val eventPlace = "Inscriptio et conclave"

    override val eventPlaceExample = "Via Svetlanskaya 1, conclave 210"

    override val eventLink = "Nexus ad participandum"

    override val eventLinkHint =
        "Soli qui nomen dederunt vident."

    override val eventCapacity = "Loca"

    /**
     * Tells the organiser to leave the field empty when there is no seat limit. needCapacity
     * repeats the allowed range of 1 to 10 000.
     */
    override val eventCapacityHint =
        "Vacuum relinque, si nullus finis est"

    override val eventDescription = "Descriptio"

    override val eventDescriptionHint =
        "Ordo rerum, oratores, quid afferendum sit"

    override fun eventTagsTitle(n: Int) = "Regiones ($n/10)"

    override val eventTagsHint =
        "Discipuli studiis congruentes eventum notatum vident. Si vis."

    override val eventForSchoolHint =
        "Nota, si etiam discipuli scholarum grati sunt: " +
            "eventum hoc filtro invenient."

    override val needEventTitle = "Eventui titulum da."

    override val eventEndsBeforeStart = "Finis post initium esse debet."

    override val needEventPlace = "Urbem et inscriptionem da."

    override val needEventLink =
        "Nexum ad participandum adde, e.g. meet.example.com/…"

    /**
     * The range 1 to 10 000 is written here and again in the invalid_capacity error text, and both
     * are plain text.
     */
    override val needCapacity =
        "Loca: numerus ab 1 ad 10 000, aut vacuum relinque."

    override val needEventDescription =
        "Eventum saltem duabus sententiis describe."

    override val likedYou = "Quibus places"

    override val youLiked = "Qui tibi placent"

    override val incomingHint =
        "Nemo adhuc. Cum quis «Placet» de te presserit, hic apparebit: " +
            "accipe, et colloquium aperietur."

    override val outgoingHint =
        "In inquisitione «Placet» preme. " +
            "Hic vides, qui nondum responderunt."

    /**
     * Joins a fixed prefix to the time text passed in by the caller, which is shown as given.
     */
    override fun waitingSince(time: String) = "Responsum exspectatur · placuit $time"

    /**
     * Starts with a space and a middle dot so it can be appended directly to another line.
     * sharedSuffix(2) gives " · studia communia: 2".
     */
    override fun sharedSuffix(n: Int) = " · studia communia: $n"

    override val decline = "Recusa"

    override val accept = "Accipe"

    override val chooseChat = "Colloquium elige"

    override val chooseChatText =
        "Sermo hic, iuxta paria tua, aperitur."

    override val noMatches = "Nondum paria"

    override val noMatchesText =
        "Cum tu et alius «Placet» presseritis, colloquium hic apparebit."

    override val newMatchWriteFirst = "Par novum: primus saluta"

    override val unmatch = "Par solve"

    override val report = "Queri"

    override val chatUnavailable = "Colloquium non praesto est"

    override val chatUnavailableText = "Hoc par solutum est."

    override val chatEmptyHint =
        "Sermonem incipe: dic quod argumentum te delectet et quid iam egeris."

    /**
     * Wide-layout hint that names the Enter and Shift+Enter keys. messageHint is the plain
     * version.
     */
    override val messageHintWide = "Nuntius (Enter mittit, Shift+Enter versum novum facit)"

    override val messageHint = "Nuntius"

    override val unmatchTitle = "Par solvere?"

    /**
     * Names the other person and warns that the chat is deleted for both sides.
     */
    override fun unmatchText(name: String) =
        "Colloquium utrique delebitur, et $name in inquisitione non iam apparebit."

    override val reportTitle = "Querela"

    override val reportText =
        "Moderatores querelam inspicient. Par solvetur, " +
            "nec vos invicem iam videbitis."

    override val reason = "Causa"

    override val attachPhotoOrVideo = "Imaginem aut pelliculam adde"

    override val attachPhoto = "Imaginem adde"

    override val recordVoice = "Nuntium vocalem inscribe"

    /**
     * The limit goes in as minutes. The voice_too_long error text instead states three minutes in
     * words.
     */
    override fun recordingVoice(maxMinutes: Int) = "Inscribitur · usque ad $maxMinutes minuta"

    override val deleteRecording = "Sonum inscriptum dele"

    override val sendVoice = "Nuntium vocalem mitte"

    override val voiceTooShort = "Nimis breve — saltem pauca verba dic."

    override val sendingFile = "Mittitur…"

    /**
     * Maps a message kind to its label. Any other kind, including plain text, is labelled
     * "Nuntius".
     */
    override fun messageKind(kind: String) = when (kind) {
        "image" -> "Imago"; "voice" -> "Nuntius vocalis"; "video" -> "Pellicula"
        "call" -> "Vocatio"; "deleted" -> "Nuntius deletus"; else -> "Nuntius"
    }

    override val playVoice = "Audi"

    override val pauseVoice = "Siste"

    override val transcribe = "Transcribe"

    override val transcribing = "Transcribitur…"

    override val noSpeech = "Nulla verba agnita"

    override val openVideo = "Pelliculam specta"

    override val fileGone = "Fasciculus non praesto est"

    /**
     * Puts the saved file path into the message unchanged.
     */
    override fun videoSavedAt(path: String) = "Nullum lusorium apertum est. Pellicula servata est: $path"

    override val videoNotPlayableHere =
        "Pelliculae in hoc instrumento nondum luduntur. Colloquium in navigatro aut computatro aperi."

    override val startCall = "Voca"

    /**
     * Builds a call-log title from three flags. Unanswered cases are checked first, then video;
     * only answered audio calls fall through to head.
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String {
        // Used only in the else branch, that is, for answered calls without video.
        val head = if (outgoing) "Vocatio emissa" else "Vocatio accepta"
        // The branches are checked in order, so each one may assume the earlier ones did not
        // match. For example, outgoing=false, answered=false, video=true fails the first branch
        // and matches the second, giving "Vocatio cum imagine omissa". outgoing=true,
        // answered=true, video=false reaches else and gives "Vocatio emissa".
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

    override val callConnecting = "Conectitur…"

    override val callRinging = "Vocatur…"

    override val incomingCall = "Vocatio adveniens"

    override val acceptCall = "Responde"

    override val declineCall = "Recusa"

    override val hangUp = "Finem fac"

    override val muteMicrophone = "Microphonum exstingue"

    override val unmuteMicrophone = "Microphonum accende"

    override val microphoneOff = "Microphonum exstinctum"

    /**
     * Maps why a one-to-one call ended to a sentence. The "_here" variants describe this device's
     * side, and any unlisted reason gives "Vocatio finita".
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

    /**
     * Explains that in the demo the other side repeats the user's words a second later, so the
     * microphone and sound can be tested.
     */
    override val demoCallHint =
        "Specimen: altera pars verba tua post secundam repetit — sic microphonum et sonum probare potes."

    // Уведомления
    override fun notificationText(kind: String?, text: String?) = when (kind) {
        "image" -> messageKind("image"); "voice" -> messageKind("voice"); "video" -> messageKind("video")
        "call" -> if (text == "video") "Vocatio cum imagine omissa" else "Vocatio omissa"
        else -> text?.takeIf { it.isNotBlank() } ?: "Nuntius novus"
    }

    /**
     * Wording parallels the missed video call text that notificationText uses when a call
     * notification carries "video".
     */
    override val incomingVideoCall = "Vocatio cum imagine adveniens"

    override val seatFreed = "Locus tibi vacavit — nomen dedisti"

    /**
     * For reason "seat" it returns seatFreed and ignores text. Every other reason puts the
     * organiser's text after a fixed prefix.
     */
    override fun eventNotice(reason: String, text: String) =
        if (reason == "seat") seatFreed else "Nuntius eventus: $text"

    // 12 hours or more ahead reads as "tomorrow", otherwise as "in an hour"
    override fun reminderText(aheadMs: Long, startsAt: Long) =
        if (aheadMs >= 43_200_000L) "Cras hora ${clockTime(startsAt)}"
        else "Post horam, hora ${clockTime(startsAt)}"

    /**
     * Unlike reminderText, this takes a time already formatted as a string and does no
     * computation.
     */
    override fun reminderSoon(time: String): String = "Mox incipit: $time"

    override val you = "Tu"

    override val channelMessages = "Nuntii"

    override val channelCalls = "Vocationes"

    override val channelEvents = "Eventus"

    /**
     * Channel names; the first three group messages, calls and event notices. channelConnection
     * and channelOngoingCall name the two running states.
     */
    override val channelConnection = "Conexio in fundo"

    override val channelOngoingCall = "Vocatio in cursu"

    override val sharingScreenNow = "Scrinium tuum ostendis"

    override val callGoingOn = "Vocatio in cursu — tange ut redeas"

    override val connectionKept = "Studiosus coniunctus est"

    override val connectionKeptText =
        "Nuntii et vocationes adveniunt etiam applicatione clausa"

    override val typingNow = "scribit…"

    override val startVideoCall = "Vocatio cum imagine"

    override val reportMessage = "Nuntium deferre"

    override val reportMessageText =
        "Moderatores hoc nuntium et pauca priora videbunt. " +
            "Colloquium cum hac persona claudetur."

    override val newMessagesDivider = "Nuntii novi"

    override val mediaLockedHint =
        "Imagines, pelliculae, nuntii vocales et vocationes aperientur, " +
            "cum ambo inter vos scripseritis."

    override val slideToCancel = "Sinistrorsum — dele"

    override val lockRecording = "Inscriptionem fige"

    override val messageRead = "Lectum"

    override val messageSent = "Missum"

    // Whole speeds drop the fraction; others use a decimal comma.
    override fun speedLabel(speed: Double): String =
        (if (speed % 1.0 == 0.0) speed.toInt().toString() else speed.toString().replace('.', ',')) + "×"

    /**
     * The percent value is used as given, with no limiting, so 42 gives "Pellicula paratur… 42%".
     * uploadingFile uses the same format.
     */
    override fun convertingVideo(percent: Int): String = "Pellicula paratur… $percent%"

    override fun uploadingFile(percent: Int): String = "Mittitur… $percent%"

    override val previousPhoto = "Imago prior"

    override val nextPhoto = "Imago sequens"

    override val turnCameraOn = "Cameram accende"

    override val turnCameraOff = "Cameram exstingue"

    override val switchCamera = "Cameram muta"

    override val shareScreen = "Scrinium ostende"

    override val stopSharingScreen = "Desine scrinium ostendere"

    override val speakerOn = "Altoquium accende"

    override val speakerOff = "Altoquium exstingue"

    override val peerSharesScreen = "scrinium ostendit"

    override fun waitlistCount(n: Int) = "Exspectant: $n"

    /**
     * "n." abbreviates the position label, so waitlistPosition(3) gives "In indice exspectantium:
     * n. 3".
     */
    override fun waitlistPosition(n: Int) = "In indice exspectantium: n. $n"

    override val waitlistHint =
        "Loca nunc nulla, sed aliquis fortasse discedet: " +
            "primus locus vacans tuus erit, et te certiorem faciemus."

    override val joinWaitlist = "In indicem exspectantium inscribe"

    override val leaveWaitlist = "Ex indice exspectantium exi"

    override val waitlistJoinedNotice =
        "In indice exspectantium es: locum accipies, simul ac vacaverit"

    override val waitlistLeftNotice = "Ex indice exspectantium excessisti"

    /**
     * Uses a block body only to put the count in parentheses, for example waitlistTitle(4) gives
     * "Index exspectantium (4)".
     */
    override fun waitlistTitle(n: Int): String {
        return "Index exspectantium ($n)"
    }

    override val waitingLabel = "exspectat"

    override val eventNewsTitle = "Nuntii ab ordinatore"

    override val writeToParticipants = "Participibus scribe"

    override val eventNewsHint =
        "Omnes inscripti et exspectantes id videbunt et monitum accipient."

    override val eventNewsLabel = "Textus nuntii"

    override val eventNewsSent = "Nuntius participibus missus est"

    override val addToCalendar = "In calendarium adde"

    override val calendarFailed = "Calendarium aperiri non potuit"

    override val eventLanguage = "Lingua eventus"

    override val offerLanguage = "Lingua operis"

    override val languageNotSaid = "Non indicata"

    override val inMyLanguages = "Meis linguis"

    override val anyLanguage = "Quaevis lingua"

    /**
     * Only "native" and "fluent" are matched. Every other level, including an unknown one, is
     * shown as basic.
     */
    override fun languageLevel(level: String): String = when (level) {
        "native" -> "patria"
        "fluent" -> "expedite"
        else -> "elementa"
    }

    override val languageLevelsHint =
        "Quam bene quamque linguam scias (si vis):"

    override val reportedMessageTitle = "Nuntium delatum"

    override val hideConversation = "Colloquium cela"

    /**
     * The count in parentheses is the number of earlier messages being revealed.
     */
    override fun showConversation(n: Int) = "Colloquium prius ostende ($n)"

    override val notificationsTitle = "Monita"

    override val notificationsSwitch = "Monita cum sono"

    override val notificationsNote =
        "De nuntiis novis, vocationibus et nuntiis eventuum, cum applicatio non in conspectu est."

    override val notificationsNotAllowed =
        "Monita a systemate vel navigatro prohibentur."

    override val allowNotifications = "Monita permitte"

    override val remindersSwitch = "Monita de eventibus"

    override val remindersNote =
        "Die et hora ante eos, quibus nomen dedisti."

    override val backgroundSwitch = "In fundo coniunctus mane"

    override val backgroundNote =
        "Nuntii et vocationes statim adveniunt etiam applicatione clausa. " +
            "Monitum tacitum «Studiosus coniunctus est» manet."

    override val batterySettings = "Ne in fundo cohibeas (optiones pilae)"

    override val ownEventsTitle = "Eventus mei"

    override val supervisorNoEventsText =
        "De seminario officinae tuae, itinere aut die aperto narra: " +
            "discipuli et scholastici in «Eventibus» videbunt et nomen dabunt."

    override val supervisorEventsUnavailableText =
        "Hic servitor versionis antiquioris est: praeceptores eventus proponere poterunt, " +
            "ubi ad 0.14 renovatus erit."

    override val fillProfileForOwnEvents =
        "Eventus proponere poteris, ubi descriptionem tuam compleveris."

    override val aboutSupervisor = "De praeceptore"

    override val newGroup = "Nova turma"

    override val newGroupTitle = "Nova turma"

    override val groupNameLabel = "Nomen turmae"

    override val groupNameExample = "Exempli gratia «Officina: commentarii 2026»"

    override val groupPeopleHint =
        "Homines ex colloquiis tuis adde. " +
            "Scholasticum addere potes, cum ambo inter vos scripseritis."

    override val noPeopleForGroup =
        "Nemo adhuc addi potest: " +
            "turmae ex hominibus colloquiorum tuorum fiunt."

    override val createGroup = "Crea"

    override val memberChatLockedHint =
        "Primum inter vos in colloquio privato scribite"

    override val groupInfo = "Sodales et optiones"

    override val renameGroup = "Renomina"

    override val groupOwner = "Conditor turmae"

    override val removeFromGroup = "E turma remove"

    /**
     * Names the removed member and says they will stop seeing new group messages, not that old
     * ones are deleted.
     */
    override fun removeFromGroupText(name: String) = "$name nuntios novos turmae non iam videbit."

    override val addMembers = "Sodales adde"

    override val leaveGroup = "Turmam relinque"

    override val leaveGroupTitle = "Turmamne relinquis?"

    /**
     * Warns that if the owner leaves, ownership passes to whoever joined first.
     */
    override fun leaveGroupText(title: String) =
        "Nuntios turmae «$title» non iam accipies. Conditor eius te restituere potest; " +
            "si tu conditor es, turma ad eum transit qui primus accessit."

    override val deleteGroup = "Turmam dele"

    override val deleteGroupTitle = "Turmamne deles?"

    override fun deleteGroupText(title: String) =
        "Turma «$title», nuntii et fasciculi eius omnibus sodalibus delebuntur."

    override val groupUnavailable = "Turma non praesto est"

    override val groupUnavailableText =
        "E turma remotus es, aut conditor eam delevit."

    override val groupEmptyHint =
        "Hic nihil adhuc est. Primus scribe: omnes turmae sodales videbunt."

    override val groupNoMessages = "Turma creata: primus scribe"

    override val someoneTyping = "aliquis scribit…"

    /**
     * Builds the typing line from the list size. It expects at least one name: with an empty list
     * the else branch still reads names[0] and names[1] and throws. someoneTyping is the nameless
     * alternative.
     */
    override fun namesTyping(names: List<String>): String = when (names.size) {
        // One name takes the singular verb "scribit".
        1 -> "${names[0]} scribit…"
        // Two names are joined with "et" and take the plural verb.
        2 -> "${names[0]} et ${names[1]} scribunt…"
        else -> "${names[0]}, ${names[1]} et alii ${names.size - 2} scribunt…"
    }

    /**
     * Singular only for exactly one member, so membersCount(0) gives "0 sodales".
     */
    override fun membersCount(n: Int) = if (n == 1) "1 sodalis" else "$n sodales"

    override val startGroupCall = "Turmam voca"

    override val startGroupVideoCall = "Turmam cum imagine voca"

    override val joinCall = "Accede"

    override val leaveCall = "Exi"

    /**
     * Counts people in the running call. Only 1 takes the singular "homo", so 4 gives "Vocatio fit
     * · 4 homines".
     */
    override fun groupCallGoesOn(count: Int) =
        "Vocatio fit · " + (if (count == 1) "1 homo" else "$count homines")

    override val groupCallWord = "Vocatio turmae"

    /**
     * Call-log title for group calls. The branches are checked in order, so mine only matters when
     * the call was not answered.
     */
    override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String = when {
        // Any answered video call ends here, whoever started it.
        answered && video -> "Vocatio turmae cum imagine"
        answered -> "Vocatio turmae"
        // An unanswered call the user started reads as "nobody joined", not as missed. video is
        // ignored in this case.
        mine -> "Nemo accessit"
        // Reached only for unanswered calls started by someone else.
        video -> "Vocatio turmae cum imagine omissa"
        else -> "Vocatio turmae omissa"
    }

    /**
     * Two sentence forms instead of an inserted phrase, so the wording "cum imagine" goes before
     * the verb.
     */
    override fun groupCallFrom(name: String, video: Boolean) =
        if (video) "$name vocationem turmae cum imagine incipit" else "$name vocationem turmae incipit"

    override val noConnection = "sine conexione"

    override val youShareScreen = "scrinium tuum ostendis"

    override fun sharesScreen(name: String) = "$name scrinium ostendit"

    /**
     * Group-call counterpart of callEnded with its own reasons, such as "full" and "removed". The
     * limit of eight people is written in the "full" text, and every unlisted reason gives
     * "Vocatio finita".
     */
    override fun groupCallEnded(reason: String) = when (reason) {
        "offline_here" -> "Nulla conexio cum servitore — vocationes non praesto sunt"
        "missed" -> "Nemo accessit"
        "unavailable" -> "Vocatio non praesto est: turma deest aut tu in ea non es"
        "busy" -> "Iam alia vocatione teneris"
        "full" -> "Iam 8 homines vocationi adsunt: plures accedere non possunt"
        "lost" -> "Conexio amissa"
        "unsupported" -> "Vocationes turmae in applicatione Android, in computatro et in navigatro sunt"
        "removed" -> "E turma remotus es"
        else -> "Vocatio finita"
    }

    override val demoGroupCallHint =
        "Specimen: homines huius vocationis veri non sunt nec te audiunt; " +
            "unus tabulam ostendit — sic scrinium ostensum in turma apparet. Tuum ostende, ut probes."

    /**
     * Puts the group title in guillemets to mark where a reported message came from.
     */
    override fun reportedInGroup(title: String) = "In turma «$title»"

    /**
     * Maps a field code to its Latin name. An unknown code is shown as the code itself.
     */
    override fun fieldName(code: String) = when (code) {
        "it" -> "Informatica"
        "engineering" -> "Ingeniaria"
        "life" -> "Biologia et medicina"
        "biotech" -> "Biotechnologia"
        "physics" -> "Physica et chemia"
        "ocean" -> "Oceanographia"
        "pedagogy" -> "Paedagogia"
        "law" -> "Ius"
        "economics" -> "Oeconomia"
        "sport" -> "Athletica"
        "oriental" -> "Studia orientalia"
        "humanities" -> "Litterae humaniores"
        else -> code
    }

    /**
     * One-line summary of each field. An unknown code gives an empty string, so the name still
     * appears without a note.
     */
    override fun fieldNote(code: String) = when (code) {
        "it" -> "Mathematica, programmatio, data et intellegentia artificialis"
        "engineering" -> "Aedificatio, energia, machinae, naves et automata"
        "life" -> "Medicina, biologia, genetica et pharmacia"
        "biotech" -> "Bioingeniaria, biotechnologia et systemata cibaria"
        "physics" -> "Physica, chemia, materiae novae et nanotechnologia"
        "ocean" -> "Mare, oecologia, biologia marina et geographia"
        "pedagogy" -> "Doctrina et educatio, psychologia, methodus"
        "law" -> "Ius civile, criminale et gentium"
        "economics" -> "Oeconomia, administratio, res nummaria et mercatura"
        "sport" -> "Exercitatio corporis, magisterium, medicina athletica"
        "oriental" -> "Terrae et linguae Asiae, res inter gentes"
        "humanities" -> "Ars diurnaria, historia, philosophia, artes et designatio"
        else -> ""
    }

    override val fieldsQuestion = "Disciplina"

    override val fieldsHint =
        "Disciplina tua. Inquisitio eos tantum ostendit qui eandem habent: " +
            "physico biologus non offertur. Colores quoque eius sumuntur."

    /**
     * Explains that several fields may be chosen, that search needs at least one shared field, and
     * that the colours follow the first field chosen.
     */
    override val fieldsManyHint =
        "Disciplinae tuae; plures eligere licet. " +
            "Inquisitio eos ostendit qui saltem unam communem habent: " +
            "physico biologus non offertur. Colores principalis, primae electae, sumuntur."

    override val mainField = "Disciplina principalis"

    /**
     * Puts the main field name into the note and says that removing it promotes the next one.
     */
    override fun mainFieldNote(name: String) =
        "Principalis est «$name»: colores eius sumuntur. Eam omitte, et sequens principalis fiet."

    override val needFields = "Disciplinam tuam elige: inquisitio ea regitur."

    /**
     * The plural label is used only when count is above 1, so 0 and 1 both give "Disciplina:". The
     * caller provides names already joined.
     */
    override fun fieldsLine(names: String, count: Int) =
        if (count > 1) "Disciplinae: $names" else "Disciplina: $names"

    override val achievements = "Res gestae"

    /**
     * Progress line, for example achievementsCount(3, 9) gives "Res gestae: 3 ex 9".
     */
    override fun achievementsCount(earned: Int, all: Int) = "Res gestae: $earned ex $all"

    override val achievementsHint =
        "Quae in applicatione agis, nova animalia in scaenam thematis tui ducunt. " +
            "Alii quoque ea vident, in summa tabella tua in inquisitione."

    override val achievementsScene = "Scaena thematis tui cum animalibus inductis"

    /**
     * Maps an achievement id to its title. An unknown id is shown as the id itself.
     */
    override fun achievementTitle(id: String) = when (id) {
        "first_day" -> "Dies primus"
        "portrait" -> "Imago"
        "photo" -> "Facies"
        "message" -> "Primum verbum"
        "voice" -> "Vox"
        "like" -> "Placet"
        "match" -> "Par"
        "call" -> "Colloquium"
        "event" -> "Eventus"
        else -> id
    }

    /**
     * How to earn each achievement. Only "event" depends on the role, and any unknown id gives an
     * empty string.
     */
    override fun achievementHow(id: String, supervisor: Boolean) = when (id) {
        "first_day" -> "Nomen dedisti die quo Studiosus apertus est, pridie Kalendas Novembres MMXXVI"
        "portrait" -> "Quaestionario responde"
        "photo" -> "Photographema vel animationem in tabellam pone"
        "message" -> "Nuntium in colloquio scribe"
        "voice" -> "Nuntium vocale mitte"
        "like" -> "«Placet» in inquisitione nota"
        "match" -> "Mutuum studium exspecta"
        "call" -> "Per telephonum loquere"
        "event" -> if (supervisor) "Eventum indice" else "Ad eventum te inscribe"
        else -> ""
    }

    /**
     * Names the scene object unlocked by an achievement. The first-day reward is handled before
     * the scene table, and null means this scene has no object for the id.
     */
    override fun rewardName(scene: String, id: String): String? {
        // Returns early, so "first_day" never reaches the scene table below. Only CITY, LAB and
        // CHALK have their own wording here, while every other scene, known or not, gets the
        // statue-and-fireworks text.
        if (id == "first_day") return when (scene) {
            "CITY" -> "statua aurea et machinae volantes"
            "OLD_TOWN" -> "statua aurea et ignes festivi"
            "HORN" -> "statua aurea et ignes festivi"
            "PORT" -> "statua aurea et ignes festivi"
            "FARM" -> "statua aurea et ignes festivi"
            "TAIGA" -> "statua aurea et ignes festivi"
            "SEA" -> "statua aurea et ignes festivi"
            "COLONNADE" -> "statua aurea et ignes festivi"
            "STADIUM" -> "statua aurea et ignes festivi"
            "LAB" -> "sigillum aureum et ignes festivi"
            "INK" -> "statua aurea et ignes festivi"
            "CHALK" -> "sigillum aureum et ignes festivi"
            else -> "statua aurea et ignes festivi"
        }
        // Looks up the scene first and then the id. An unknown scene, or an id missing from that
        // scene, gives null. For example, ("LAB", "call") gives "oscilloscopium", and ("XYZ",
        // "call") gives null.
        return when (scene) {
            "CITY" -> when (id) {
                "message" -> "aëronavis cum nuntio currente"
                "voice" -> "fons musicus"
                "like" -> "cor in pariete lucido"
                "match" -> "par phocarum maculosarum"
                "call" -> "taxiraeda aëria"
                "event" -> "ignes artificiosi super sinum"
                "portrait" -> "navis hydroptera «Cometa»"
                "photo" -> "rota panoramica"
                else -> null
            }
            "FARM" -> when (id) {
                "message" -> "fucus agrestis"
                "voice" -> "gallus in saepe"
                "like" -> "malus"
                "match" -> "par caprarum"
                "call" -> "tractor sine rectore"
                "event" -> "irrigator cum arcu caelesti"
                "portrait" -> "ciconia in nido"
                "photo" -> "helianthi"
                else -> null
            }
            "HORN" -> when (id) {
                "message" -> "epistula in lagoena"
                "voice" -> "navis vaporaria sibilans"
                "like" -> "salmo saliens"
                "match" -> "ferrivia funicularis"
                "call" -> "tramen Transsibiricum"
                "event" -> "cornu copiae"
                "portrait" -> "imago in clipeo"
                "photo" -> "arcus triumphalis"
                else -> null
            }
            "PORT" -> when (id) {
                "message" -> "vexilla signifera"
                "voice" -> "leo marinus in cupa"
                "like" -> "automaton subaquaneum"
                "match" -> "par phalacrocoracum"
                "call" -> "helicopterum Ka-32"
                "event" -> "scapha vigilum aquam iaculans"
                "portrait" -> "navis glaciem frangens"
                "photo" -> "navis velifera «Pallada»"
                else -> null
            }
            "SEA" -> when (id) {
                "message" -> "scari"
                "voice" -> "balaena cantans"
                "like" -> "hippocampus"
                "match" -> "par delphinorum"
                "call" -> "orcae"
                "event" -> "manta"
                "portrait" -> "medusae"
                "photo" -> "testudo marina"
                else -> null
            }
            "INK" -> when (id) {
                "message" -> "lanternae caelestes"
                "voice" -> "tintinnabulum venti"
                "like" -> "loti"
                "match" -> "par anatum mandarinarum"
                "event" -> "certamen navium draconum"
                "portrait" -> "porta torii in aqua"
                "photo" -> "navis Sinica"
                "call" -> "milvus chartaceus"
                else -> null
            }
            "TAIGA" -> when (id) {
                "message" -> "picus"
                "voice" -> "lupus lunae ululans"
                "like" -> "sciurus cum strobilo"
                "match" -> "ursa cum catulo"
                "call" -> "nucifraga"
                "event" -> "tigris Amurensis"
                "portrait" -> "bubo"
                "photo" -> "vulpes"
                else -> null
            }
            "COLONNADE" -> when (id) {
                "message" -> "sententia supra columnas"
                "voice" -> "clepsydra"
                "like" -> "hedera in columna"
                "match" -> "par columbarum"
                "call" -> "grues Ibyci"
                "event" -> "serta festa"
                "portrait" -> "herma Solonis"
                "photo" -> "triremis"
                else -> null
            }
            "OLD_TOWN" -> when (id) {
                "message" -> "columna libellorum"
                "voice" -> "gramophonum in caupona"
                "like" -> "plaustrum floribus onustum"
                "match" -> "feles in corona muri"
                "call" -> "raeda cum tintinnabulo"
                "event" -> "lumina festa"
                "portrait" -> "pictor ad tabulam"
                "photo" -> "photographus in via"
                else -> null
            }
            "LAB" -> when (id) {
                "call" -> "oscilloscopium"
                "like" -> "globus plasmaticus"
                "event" -> "spira Tesliana"
                "match" -> "par magnetum"
                "photo" -> "radiometrum Crookesii"
                "voice" -> "diapason"
                "portrait" -> "microscopium"
                "message" -> "follis meteorologicus"
                else -> null
            }
            "STADIUM" -> when (id) {
                "call" -> "turma aëroplanorum"
                "like" -> "anulus pilae canistrae"
                "event" -> "cratera cum flamma"
                "match" -> "porta pediludii cum pila"
                "photo" -> "machina photographica metae"
                "voice" -> "megaphona"
                "portrait" -> "suggestus victorum"
                "message" -> "parachutista cum vexillo"
                else -> null
            }
            "CHALK" -> when (id) {
                "call" -> "tintinnabulum scholae"
                "like" -> "cor creta pictum"
                "event" -> "folliculi"
                "match" -> "amici creta picti"
                "photo" -> "ephemeris parietalis cum imaginibus"
                "voice" -> "psittacus loquens"
                "portrait" -> "commentarius cum nota optima"
                "message" -> "aëroplanum chartaceum"
                else -> null
            }
            else -> null
        }
    }

    /**
     * Prefixes a reward name, usually one from rewardName, with "In scaena: ".
     */
    override fun rewardLine(name: String) = "In scaena: $name"

    override val rewardSoon = "Res huius thematis in renovatione veniet"

    override fun earnedOn(date: String) = "Adeptum $date"

    override val notEarned = "Nondum adeptum"

    /**
     * A null reward drops the scene part, so an achievement with no object for the current scene
     * still gets a notice.
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "Nova res gesta «$title»: in scaena — $reward"
        else "Nova res gesta «$title»"

    override val showAchievements = "Vide"

    override val fieldsMissingText =
        "Disciplinam tuam elige: tum inquisitio tuos tantum ostendet."

    override val fieldsMissingAction = "Elige"

    override val pickProfileTitle = "Disciplinam tuam elige"

    override val pickProfileText =
        "Inquisitio ea regitur: physico biologus non offertur. " +
            "Et applicatio coloribus eius induitur. Postea in persona mutari potest."

    override val pickProfileContinue = "Perge"

    /**
     * Puts the chosen field name in guillemets and says search shows only people of that field.
     */
    override fun profileOnlyNote(name: String) =
        "Inquisitio solum homines disciplinae «$name» ostendit. " +
            "Disciplinam in persona mutare potes."

    override val appTheme = "Species"

    override val languageHint = "Statim in omnibus paginis mutatur."

    /**
     * Extra note only for two languages. Every other AppLanguage value gets null, so callers can
     * skip the note.
     */
    override fun languageNote(language: AppLanguage) = when (language) {
        // Describes the pre-reform Russian spelling option and names the letter it keeps.
        AppLanguage.OLD_RU -> "Lingua Russica orthographia ante annum 1918 usitata, cum littera «iat»"
        // Note for this object's own language.
        AppLanguage.LA -> "Lingua eruditorum per saecula"
        else -> null
    }

    override val themeSea = "Mare"

    // Описание сцены фона для каждой области знаний; для неизвестной — пустая строка.
    override fun themeNote(field: String) = when (field) {
        "engineering" -> "Portus: grues, navis, pharus et delineatio"
        "physics" -> "Laboratorium sub aurora: lagenae, lucerna Bunseniana, prisma et pendulum Newtonianum"
        "biotech" -> "Villa biologica ad mare: tholus vitreus, bioreactra, DNA et apes"
        "it" -> "Vladivostok digitalis: turres vitreae, holographemata, tramen magneticum et spectaculum machinarum volantium"
        "economics" -> "Cornu Aureum caelatum: nummus, cursus pretiorum et colles candelarum"
        "pedagogy" -> "Tabula cretacea: picturae creta factae, globus, lucerna et sol se ipse pingens"
        "ocean" -> "Sinus cum Ponte Russico, navis investigatoria cum bathyscapho, pisces, phocae et corallia"
        "sport" -> "Stadium ad sinum: curricula, cursores, tabula et lumina"
        "oriental" -> "Atramentum et lanternae: montes in nebula, pagoda, grues et prunus florens"
        "humanities" -> "Vladivostok antiquus caelatus: theatrum, currus electricus, lanternae et aeroplana chartacea"
        "law" -> "Colonnae: marmor, lux inter columnas, libra Themidis et codex"
        "life" -> "Silva Primoriae aquarellis picta: cedri, cervus maculosus, ginseng et lampyrides"
        else -> ""
    }

    override val themeClassic = "Classica"

    override val themeClassicNote = "Simplex, caeruleo et cyaneo colore"

    override val themeByProfile = "Ex disciplina"

    /**
     * A null name gives the "no field chosen yet" text. Otherwise the name follows "Nunc: ".
     */
    override fun themeByProfileNote(name: String?): String = name?.let { "Nunc: $it" } ?: "Nulla adhuc disciplina electa"

    override val themeHint = "Clara aut obscura systema tuum sequitur."

    override val font = "Litterae"

    override val fontStandard = "Usitatae"

    /**
     * Names the standard font in the text. The text only describes it and does not choose it.
     */
    override val fontStandardNote = "Noto Sans, ut semper"

    override val fontDyslexic = "Dyslexicis"

    override val fontDyslexicNote = "OpenDyslexic: " +
        "litterae fundo graviores, ne vertantur neve confundantur"

    override val fontSample = "Aa"

    // --- Лента ---
    // likedSaid/passedSaid берут подписи кнопок из like/pass.
    override fun likedSaid(name: String): String = "«$like»: $name"

    /**
     * Reads pass when called, so the label stays the same as the pass button text.
     */
    override fun passedSaid(name: String): String = "«$pass»: $name"

    override val voiceRecordingSaid = "Nuntius vocalis recipitur"

    override val voiceSentSaid = "Nuntius vocalis missus est"

    override val voiceCancelledSaid = "Receptio abiecta est"

    override val messageSentSaid = "Nuntius missus est"

    /**
     * An empty transcript gives noSpeech instead of an empty "Transcriptio: " line. Text that is
     * not empty, even only whitespace, is shown after the prefix.
     */
    override fun transcriptSaid(text: String): String =
        if (text.isEmpty()) noSpeech else "Transcriptio: $text"

    override val messageActions = "Actiones nuntii"

    override val openPhoto = "Imaginem aperi"

    override val account = "Ratio"

    /**
     * Shows the e-mail exactly as passed, after "Ratio: ".
     */
    override fun signedInAs(email: String): String = "Ratio: $email"

    override val server = "Servitor"

    override val staffSignInLink = "Ingressus administratorum et moderatorum"

    override val staffSignInTitle = "Ingressus ministrorum"

    override val staffSignInHeading = "Cura ministerii"

    /**
     * Explains that staff sign in with a login and password, not an e-mailed code.
     */
    override val staffSignInText =
        "Administratores et moderatores nomine usoris et tessera arcana ingrediuntur, non tessera per cursum electronicum missa."

    override val loginLabel = "Nomen usoris"

    override val passwordLabel = "Tessera arcana"

    override val showPassword = "Tesseram ostende"

    override val hidePassword = "Tesseram absconde"

    override val adminPanelText = "Societatum probatio, querelae, usores et moderatores."

    override val moderationPanelText = "Societatum probatio, querelae et usores."

    override val sectionCompanies = "Societates"

    override val sectionReports = "Querelae"

    override val sectionUsers = "Usores"

    override val sectionStaff = "Ministri"

    override val filterAll = "Omnes"

    override val filterPending = "Exspectantes"

    override val filterOpenReports = "Apertae"

    override val filterStudents = "Discipuli"

    override val filterSupervisors = "Praeceptores"

    override val filterCompanies = "Societates"

    /**
     * Only "pending" and "approved" are matched, so every other status is shown as rejected.
     */
    override fun approvalStatus(status: String): String = when (status) {
        "pending" -> "Probationem exspectat"
        "approved" -> "Probata"
        else -> "Reiecta"
    }

    override val approve = "Proba"

    override val reject = "Reice"

    /**
     * Adds the moderator's note, unchanged, after a fixed prefix.
     */
    override fun moderatorNote(note: String): String = "Nota moderatoris: $note"

    override fun accountCreated(date: String): String = "Ratio creata $date"

    override val noPendingCompaniesTitle = "Omnes societates probatae"

    override val noPendingCompaniesText =
        "Societates novae hic apparent. Discipuli earum munera vident, ubi probatae sunt."

    override val showAllCompanies = "Omnes societates ostende"

    override val noCompaniesTitle = "Nondum societates"

    override val noCompaniesText =
        "Societates hic apparent, ubi se adscripserunt."

    override val rejectCompanyTitle = "Societatem reicere?"

    /**
     * Says that the company sees the note, that its offers stay hidden until it corrects its
     * profile, and that a corrected profile goes back for review.
     */
    override fun rejectCompanyText(name: String): String =
        "«$name» notam tuam videbit. Donec societas personam suam correxerit, " +
            "discipuli munera eius non vident; persona correcta iterum probationi subicitur."

    override val rejectNoteLabel = "Quid corrigendum sit (si vis)"

    override fun approveRejectConfirm(name: String): String =
        "\u201c$name\u201d notam tuam videbit et paginam suam corrigere poterit."

    override val moderationNote = "Nota societati (si vis)"

    override val blocked = "Interclusus"

    override val editUser = "Mutare"

    override val blockUser = "Intercludere"

    override val unblock = "Recludere"

    override fun companyApprovedNotice(name: String): String = "«$name» probata: discipuli munera eius vident"

    override fun companyRejectedNotice(name: String): String = "«$name» reiecta"

    override fun reportFrom(name: String): String = "Querela: $name"

    override val dismissReport = "Dimitte"

    /**
     * Only "block" is matched. Every other resolution is reported as dismissed.
     */
    override fun reportResolution(resolution: String): String =
        if (resolution == "block") "Ratio interdicta" else "Querela dimissa"

    override val reportDismissedNotice = "Querela dimissa"

    override val noReportsTitle = "Nullae querelae"

    override val noReportsText =
        "Cum quis de colloquente quaeritur, querela hic apparet."

    override val blockAccount = "Interdic"

    override val unblockAccount = "Interdictum remove"

    override fun blockTitle(name: String): String = "«$name» interdicere?"

    /**
     * Lists what blocking does (no sign-in, sessions ended, profile and offers removed from
     * search) and says where to undo it.
     */
    override val blockText =
        "Ratio ingredi non potest, sessiones eius finiuntur, persona et munera ex inquisitione removentur. " +
            "Interdictum sub «Usores» removere potes."

    override fun accountBlockedNotice(name: String): String = "«$name» interdicta"

    override fun accountUnblockedNotice(name: String): String = "«$name» restituta"

    override val searchUsersHint = "Nomen, societas aut inscriptio"

    override val noUsersFoundTitle = "Nemo inventus"

    override val noUsersFoundText =
        "Aliud nomen, societatem aut inscriptionem tempta."

    override val blockedChip = "Interdictus"

    /**
     * Only "concern" gives the milder one-answer label. Every other level gives the stronger
     * "contradicting answers" label, and ethicsNote uses the same split.
     */
    override fun ethicsChip(level: String): String =
        if (level == "concern") "Responsum ethicum dubium" else "Responsa ethicae repugnantia"

    /**
     * The concern text says the profile moves lower in search, while the other branch says much
     * lower and mentions the hard fit. Both describe ranking to the moderator without applying it.
     */
    override fun ethicsNote(level: String): String = if (level == "concern") {
        "Unum huius praeceptoris responsum de ethica investigationis dubium est. " +
            "Discipuli monitum vident, et persona in eorum inquisitione inferius ponitur."
    } else {
        "Huius praeceptoris responsa ethicae investigationis repugnant. " +
            "Discipuli monitum et convenientiam gravem vident, et persona in eorum " +
            "inquisitione multo inferius ponitur."
    }

    /**
     * Count of reports after a colon, with no plural handling.
     */
    override fun reportsChip(n: Int): String = "Querelae: $n"

    override val noProfileYet = "Nondum persona."

    override val editProfile = "Personam muta"

    override val editProfileTitle = "Persona mutatur"

    override val editingSomeoneElse =
        "Personam alienam mutas: dominus eius mutationes statim videt. " +
            "Eaedem regulae valent ac domino."

    override fun profileSavedFor(name: String): String = "Persona servata: $name"

    override val staffSectionText =
        "Administratores omnia curant. " +
            "Moderatores societates probant, querelis respondent et usores interdicunt."

    override val appointModerator = "Moderatorem constitue"

    override val newModeratorTitle = "Moderator novus"

    override val newModeratorText =
        "Da moderatori nomen usoris et tesseram. Post primum ingressum applicatio tesseram mutari iubet."

    override val displayNameLabel = "Nomen"

    /**
     * Describes the login rules in words. The invalid_login error text repeats them with the 3 to
     * 32 length.
     */
    override val loginRules = "Litterae Latinae, numeri, punctum, lineola aut lineola ima; saltem tria signa, a littera incipiens"

    override val initialPasswordLabel = "Tessera primi ingressus"

    /**
     * Short form of the password rules. The invalid_password error text gives the fuller 8 to 128
     * range.
     */
    override val passwordRules = "Saltem octo signa, non nomen usoris"

    override val appoint = "Constitue"

    override val youChip = "Tu"

    override val passwordNotChangedChip = "Tessera non mutata"

    override fun loginLine(login: String): String = "Nomen usoris: $login"

    override val newPasswordAction = "Tessera nova"

    override fun setPasswordTitle(name: String): String = "Tessera nova: $name"

    override val setPasswordText =
        "Sessiones eius finiuntur. Nova tessera ingreditur, deinde applicatio eam mutari iubet."

    override val dismissModerator = "Dimitte"

    override fun dismissModeratorTitle(name: String): String = "«$name» dimittere?"

    override val dismissModeratorText =
        "Ratio moderatoris deletur et nomen usoris non iam valet. Priora eius decreta manent."

    override fun moderatorAppointedNotice(name: String): String = "$name nunc moderator est"

    override fun moderatorDismissedNotice(name: String): String = "$name non iam moderator est"

    override fun staffPasswordSetNotice(name: String): String = "Tessera mutata: $name"

    override val adminChatTitle = "Colloquium administratorum"

    override val adminChatSubtitle = "Soli administratores vident"

    override val adminChatsHint =
        "Hoc est colloquium administratorum: moderatores et usores id non vident."

    override val adminChatEmpty =
        "Hic adhuc silentium. Soli administratores nuntios huius colloquii vident."

    override val adminChatNoMessages = "Nondum nuntii"

    override fun youSaid(text: String): String = "Tu: $text"

    override val staffAccountTitle = "Ratio mea"

    override val adminRightsText =
        "Societates probas, querelis respondes, usores interdicis eorumque personas mutas, moderatores constituis et in colloquio administratorum loqueris."

    override val moderatorRightsText =
        "Societates probas, querelis respondes et usores interdicis."

    override val changeInitialPasswordTitle = "Tesseram muta"

    override val changeInitialPasswordText =
        "Tessera tibi data ingressus es, quam alii quoque norunt. Tuam excogita."

    override val changePasswordTitle = "Tesseram muta"

    override val currentPasswordLabel = "Tessera praesens"

    override val newPasswordLabel = "Tessera nova"

    override val repeatPasswordLabel = "Tessera nova iterum"

    override val passwordsDiffer = "Tesserae novae non congruunt"

    override val changePasswordAction = "Tesseram muta"

    override val passwordChangedNotice = "Tessera mutata"

    override val staffNameLoginTitle = "Nomen et nomen usoris"

    override val staffNameLoginText =
        "Nomen usoris ita ostenditur ut scripsisti, sed litteris maiusculis aut minusculis intrare licet. " +
            "Novum nomen usoris tesseram praesentem postulat."

    override val passwordForNewLoginLabel = "Tessera praesens, ad novum nomen usoris"

    override val staffAccountSavedNotice = "Nomen et nomen usoris servata"

    override val privacyPolicy = "De secreto servando"

    override val termsOfUse = "Condiciones usus"

    override val consentDocument = "Consensus de datis tractandis"

    override val operatorLine =
        "© 2026 Studiosus. Auctor et curator operis: A. B. Exemplov, persona privata."

    override val legalBeforeRegistration =
        "Antequam nomen das, documenta lege: consensum de datis tractandis rogabimus, " +
            "antequam descriptio mittatur."

    /**
     * The square brackets are literal characters and mark two spans of the sentence. Anything that
     * displays this string has to handle them.
     */
    override val acceptTermsCheck = "[Condiciones usus] accipio et [rationem de secreto servando] legi"

    /**
     * The whole sentence sits inside one pair of square brackets, so the entire line forms a
     * single bracketed span.
     */
    override val dataConsentCheck = "[Consentio ut data mea personalia tractentur]"

    /**
     * The age limit is written as the Roman numeral XIV. The guardian_consent_required error text
     * uses the same numeral.
     */
    override val guardianConsentCheck =
        "Minor sum annis XIV: parens aut tutor meus documenta legit et nomen meum dari consentit"

    override val deleteAccount = "Rationem dele"

    override val deleteAccountQuestion = "Rationemne in perpetuum delere vis?"

    /**
     * Warns that deletion cannot be undone and that backup copies disappear within XXX (thirty)
     * days.
     */
    override val deleteAccountText =
        "Descriptio, paria, epistulae, greges a te facti et documenta delebuntur nec restitui poterunt. " +
            "Ex exemplis tutelae intra XXX dies evanescent."

    override val deleteAccountConfirm = "Dele"

    override val downloadApps = "Applicationem deprome: Android, Windows, macOS, Linux"

    override val otherAccounts: String
        get() = "Aliae rationes in hoc instrumento"

    /**
     * role is put in as a ready-made string inside parentheses, so the caller has to pass a label
     * such as roleStudent and not a key.
     */
    override fun switchToAccount(name: String, role: String): String =
        "Transi ad rationem: $name ($role)"

    override val addAnotherAccount: String
        get() = "Intra in aliam rationem"

    override val addAnotherAccountHint =
        "Haec ratio in instrumento manet: uno tactu ad eam redire potes, " +
            "nec iterum intrare debes."

    /**
     * Same name-and-role shape as switchToAccount, with a different verb.
     */
    override fun continueAs(name: String, role: String) = "Perge ut $name ($role)"

    /**
     * Adds the account name at the end after a colon.
     */
    override fun forgetAccount(name: String) = "Rationem ex hoc instrumento remove: $name"

    override val companyPendingTitle: String
        get() = "Societas tua probatur"

    override val companyPendingText =
        "Moderator personam societatis inspiciet. Donec probata erit, discipuli munera tua non vident, " +
            "sed iam ea scribere potes."

    override val companyRejectedTitle: String
        get() = "Societas tua reiecta est"

    override val companyRejectedText =
        "Discipuli munera tua non vident. Personam societatis corrige: servata iterum probationi subicitur."

    override val expeditionsQuestionSupervisor = "Potesne discipulos in expeditiones ducere?"

    override val extrasTitle = "Plura de te"

    override val extrasHint =
        "Haec omnia libera sunt. " +
            "Quo plenior descriptio, eo facilius alter alterum invenit."

    override val cityLabel = "Urbs"

    override val cityExample = "Exempli gratia: Vladivostok"

    /**
     * Picks the schedule heading by role: "when you are free for students" for supervisors, "when
     * it suits you to work" for students.
     */
    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "Quando discipulis vacas" else "Quando tibi laborare commodum est"

    override val scheduleHint =
        "Dies et horae quibus convenire et laborare commodum est. " +
            "Tempus pluribus diebus simul addi potest."

    override val addTime = "Tempus adde"

    // day is 1-based, starting with Monday; out of range gives ""
    override fun weekdayShort(day: Int): String =
        listOf("Lun", "Mar", "Mer", "Iov", "Ven", "Sat", "Sol").getOrElse(day - 1) { "" }

    override val timeFrom = "Ab"

    override val timeTo = "Ad"

    /**
     * One message covers two cases: an overlapping time and more than three times on one day. The
     * invalid_schedule error text repeats both rules.
     */
    override val timeConflict = "Cum tempore iam addito concurrit, " +
        "aut uni diei plus quam tria tempora essent."

    /**
     * Reuses the English-looking Latin imperative "Remove" with the time appended, for a remove
     * button's label.
     */
    override fun removeTime(time: String) = "Remove $time"

    override val scheduleOnCard = "Tempora"

    /**
     * Picks the title by role and appends a counter out of 15. For example, (4, true) gives "Quae
     * usu docebis (4/15)".
     */
    override fun skillsTitle(n: Int, supervisor: Boolean) =
        "${if (supervisor) "Quae usu docebis" else "Peritia usualis"} ($n/15)"

    /**
     * Same sample methods for both roles; the student text adds soldering.
     */
    override fun skillsHint(supervisor: Boolean) =
        if (supervisor)
            "Instrumenta et methodi quibus discipulus utetur: pipetta, microscopium, PCR."
        else
            "Instrumenta et methodi quibus uti scis: pipetta, microscopium, PCR, ferrumen."

    override val addSkill = "Peritiam adde"

    override val skillExample = "Exempli gratia: pipetta uti"

    /**
     * Says that fifteen skills are already listed and the new one does not fit. The invalid_skills
     * error text uses the same maximum.
     */
    override fun skillsFull(skill: String) =
        "Iam quindecim peritiae sunt; «$skill» non capit. Unam ex indice remove."

    /**
     * States the 2–40 length and the allowed punctuation in the text itself. The invalid_skills
     * error text gives only the count and length.
     */
    override fun skillNotAdded(skill: String) =
        "«$skill» non valet: peritia 2–40 signa habet; litterae, numeri, spatia et . , + # / ( ) -"

    /**
     * Card heading for the skills list, chosen by role in the same way as skillsTitle.
     */
    override fun skillsOnCard(supervisor: Boolean) =
        if (supervisor) "Usu docebit" else "Peritia usualis"

    // ── конференции ── двойная формулировка студент/руководитель ──
    override fun conferencesQuestion(supervisor: Boolean) =
        if (supervisor) "Discipulosne ad conventus paras?" else "Visne in conventibus doctorum dicere?"

    /**
     * Hint chosen by role. For supervisors it asks about helping prepare a talk; for students it
     * describes presenting their work.
     */
    override fun conferencesHint(supervisor: Boolean) =
        if (supervisor) "An orationem parare adiuves et discipulos ad conventus ducas."
        else "De opere tuo in conventibus narrare, primum studiosorum."

    /**
     * Same three cases as expeditionsAnswer, except that the student "maybe" reads "Fortasse". Any
     * value other than "yes" and "maybe" gives "Non".
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Ita"
        "maybe" -> if (supervisor) "Interdum" else "Fortasse"
        else -> "Non"
    }

    /**
     * Card sentence for each answer and role. The else branch covers "no" and any unexpected
     * value.
     */
    override fun conferencesOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Discipulos ad conventus parat" else "In conventibus dicere vult"
        "maybe" -> if (supervisor) "Interdum discipulos ad conventus parat" else "Fortasse in conventu dicet"
        else -> if (supervisor) "Ad conventus non parat" else "Conventus non curat"
    }

    /**
     * Asks supervisors whether remote work is allowed and students whether they can work remotely.
     */
    override fun remoteQuestion(supervisor: Boolean) =
        if (supervisor) "Licetne tecum e longinquo laborare?" else "Potesne e longinquo laborare?"

    override fun remoteHint(supervisor: Boolean) =
        if (supervisor) "An discipulus ex alia urbe per interrete operi interesse possit."
        else "Exempli gratia, si in alia urbe habitas."

    /**
     * supervisor is not read. Only "yes" gives "Ita", and everything else reads as "in person
     * only".
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) =
        if (value == "yes") "Ita" else "Praesens tantum"

    /**
     * Only the "yes" branch depends on the role. Any other value gives the same "in person only"
     * text for both roles.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "E longinquo laborare licet" else "E longinquo laborare potest"
        else -> "Praesens tantum"
    }

    /**
     * For supervisors the title asks what skill is needed from the student; for students it names
     * their own skill.
     */
    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Quanta computatri peritia discipulo opus sit" else "Computatri peritia"

    override fun computerHint(supervisor: Boolean) =
        if (supervisor) "Quid a discipulo exspectes." else "Quam certe computatro utaris."

    /**
     * Levels 1 to 3 have their own names. Every other value, including 0 and anything above 3, is
     * shown as programming, so computerLevel(0) gives "Programmatio".
     */
    override fun computerLevel(level: Int) = when (level) {
        1 -> "Elementaria"
        2 -> "Certa"
        3 -> "Provecta"
        else -> "Programmatio"
    }

    /**
     * Same bands as computerLevel, with the programming hint as the fallback for every other
     * value.
     */
    override fun computerLevelHint(level: Int) = when (level) {
        1 -> "Epistulae, documenta, interrete"
        2 -> "Tabulae, praesentationes, commentarii quaerendi"
        3 -> "Statistica, programmata specialia"
        else -> "Programmata et scripta propria"
    }

    /**
     * Lowercases the level name so it reads inside the sentence. For example, (2, false) gives
     * "Computatri peritia: certa".
     */
    override fun computerOnCard(level: Int, supervisor: Boolean) =
        (if (supervisor) "Computatri peritia requiritur: " else "Computatri peritia: ") +
            computerLevel(level).lowercase()

    override val grantsTitle = "Discipulos ad inceptum subsidio sustentatum conquiro"

    override val grantsHint =
        "Nota, si discipulos in inceptum subsidio (grant) sustentatum quaeris: " +
            "ad tempus incepti, non ad munus perpetuum."

    override val grantsOnCard = "Discipulos ad subsidium conquirit"

    override val lblComputer = "Computatrum:"

    override val lblGrants = "Inceptum stipendio"

    /**
     * Counter with a fixed maximum of 20, for example worksTitle(5) gives "Res gestae et scripta
     * (5/20)".
     */
    override fun worksTitle(n: Int) = "Res gestae et scripta ($n/20)"

    override fun worksHint(supervisor: Boolean) =
        if (supervisor)
            "Commentarii, orationes, incepta et praemia tua: discipuli melius intellegent quid agas."
        else
            "Commentarii, orationes, praemia, incepta, cum anno et nexu, si est."

    /**
     * Maps a work kind to its label. Any unknown kind is shown as "Aliud" (other), not as the raw
     * key.
     */
    override fun workKind(kind: String) = when (kind) {
        "article" -> "Commentarius"
        "talk" -> "Oratio"
        "award" -> "Praemium"
        "project" -> "Inceptum"
        else -> "Aliud"
    }

    override val workTitleLabel = "Titulus"

    /**
     * Placeholder text for each work kind, with a generic prompt for unknown kinds.
     */
    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "Titulus commentarii et ephemeris"
        "talk" -> "Argumentum orationis et conventus"
        "award" -> "Exempli gratia: victor certaminis biologici"
        "project" -> "Quod inceptum et quae tuae partes"
        else -> "Quid sit"
    }

    override val workYear = "Annus"

    override val workLink = "Nexus (si vis)"

    override val addWork = "Adde"

    override val removeWork = "Remove"

    override val workTitleShort = "Cuique operi titulus esse debet, saltem trium signorum."

    /**
     * Puts the work title in front of the 1950 to 2100 range. The invalid_works error text repeats
     * that range.
     */
    override fun workYearWrong(title: String) =
        "«$title»: annus inter 1950 et 2100."

    override fun workLinkWrong(title: String) =
        "«$title»: nexus non videtur. Exemplum: https://doi.org/…"

    override val worksOnCard = "Res gestae et scripta"

    override val linksTitle = "Nexus"

    override val linksHint = "Eos soli vident ii quibuscum colloquium habes."

    override val telegramLabel = "Telegram"

    override val vkLabel = "VK"

    override val ownLinkLabel = "Pagina tua"

    override val ownLinkExample = "Situs, ORCID, eLibrary"

    /**
     * error() returns this same val for invalid_telegram, and badVk and badLink in the same way,
     * so form and server messages stay identical.
     */
    override val badTelegram = "Nomen Telegram non videtur: 5–32 litterae Latinae, numeri et _, ut @username."

    override val badVk = "Pagina VK non videtur. Exemplum: vk.com/username"

    override val badLink = "Nexus non videtur. Exemplum: example.com"

    /**
     * Counter with a fixed maximum of 6. The too_many_photos error text says six in words.
     */
    override fun photosTitle(n: Int): String = "Imagines ($n/6)"

    override val photosHint =
        "Te laborantem, officinam, expeditionem ostende. " +
            "In descriptione post imaginem tuam videntur."

    override val addPhoto = "Imaginem adde"

    override val photoActions = "Quid imagini facias"

    override val photoMakeFirst = "Primam fac"

    override val photoDelete = "Imaginem dele"

    override val profileUnavailable = "Haec descriptio praesto non est."

    override val ratingTitle = "Aestimatio discipulorum"

    /**
     * Formats the average through oneDecimal and appends the number of ratings after a middle dot.
     */
    override fun ratingLine(average: Double, count: Int): String =
        "${oneDecimal(average)} ex 5 · aestimationes: $count"

    override val noRatingsYet = "Nondum aestimationes"

    override val yourRating = "Tua aestimatio"

    /**
     * Plain "n out of 5" with no check on n.
     */
    override fun starsOf(n: Int): String = "$n ex 5"

    override val removeRating = "Remove"

    /**
     * Tells students that ratings are anonymous: the supervisor does not see them and students see
     * only the average.
     */
    override val ratingNote =
        "Aestimationes anonymae sunt: praeceptor eas non videt, " +
            "discipuli mediam tantum."

    override val rateNeedsChat =
        "Praeceptorem aestimare potes, cum colloquium cum eo habes."

    override val ratingSaved = "Aestimatio servata"

    override val ratingRemoved = "Aestimatio remota"

    override val sortRating = "Aestimatione"

    override val sortCity = "Urbe"

    override val sortRemote = "Opere e longinquo"

    override val sortGrants = "Subsidio"

    override val sortConferences = "Conventibus"

    override val sortComputer = "Computatri peritia"

    override val sortSkills = "Peritia usuali"

    override val sortWorks = "Rebus gestis"

    override val deleteMessage = "Dele"

    override val deleteMessageQuestion = "Nuntiumne deles?"

    /**
     * One-to-one wording; deleteMessageTextGroup is the version for group chats.
     */
    override val deleteMessageText =
        "Utrique vestrum evanescet. Revocari non potest."

    override val deleteMessageTextGroup =
        "Omnibus in turma evanescet. Revocari non potest."

    override val messageDeleted = "Nuntius deletus"

    /**
     * Same text as messageDeleted, kept as a separate key so the two can diverge.
     */
    override val messageDeletedSaid = "Nuntius deletus"

    override val bugReportTitle = "Errorem nuntia"

    override val bugReportNote =
        "Aliquid non recte procedit? Scribe: administratores legent."

    override val bugReportButton = "Errorem describe"

    override val bugReportHint =
        "Describe quid erraverit et quid paulo ante egeris. " +
            "Versio applicationis et instrumentum sua sponte adduntur."

    override val bugReportExample =
        "Exempli gratia: imagine missa colloquium clausum est"

    override val bugReportSent =
        "Gratias! Nuntius ad administratores missus est."

    override val sectionBugs = "Errores"

    override val filterNewBugs = "Novi"

    override val noBugReportsTitle = "Nulli errores nuntiati"

    override val noBugReportsText =
        "Cum quis errorem in optionibus applicationis descripserit, hic apparebit."

    override val bugReportResolve = "Solutum"

    override val bugReportResolved = "Solutum"

    override val bugReportReopen = "Inter novos redde"

    override val captchaTitle = "Esne homo?"

    /**
     * The captcha asks for one bird species. captchaMissed and the captcha_wrong error text name
     * the same species.
     */
    override val captchaQuestion = "Elige phylloscopum ibericum"

    override val captchaMissed =
        "Non ille. Indicium: phylloscopo iberico dorsum viridius, " +
            "supercilium clare flavum, venter albus, crura pallida. Ecce imagines novae."

    /**
     * Label for each captcha picture, for example captchaPicture(2) gives "Avis 2".
     */
    override fun captchaPicture(n: Int): String = "Avis $n"

    override val captchaPick = "Elige"

    override val captchaOther = "Aliae imagines"

    // Known server error codes get their own message; anything else falls back to the HTTP status.
    override fun error(code: String, status: Int): String = when (code) {
        "login_taken" -> "Hoc nomen usoris iam occupatum est."
        "login_is_password" -> "Nomen usoris tesserae par esse non debet."
        "invalid_login" -> "Nomen usoris: 3 ad 32 litterae Latinae, numeri, puncta, lineolae aut lineolae imae, a littera incipiens."
        "email_send_failed" -> "Epistula mitti non potuit. Postea tempta."
        "invalid_credentials" -> "Nomen usoris aut tessera falsa."
        "user_not_found" -> "Hic homo non iam praesto est."
        "invalid_email" -> "Inscriptio electronica non valet."
        "invalid_email_format" -> "Servitor hanc inscriptionem non accepit. Servitorem renova: novae versiones quamlibet inscriptionem accipiunt."
        "email_domain_not_allowed" -> "Hic servitor solas inscriptiones sui instituti accipit."
        "name_email_mismatch" -> "Hic servitor nomen cum inscriptione congruere postulat, quod non congruit. Novae versiones servitoris hoc non postulant."
        "email_not_fefu" -> "Hic servitor solas inscriptiones sui instituti accipit."
        "already_registered" -> "Huic inscriptioni iam persona est. Ingredere."
        "account_not_found" -> "Huic inscriptioni nulla persona est. Crea unam."
        "account_blocked" -> "Haec ratio interdicta est."
        "invalid_code" -> "Tessera falsa aut exspirata."
        "code_recently_sent" -> "Tessera modo missa est. Post minutum aliam petere potes."
        "invalid_password" -> "Tessera: 8 ad 128 signa, non sola spatia, nec nomen usoris."
        "wrong_password" -> "Tessera praesens falsa est."
        "same_password" -> "Tessera nova eadem est ac praesens: aliam elige."
        "invalid_role" -> "Elige quis sis: discipulus, praeceptor aut societas."
        "invalid_first_name" -> "Praenomen: litterae, lineolae et spatia tantum."
        "invalid_last_name" -> "Cognomen: litterae, lineolae et spatia tantum."
        "invalid_middle_name" -> "Patronymicum: litterae, lineolae et spatia tantum."
        "invalid_display_name" -> "Nomen: 2 ad 60 signa."
        "invalid_headline" -> "Classem, annum aut munus imple."
        "invalid_age" -> "Aetas: ab 10 ad 99."
        "invalid_city" -> "Urbem insere (usque ad 120 signa) aut opus e longinquo elige."
        "invalid_bio" -> "Descriptio nimis longa est."
        "invalid_telegram" -> badTelegram
        "invalid_vk" -> badVk
        "invalid_link" -> badLink
        "invalid_file" -> "Hic fasciculus mitti non potest: colloquium imagines, pelliculas et nuntios vocales accipit."
        "invalid_image" -> "Imago legi non potuit. JPEG, PNG aut GIF valent."
        "payload_too_large" -> "Fasciculus maior est quam 5 MB."
        "too_many_tags" -> "Non plures quam decem regiones."
        "invalid_tag" -> "Regio: 2–40 signa; litterae, numeri, spatia et . + # / -"
        "invalid_interest" -> "Studium: 2–40 signa; litterae, numeri, spatia et . + # / -"
        "too_many_interests" -> "Non plura quam decem studia."
        "interests_required" -> "Unum saltem studium investigationis adde."
        "invalid_title" -> "Nomen muneris inter 3 et 120 signa habere debet."
        "invalid_description" -> "Descriptio inter 20 et 3000 signa habere debet."
        "invalid_kind" -> "Elige quid offeras: tirocinium, munus, exercitationem aut inceptum."
        "too_many_offers" -> "Non plura quam 50 munera: vetera dele, ut novum addas."
        "offer_not_found" -> "Hoc munus deletum est aut non iam praesto est."
        "invalid_voice" -> "Nuntius vocalis legi non potuit. Iterum inscribe."
        "invalid_action" -> "Applicatio petitionem misit, quam servitor non intellegit. Applicationem renova."
        "invalid_status" -> "Applicatio petitionem misit, quam servitor non intellegit. Applicationem renova."
        "already_swiped" -> "Huic homini iam respondisti."
        "match_not_found" -> "Hic homo non iam praesto est."
        "offer_closed" -> "Hoc munus petitiones non iam accipit."
        "not_group_owner" -> "Hoc solus conditor turmae facere potest."
        "member_conflict" -> "Hic homo in turmam addi non potest."
        "too_many_groups" -> "Non plures quam 50 turmas creare potes."
        "group_full" -> "Turma non plures quam 30 homines habere potest."
        "invalid_group_title" -> "Nomen turmae: a 2 ad 60 litteras."
        "invalid_group_members" -> "Unum saltem hominem ex colloquiis tuis elige."
        "group_not_found" -> "Turma non inventa est: fortasse ex ea remotus es, aut deleta est."
        "member_chat_locked" -> "Scholasticum in turmam addere potes, cum ambo inter vos in colloquio privato scripseritis."
        "member_not_found" -> "Hic homo iam in turma non est."
        "captcha_required" -> "Imagines obsoletae sunt: avem inter novas elige."
        "captcha_wrong" -> "Non erat phylloscopus ibericus. Iterum tempta."
        "captcha_expired" -> "Imagines obsoletae sunt: avem inter novas elige."
        "captcha_busy" -> "Nimis multi intrare volunt. Post minutam iterum tempta."
        "captcha_unreadable" -> "Imagines ostendi non potuerunt. Iterum tempta."
        "staff_locked" -> "Nimis multae tesserae falsae continuae. Hoc nomen usoris per $LOCK_MINUTES minuta clausum est."
        "invalid_refresh_token" -> "Introitus huius rationis in instrumento exspiravit. Iterum intra."
        "use_own_password_form" -> "Tesseram tuam in tabula «Persona» muta."
        "readiness_required" -> "Promptitudinem ad opus imple."
        "invalid_readiness" -> "Valores promptitudinis inspice."
        "consent_required" -> "Consensus de datis personalibus tractandis requiritur."
        "guardian_consent_required" -> "Minores annis XIV nomen dare possunt solum consentiente parente aut tutore."
        "not_student" -> "Hoc quaestionarium solis discipulis est."
        "already_applied" -> "Hoc munus iam petivisti."
        "already_invited" -> "Hic discipulus iam ad colloquium invitatus est."
        "too_many_events" -> "Non plures quam 50 eventus: praeteritos dele, ut novum addas."
        "invalid_event_title" -> "Titulus eventus: 3 ad 120 signa."
        "invalid_event_description" -> "Descriptio eventus: 20 ad 3000 signa."
        "invalid_event_kind" -> "Elige quale eventus sit."
        "invalid_event_format" -> "Elige quomodo eventus fiat: praesens, in rete aut utroque modo."
        "invalid_event_city" -> "Urbem da (usque ad 120 signa)."
        "invalid_event_place" -> "Inscriptionem da (usque ad 200 signa)."
        "invalid_event_link" -> "Hic nexus non videtur. Exemplum: meet.example.com/…"
        "invalid_event_time" -> "Tempus inspice: finis post initium, non longius hebdomade, intra duos annos."
        "event_in_past" -> "Hoc initium praeteriit: tempus futurum elige."
        "event_not_found" -> "Eventus deletus est aut non iam praesto est."
        "event_full" -> "Nulla loca restant."
        "event_cancelled" -> "Eventus sublatus est."
        "event_over" -> "Eventus peractus est."
        "cannot_dismiss_admin" -> "Administrator dimitti non potest."
        "wrong_role" -> "Hoc muneri tuo non praesto est."
        "profile_incomplete" -> "Primum personam tuam imple."
        "file_not_found" -> "Fasciculus deletus est aut non praesto est."
        "media_locked" -> "Imagines, pelliculae, nuntii vocales et vocationes aperientur, cum ambo inter vos scripseritis."
        "too_many_bug_reports" -> "Nimis multi nuntii hac hora. Postea tempta."
        "bug_report_not_found" -> "Hic nuntius erroris iam non est."
        "already_resolved" -> "Huic querelae iam responsum est."
        "report_not_found" -> "Querela non inventa."
        "voice_too_long" -> "Nuntius vocalis non longior est tribus minutis."
        "gif_too_long" -> "GIF nimis longum est: brevius elige."
        "gif_too_big" -> "GIF nimis magnum est: usque ad 640×640 puncta valet."
        "network" -> "Nulla conexio cum servitore. Interrete et inscriptionem servitoris inspice."
        "server_busy" -> "Servitor nunc occupatus est. Post minutum iterum tempta."
        "transcripts_off" -> "Hic servitor nuntios vocales non transcribit."
        "questionnaire_paused" -> "Quaestionarium nondum praesto est. Postea tempta."
        "invalid_questionnaire" -> "Quaestionarium imperfectum aut obsoletum est: omnibus quaestionibus responde aut applicationem renova."
        "application_not_found" -> "Petitio non inventa: fortasse discipulus eam revocavit."
        "not_supervisor" -> "Quaestionarium solis praeceptoribus est."
        "tags_required" -> "Muneri unam saltem regionem adde."
        "invalid_note" -> "Nota nimis longa est: usque ad 500 signa."
        "invalid_letter" -> "Litterae nimis longae sunt: usque ad 1000 signa."
        "too_many_news" -> "Non plus quam 50 nuntii uni eventui."
        "invalid_event_news" -> "Nuntius: a 2 ad 1000 litteras."
        "questionnaire_required" -> "Praeceptoribus quaestionario respondendum est."
        "questionnaire_failed" -> "Quaestionarium non superatum est."
        "video_not_supported" -> "Hic servitor pelliculas non accipit. Imaginem aut GIF elige."
        "sound_unsupported" -> "Nuntii vocales in hoc instrumento nondum audiri possunt: colloquium in navigatro, computatro aut applicatione Android aperi."
        "calls_unsupported" -> "In hoc instrumento vocationes non sunt."
        "storage_quota_exceeded" -> "Spatium tuum fasciculorum in colloquiis plenum est. Textum mitte aut vetera colloquia dele."
        "invalid_format" -> "Modum laborandi elige."
        "invalid_fields" -> "Unam ad tres disciplinas ex indice elige."
        "invalid_languages" -> "Nota usque ad decem linguas ex indice."
        "invalid_language" -> "Linguam ex indice elige."
        "invalid_language_levels" -> "Gradus tantum linguis notatis dari potest."
        "invalid_remote" -> "Ad quaestionem de opere e longinquo iterum responde."
        "invalid_computer_level" -> "Computatri peritiam iterum elige."
        "invalid_skills" -> "Peritiae: non plus quam 15, quaeque 2–40 signa."
        "invalid_works" -> "Res gestas inspice: titulus saltem 3 signa, annus 1950–2100, nexus ut https://…"
        "invalid_conferences" -> "Ad quaestionem de conventibus iterum responde."
        "invalid_expeditions" -> "Ad quaestionem de expeditionibus responde."
        "invalid_stars" -> "Aestimatio: ab una ad quinque stellas."
        "invalid_pay" -> "Merces: usque ad 60 signa."
        "invalid_school" -> "Dic ubi studeas aut labores."
        "invalid_website" -> "Haec inscriptio situs non videtur. Exemplum: example.com"
        "invalid_company_name" -> "Nomen societatis: 2 ad 100 signa, saltem una littera."
        "invalid_profile_city" -> "Urbs: usque ad 60 signa."
        "invalid_after" -> "Applicatio petitionem misit, quam servitor non intellegit. Applicationem renova."
        "invalid_message" -> "Nuntius vacuus aut nimis longus est."
        "invalid_reason" -> "Causam querelae describe (saltem 3 signa)."
        "mic_unsupported" -> "Hoc instrumentum sonum nondum inscribere potest: nuntii vocales et vocationes in applicatione Android, in computatro et in navigatro funguntur."
        "mic_insecure" -> "Navigatra microphonum solis situs per HTTPS aut localhost dant. Applicationem tali inscriptione aperi."
        "mic_denied" -> "Nullus accessus ad microphonum. Permitte in optionibus navigatri aut telephoni."
        "mic_unavailable" -> "Nullum microphonum inventum, aut alia applicatio eo utitur."
        "transcript_failed" -> "Nuntius vocalis transcribi non potuit. Postea iterum tempta."
        "not_voice" -> "Soli nuntii vocales transcribi possunt."
        "invalid_bug_report" -> "Errorem accuratius describe: 10–4000 signa."
        "message_not_found" -> "Nuntius non inventus: colloquium fortasse clausum est."
        "not_your_message" -> "Tantum tuos nuntios delere potes."
        "upload_not_found" -> "Missio non inventa: pelliculam iterum mitte."
        "video_too_large" -> "Pellicula maior est quam 50 MB: breviorem elige."
        "invalid_video" -> "Pellicula legi non potuit. MP4, MOV aut WebM valent."
        "too_many_photos" -> "Iam sex imagines sunt: unam dele, ut aliam addas."
        "photo_not_found" -> "Haec imago iam non est."
        "invalid_image_size" -> "Imago nimis parva (minor quam 64×64) aut nimis magna est."
        "invalid_capacity" -> "Loca: ab 1 ad 10 000."
        "invalid_schedule" -> "Tempora inspice: in semihoras, uno die non concurrentia, non plus quam tria in die."
        else -> when (status) {
            // Reached only when the code matched none of the named branches. A 401 status then
            // asks the user to sign in again.
            401 -> "Sessio tua exspiravit. Iterum ingredere."
            // Rate-limit status. Any other unmatched status gives the generic text with the
            // number, for example 503 gives "Error servitoris (503). Postea tempta.".
            429 -> "Nimis multae petitiones. Paulisper exspecta."
            else -> "Error servitoris ($status). Postea tempta."
        }
    }

    /**
     * A null throwable gives the generic loadFailed text. Otherwise the text comes from
     * errorOf(e).
     */
    override fun errorText(e: Throwable?): String = if (e == null) loadFailed else errorOf(e)
}
