/*
 * Supplies Latin text for the Strings interface as one stateless object, so its entries can be
 * read in any order. Most entries are fixed labels, hints and validation messages. The functions
 * either splice a count, name, title or preformatted time into a template, or map a code string
 * (offer kind, format, application status, language, field) to a label. The mappers handle unknown
 * codes differently: offer kinds and formats echo the code back, application statuses fall to a
 * default label, languageNote returns null and themeNote returns an empty string.
 */
package ru.meltario.match.i18n

/**
 * A Kotlin object is a single shared instance, so every caller that picks this locale reads the
 * same values.
 */
object LaStrings : Strings {
    // --- руководство ---
    override val guideInsertPlan = "Insere consilium quod tibi intelligibile sit: qua via proficias et quid investigationi necesse sit"
    /**
     * Paired with guideOpen as the two labels of one expand/collapse toggle.
     */
    override val guideCollapse = "Contrahere"
    override val guideOpen = "Aperire"

    // --- компания ---
    override val companyNameLabel = "Denominatio societatis"
    override val companySphere = "Regio"
    override val companySphereExample = "Ex. cartographia geologica, physica nuclearis, ars machinalis"
    override val companyCity = "Civitas"
    override val companyCityExample = "Ex. Vladivostoci, Ostreae Maritimae"
    override val companyWebsite = "Pagina domestica (nullum necessarium)"
    /**
     * The count goes before a fixed "/10", so n = 3 gives "Regiones (3/10)"; the ten is written
     * into the text, not taken from a parameter.
     */
    override fun companyDirectionsTitle(n: Int) = "Regiones ($n/10)"
    override val companyDirectionsHint =
        "Insere 2-5 regiones concretas ubi laborent, ut studentes scire possint quorum studiis praesint"
    override val addDirection = "Addere"
    override val directionExample = "Ut ex.: geophysica, magnetometria oceanica, navigatio autonoma"
    override val aboutCompanyLabel = "De societate"
    override val aboutCompanyHint = "Quid facitur, ad quos studentes quaerantur"
    /**
     * This and the next three are the messages shown when the company form is missing its name,
     * sphere, city or at least one direction.
     */
    override val needCompanyName = "Insere denominationem societatis"
    override val needCompanySphere = "Insere sphaeram activitatis"
    override val needCompanyCity = "Insere civitatem"
    override val needCompanyDirection = "Adde saltem unam regionem studiorum"
    override val companyProfileTitle = "Profile societatis"
    override val companyDirections = "Regiones studiorum"
    override val openWebsite = "Paginam domesticam aperire"
    override val fillCompanyProfileText = "Opplere profile ut laborum vacancias collocare possis"
    override val fillProfileForJobs = "Opplere profile"
    override val jobsUnavailableTitle = "Profile societatis ignotum"
    override val jobsUnavailableText =
        "Labores laborumque vacancias solum probatae societates possunt addere. Deficit, sed profile opplere potes: denominationem, sphaeram et civitatem."

    // --- Проекты: названия ---
    override fun offerKind(kind: String) = when (kind) {
        "job" -> "Munus"
        "internship" -> "Tirocinium"
        "project" -> "Inceptum"
        "practice" -> "Exercitatio"
        else -> kind
    }

    /**
     * The plural labels for the same four kind codes as offerKind, used for filter chips; an
     * unknown code is returned unchanged, so "volunteer" shows as "volunteer".
     */
    override fun offerKindFilter(kind: String) = when (kind) {
        "job" -> "Munera"
        "internship" -> "Tirocinia"
        "project" -> "Incepta"
        "practice" -> "Exercitationes"
        else -> kind
    }

    /**
     * Only "remote", "office" and "hybrid" are translated; any other value, including an empty
     * string, is shown raw.
     */
    override fun offerFormat(format: String) = when (format) {
        "remote" -> "E longinquo"
        "office" -> "In officio"
        "hybrid" -> "Mixtum"
        else -> format
    }

    override val offerClosed = "Clausum"
    override val forSchoolStudents = "Etiam schola frequenter"
    override val forSchoolHint = "Aspectus vacancias vobis commendari potest"
    override val openOffer = "Locum aperire"
    override val moreAboutOffer = "Plura de oblato"
    /**
     * The count follows a middle dot, so 12 gives "Omnia munera · 12"; myApplications uses the
     * same layout.
     */
    override fun allOffers(n: Int) = "Omnia munera · $n"
    override fun myApplications(n: Int) = "Petitiones meae · $n"
    override val allKinds = "Omnia"
    override val noOffersTitle = "Adhuc nihil apud nos"
    override val noOffersText = "Nova vobis ostendemus quam primum; nunc figere profile recentius interim potes."
    override val noApplicationsTitle = "Adhuc nulla missa"
    override val noApplicationsText = "Cum aliquis ad societatem petet, statum hic videbis."
    override val aboutCompany = "De societate"
    override val reportCompany = "De societate queri"
    override val applyToOffer = "Petere"
    override fun applyTitle(title: String) = "Petitio: $title"
    override val applyHint =
        "Mitte currirculum tuum: scribe quid in hoc loco profecerit"
    override val letterLabel = "Epistula / naratio sui"
    override val sendApplication = "Petitionem mittere"
    override val yourLetter = "Epistula tua"
    override val withdrawApplication = "Petitionem revocare"
    override val removeApplication = "Petitionem tollere"

    /**
     * The student-side label; only "invited" and "declined" have their own text, and any other
     * status, including an unknown one, reads as "Petitio missa".
     */
    override fun applicationStatus(status: String) = when (status) {
        "invited" -> "Ad colloquium invitaris"
        "declined" -> "Societas alios elegit"
        else -> "Petitio missa"
    }

    /**
     * The company-side label for the same status codes; here the fallback for every other status
     * is "Petitio nova", so one status code can show different wording to each side.
     */
    override fun applicationStatusForCompany(status: String) = when (status) {
        "invited" -> "Ad colloquium invitatus"
        "declined" -> "Recusatus"
        else -> "Petitio nova"
    }
    override val applicationSent = "Petitio missa. Refer ad statum in demonstratione laborum."
    override val applicationWithdrawn = "Petitio revocata"
    override val reportSent = "Relatio trans acta est. Res examinata et resolvetur."
    override val openChat = "Ad chat eas"
    override val newOffer = "Vacancias figere"
    override val editOffer = "Vacancias censere"
    override val publishOffer = "Figere"
    override val offerSaved = "Vacancia servata"
    override val offerDeleted = "Vacancia remota"
    override val closeOffer = "Vacancias claudere"
    override val reopenOffer = "Vacancias aperere"
    override val offerClosedNow = "Clausimus vacancias: non plus petere possunt"
    override val offerReopened = "Vacancias iterum apertae"
    override val deleteOffer = "Vacancias removere"
    override val deleteOfferTitle = "Removere vacancias?"
    override val deleteOfferText = "Vacancias remotae ex demonstratione cum petitionibus delebitur. Lenta res est."
    override val noOwnOffersTitle = "Adhuc nil figuris"
    override val noOwnOffersText =
        "Si laboratorium laboribus invenire vis, primum vacancias fige"
    override val pickOfferTitle = "Vacancias eligere"
    override val pickOfferText = "Quarum petitiones in monitorem afferre velis?"

    /**
     * Only n == 1 takes the singular, so 0 gives "0 petitiones", 1 gives "1 petitio" and 21 gives
     * "21 petitiones".
     */
    override fun applicationsCount(n: Int) = if (n == 1) "1 petitio" else "$n petitiones"
    /**
     * A "+" is always put in front of the number as given, so 3 gives "+3 novae".
     */
    override fun newApplicationsBadge(n: Int) = "+$n novae"
    override val showApplications = "Petitiones ostendere"
    override val applicationsTitle = "Petitiones ad vacancias"
    override val noApplicationsYet = "Nondum quisquam petivit"
    override fun matchingTags(n: Int) = "Regiones congruentes: $n"
    /**
     * The time arrives already formatted and is inserted verbatim after "Petivit".
     */
    override fun appliedAt(time: String) = "Petivit $time"
    override val declineApplication = "Recusare"
    override val inviteToChat = "Ad colloquium invitare"
    override val inviteAnyway = "Tamen invitare"

    override val offerTitleLabel = "Nomen vacantiarum"
    override val offerTitleExample = "Ex. interpres automaticus, ingeniator programmator, tirocinium"
    override val offerKindLabel = "Genus"
    override val offerFormatLabel = "Patet"
    override val offerCity = "Civitas"
    override val offerCityOptional = "Civitas (si ita vis)"
    override val offerPay = "Praemium"
    override val offerPayExample = "Ex. 80 000 ₽, pro merito, ignotum"
    override val offerDescription = "De proposito"
    override val offerDescriptionHint =
        "Quibus studiis, quibus facultatibus, quid facturus sit studens post menses"
    /**
     * Same layout as companyDirectionsTitle, so 7 tags give "Regiones (7/10)".
     */
    override fun offerTagsTitle(n: Int) = "Regiones ($n/10)"
    override val offerTagsHint =
        "Insere 2-5 regiones concretas: tag hic lectores quaerit"
    override val addTag = "Addere"
    override val tagExample = "Ut ex.: python, automation, R&D"
    override val offerOpen = "Locus apertus"
    override val offerOpenHint = "Vacancias protinus ostendemus studentibus"
    /**
     * This and the next three are the offer form's messages for a missing title, city, description
     * and tags.
     */
    override val needOfferTitle = "Insere titulum vacantiarum"
    override val needOfferCity = "Insere civitatem operis"
    override val needOfferDescription = "Desidera vagum: scribe quid studens in vacantiis hui faceret"
    override val needOfferTags = "Indica saltem unam regionem ut studentes superbi aspicere possint"

    /**
     * Only the text of the 2 to 40 character rule is here; the tag is quoted in guillemets, so "R"
     * gives "Regio «R» addita non est…".
     */
    override fun tagNotAdded(tag: String) =
        "Regio «$tag» addita non est: inter 2 et 40 signa habere debet."

    /**
     * Written for the case where ten tags already exist; the rejected tag is named so the user
     * knows what to re-add after removing one.
     */
    override fun tagsFull(tag: String) =
        "Iam decem regiones sunt: unam remove, ut «$tag» addas."
    /**
     * The offer title is wrapped in guillemets, so "Tirocinium" gives "De «Tirocinium»".
     */
    override fun aboutOffer(title: String) = "De «$title»"

    // --- совпадения ---
    override val likedYou = "Quis places"
    override val youLiked = "Placuit tibi"
    /**
     * The hint for the incoming list; outgoingHint below is the one for likes that are still
     * awaiting a reply.
     */
    override val incomingHint =
        "Hi studentes tibi placuerunt; responsum addere potes inviti"
    override val outgoingHint =
        "Hi in quibus responsum exspectas: si reciprocant, colloquium aperietur"
    /**
     * The preformatted time is placed after a middle dot, so "heri" gives "Responsum exspectatur ·
     * placuit heri".
     */
    override fun waitingSince(time: String) = "Responsum exspectatur · placuit $time"
    /**
     * Starts with " · " rather than standing alone, so it is meant to be appended directly to
     * another line of text; 4 gives " · studia communia: 4".
     */
    override fun sharedSuffix(n: Int) = " · studia communia: $n"
    override val decline = "Respuere"
    override val accept = "Consentire"
    override val chooseChat = "Elige colloquium"
    override val chooseChatText =
        "Cum tibi aliquem placeat qui idem placuerit, colloquium hic aperitur"
    override val noMatches = "Nondum assidemus"
    override val noMatchesText = "Nihil. Forsan adhuc tacent; redi dein."
    override val newMatchWriteFirst = "Place vicissim ut nomina vestra in monitoribus appareant"
    override val unmatch = "Relinquere"
    override val report = "Queri"
    override val chatUnavailable = "Colloquium non iam praesto"
    override val chatUnavailableText =
        "Societas illa hoc tempore nuntios non accipit."
    override val chatEmptyHint = "Primus hic scribe"
    /**
     * The long hint mentions Enter; messageHint is the shorter alternative.
     */
    override val messageHintWide = "Nuntium inscribe et Enter pressa mitte"
    override val messageHint = "Nuntium pressa…"

    // --- диалоги ---
    override val unmatchTitle = "Relinquere?"
    /**
     * The name is inserted as given, in the sentence saying that name will no longer appear in
     * search.
     */
    override fun unmatchText(name: String) =
        "Colloquium utrique delebitur, et $name in inquisitione non iam apparebit."
    override val reportTitle = "De societate queri"
    override val reportText =
        "Historia chat cum relatione trans acta transitur. Nominabuntur solum lumina.; scribe quid vobis."
    override val reason = "Causa"

    // --- язык ---
    override val languageHint = "Manet donec iterum mutes."
    /**
     * The return type is nullable: only OLD_RU and LA get a note, and every other language yields
     * null, so a caller can leave the note out.
     */
    override fun languageNote(language: AppLanguage) = when (language) {
        AppLanguage.OLD_RU -> "Lingua Russica orthographia ante annum 1918 usitata, cum littera «iat»"
        AppLanguage.LA -> "Lingua eruditorum per saecula"
        else -> null
    }

    // --- оформление ---
    override val appTheme = "Ornatus"
    /**
     * Label of one named theme; themeClassic and themeByProfile below are the other theme options
     * labelled here.
     */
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
    override val themeClassic = "Academicum"
    override val themeClassicNote =
        "Colores sedes, coniuges, via lactea per se serviunt"
    /**
     * Label for the option whose look follows the profile's field, the same field codes themeNote
     * describes.
     */
    override val themeByProfile = "Formam campi profile seqifur"
}
