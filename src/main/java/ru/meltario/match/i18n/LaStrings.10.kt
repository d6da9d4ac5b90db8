package ru.meltario.match.i18n

/**
 * Latin string texts: achievements, rewards, schedule, skills, conferences,
 * computer level, grants, works and links.
 */
class LaStrings : Strings {
    // ── Ачивки ──
    override val achievementsScene = "Palaestra sociale"

    /**
     * Unknown ids fall back to the id itself, so a new achievement shows its raw key rather than
     * an empty title.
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
     * Unknown ids give an empty string rather than the id, unlike achievementTitle; only "event"
     * depends on the supervisor flag.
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
     * Returns null when the scene has no entry for the id, including every unknown scene; callers
     * must handle that case.
     */
    override fun rewardName(scene: String, id: String): String? {
        // "first_day" is checked before the per-scene lookup because no scene table lists it;
        // every scene, including unknown ones, gets a non-null name here, with LAB and CHALK
        // differing from the rest.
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
        // Each scene maps the same eight ids (message, voice, like, match, call, event, portrait,
        // photo); any other id falls to null, so a new achievement id needs an entry in every
        // scene to get a reward name.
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
    override fun rewardLine(name: String) = "In scaena: $name"
    override val rewardSoon = "Forsitan in scaena"
    override fun earnedOn(date: String) = "Adeptum $date"
    override val notEarned = "Nondum adeptum"
    /**
     * A null reward drops the "in scaena" part, so the message still reads correctly for ids that
     * rewardName does not cover.
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "Nova res gesta «$title»: in scaena — $reward"
        else "Nova res gesta «$title»"
    override val showAchievements = "Ostende"

    override val fieldsMissingText =
        "Campi in exempla profilum scenae sumentur. Appone te ipsum ut iterum pergas."
    override val fieldsMissingAction = "Profilum complebo"
    override val pickProfileTitle = "Quo loco habitas?"
    override val pickProfileText = "Profilum ostendimus; coordinatas dabimus cum disposueris"
    override val pickProfileContinue = "Pergere"
    override fun profileOnlyNote(name: String) =
        "Inquisitio solum homines disciplinae «$name» ostendit. " +
            "Disciplinam in persona mutare potes."

    // ── расширенная анкета ──
    override val expeditionsQuestionSupervisor =
        "An inter socios specialem post docendi horas operam accipis?"
    override val extrasTitle = "Informatio ampla"
    override val extrasHint = "Quae impensius ostendimus."
    override val cityLabel = "Quae urbs?"
    override val cityExample = "Exempli gratia: Vladivostoco"

    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "Quando discipulis vacas" else "Quando tibi laborare commodum est"
    override val scheduleHint =
        "Quae ora per commutationem discipulis tuis adsint.\ninquisitio ossa congruentia ostendit."
    override val addTime = "Addere tempus"

    // day is 1-based, starting with Monday; out of range gives ""
    override fun weekdayShort(day: Int): String =
        listOf("Lun", "Mar", "Mer", "Iov", "Ven", "Sat", "Sol").getOrElse(day - 1) { "" }
    override val timeFrom = "ab"
    override val timeTo = "ad"
    override val timeConflict =
        "Habes iam tempus hoc die. Due commutatio pergant in praecedente dimidio horae, cuius initium minus hora post hanc sementem not."
    override fun removeTime(time: String) = "Remove $time"
    override val scheduleOnCard = "Scheda tempora"
    /**
     * The 15 in the counter matches the limit named in skillsFull; both texts need changing
     * together if the limit changes.
     */
    override fun skillsTitle(n: Int, supervisor: Boolean) =
        "${if (supervisor) "Quae usu docebis" else "Peritia usualis"} ($n/15)"
    override fun skillsHint(supervisor: Boolean) =
        if (supervisor)
            "Instrumenta et methodi quibus discipulus utetur: pipetta, microscopium, PCR."
        else
            "Instrumenta et methodi quibus uti scis: pipetta, microscopium, PCR, ferrumen."
    override val addSkill = "Peritia addenda"
    override val skillExample = "Exempli gratia, pipetta"
    /**
     * Shown when a sixteenth skill is attempted; the text says fifteen in words, so it must follow
     * the same limit as skillsTitle.
     */
    override fun skillsFull(skill: String) =
        "Iam quindecim peritiae sunt; «$skill» non capit. Unam ex indice remove."
    /**
     * The listed rule (2 to 40 characters, letters, digits, spaces and . , + # / ( ) -) only
     * describes the check to the user; the check itself is made elsewhere.
     */
    override fun skillNotAdded(skill: String) =
        "«$skill» non valet: peritia 2–40 signa habet; litterae, numeri, spatia et . , + # / ( ) -"
    override fun skillsOnCard(supervisor: Boolean) =
        if (supervisor) "Usu docebit" else "Peritia usualis"

    // ── конференции ── двойная формулировка студент/руководитель ──
    override fun conferencesQuestion(supervisor: Boolean) =
        if (supervisor) "Discipulosne ad conventus paras?" else "Visne in conventibus doctorum dicere?"
    override fun conferencesHint(supervisor: Boolean) =
        if (supervisor) "An orationem parare adiuves et discipulos ad conventus ducas."
        else "De opere tuo in conventibus narrare, primum studiosorum."
    /**
     * Any value other than "yes" or "maybe", including an empty one, reads as "Non".
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Ita"
        "maybe" -> if (supervisor) "Interdum" else "Fortasse"
        else -> "Non"
    }
    /**
     * Same fallback as conferencesAnswer: an unrecognised value is shown as the negative phrasing
     * for the role.
     */
    override fun conferencesOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Discipulos ad conventus parat" else "In conventibus dicere vult"
        "maybe" -> if (supervisor) "Interdum discipulos ad conventus parat" else "Fortasse in conventu dicet"
        else -> if (supervisor) "Ad conventus non parat" else "Conventus non curat"
    }
    override fun remoteQuestion(supervisor: Boolean) =
        if (supervisor) "Licetne tecum e longinquo laborare?" else "Potesne e longinquo laborare?"
    override fun remoteHint(supervisor: Boolean) =
        if (supervisor) "An discipulus ex alia urbe per interrete operi interesse possit."
        else "Exempli gratia, si in alia urbe habitas."
    /**
     * The supervisor flag is unused here; both roles get the same two answers, and anything but
     * "yes" reads as in-person only.
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) =
        if (value == "yes") "Ita" else "Praesens tantum"
    /**
     * Only "yes" changes with the role; every other value collapses to the in-person text.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "E longinquo laborare licet" else "E longinquo laborare potest"
        else -> "Praesens tantum"
    }

    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Quanta computatri peritia discipulo opus sit" else "Computatri peritia"
    override fun computerHint(supervisor: Boolean) =
        if (supervisor) "Quid a discipulo exspectes." else "Quam certe computatro utaris."
    /**
     * Levels 1 to 3 are named; 4 and every other value, including 0 or negatives, read as the
     * programming level.
     */
    override fun computerLevel(level: Int) = when (level) {
        1 -> "Elementaria"
        2 -> "Certa"
        3 -> "Provecta"
        else -> "Programmatio"
    }
    /**
     * Same mapping as computerLevel, so any level outside 1..3 gets the programming hint.
     */
    override fun computerLevelHint(level: Int) = when (level) {
        1 -> "Epistulae, documenta, interrete"
        2 -> "Tabulae, praesentationes, commentarii quaerendi"
        3 -> "Statistica, programmata specialia"
        else -> "Programmata et scripta propria"
    }
    /**
     * Reuses computerLevel and lowercases it so the level reads mid-sentence, e.g. level 2 gives
     * "Computatri peritia: certa".
     */
    override fun computerOnCard(level: Int, supervisor: Boolean) =
        (if (supervisor) "Computatri peritia requiritur: " else "Computatri peritia: ") +
            computerLevel(level).lowercase()

    // ── гранты и связи ──
    override val grantsTitle = "Beneficia"
    override val grantsHint = "Beneficia quae adeptus es, in schedam vel scaenam transibunt."
    override val grantsOnCard = "In scaena"
    /**
     * The 20 in the counter is the works limit shown to the user and should follow any change to
     * it.
     */
    override fun worksTitle(n: Int) = "Res gestae et scripta ($n/20)"
    override fun worksHint(supervisor: Boolean) =
        if (supervisor)
            "Commentarii, orationes, incepta et praemia tua: discipuli melius intellegent quid agas."
        else
            "Commentarii, orationes, praemia, incepta, cum anno et nexu, si est."
    /**
     * Kinds other than the four known ones, including an empty kind, are labelled "Aliud".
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
     * Unknown kinds get the generic prompt, matching the "Aliud" fallback in workKind.
     */
    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "Titulus commentarii et ephemeris"
        "talk" -> "Argumentum orationis et conventus"
        "award" -> "Exempli gratia: victor certaminis biologici"
        "project" -> "Quod inceptum et quae tuae partes"
        else -> "Quid sit"
    }
    override val workYear = "Annus"
    override val workLink = "Nexus (documentum vel pagina)"
    override val addWork = "Addere"
    override val removeWork = "Remove"
    override val workTitleShort = "Titulus brevis"
    /**
     * The 1950 to 2100 range is only stated here for the user; the check is made where this
     * message is raised.
     */
    override fun workYearWrong(title: String) =
        "«$title»: annus inter 1950 et 2100."
    override fun workLinkWrong(title: String) =
        "«$title»: nexus non videtur. Exemplum: https://doi.org/…"
    override val worksOnCard = "Scripta"
    override val linksTitle = "Nexus"
    override val linksHint = "Quibus te invenient. Vacuum relinque quod non habes."
    /**
     * The label tells users to omit the leading @, so stored handles are expected without it.
     */
    override val telegramLabel = "Nomen Telegram, sine @"
    override val vkLabel = "Nomen VKontakte vel pagina, sine @"
    override val ownLinkLabel = "Nexus tuus"
    override val ownLinkExample = "Exempli gratia, domus in interreti"

}
