/*
 * Supplies Latin text for the app's user-facing labels by implementing Strings as a singleton
 * object. Most members are fixed string properties. The functions build text from arguments such
 * as percentages, counts, names and titles, or map code keys to labels through when expressions
 * that have fallbacks. Nothing is stored between calls, so each function's result depends only on
 * its arguments.
 */
package ru.meltario.match.i18n

/**
 * As an object with only constant properties and pure functions, it holds no mutable state and can
 * be read from any thread without setup.
 */
object LaStrings : Strings {

    override val you = "Tu"
    override val channelMessages = "Nuntii"
    override val channelCalls = "Vocationes"
    override val channelEvents = "Eventa"
    override val channelConnection = "Connexio"
    override val channelOngoingCall = "Vocatio incepta"
    override val sharingScreenNow = "Centena ostendit"
    override val callGoingOn = "Vocatio continuatur"
    override val connectionKept = "Conexio servatur"
    override val connectionKeptText = "Applicatio in fundo vivit, ut telephonema et vocationes eveniant."
    override val typingNow = "scribit…"

    override val startVideoCall = "Vocatio cum imagine"
    override val reportMessage = "Conquestio de nuntio"
    override val reportMessageText =
        "Nuntius erit ostensus administratoribus una cum receptis trium proximorum nuntiorum " +
            "mittentis et conversatio ipsa abscondetur. " +
            "Conquestio ita maligna erit, ut de ea renuntiari possit — "

    override val newMessagesDivider = "Novi nuntii"
    override val mediaLockedHint =
        "Ars plenior non omnibus patet. Eam apertum dare potes in tabula de actione."

    override val slideToCancel = "Sagitta retro — remitte, ut deleas"
    override val lockRecording = "Quadratio — remitte, ut continues"
    override val messageRead = "Lecta ab altero"
    override val messageSent = "Missa"

    // Whole speeds drop the fraction; others use a decimal comma.
    override fun speedLabel(speed: Double): String =
        (if (speed % 1.0 == 0.0) speed.toInt().toString() else speed.toString().replace('.', ',')) + "×"

    /**
     * The percent is inserted unchanged, with no range check: 42 gives "Pellicula paratur… 42%".
     * The same holds for uploadingFile on the next line.
     */
    override fun convertingVideo(percent: Int): String = "Pellicula paratur… $percent%"
    override fun uploadingFile(percent: Int): String = "Mittitur… $percent%"
    override fun reminderSoon(time: String): String = "Mox incipit: $time"

    override val previousPhoto = "Superior"
    override val nextPhoto = "Sequens"
    override val turnCameraOn = "Video aperi"
    override val turnCameraOff = "Video claude"
    override val switchCamera = "Mutare alteram spectaculi partem"
    override val shareScreen = "Centenam ostende"
    override val stopSharingScreen = "Ostensionem claude"
    override val speakerOn = "Sonator al"
    override val speakerOff = "Sonator a"
    override val peerSharesScreen = "Sodalis computatri effigiem ostendit"

    /**
     * The number is inserted as is. The wording does not change with n, unlike membersCount below.
     */
    override fun waitlistCount(n: Int) = "Exspectant: $n"
    override fun waitlistPosition(n: Int) = "In indice exspectantium: n. $n"
    override val waitlistHint = "Dic, si nunc adfueris — si loco, cum aliquid novi sit, indicabitur"
    override val joinWaitlist = "Iam exspecto"
    override val leaveWaitlist = "Desitne"

    /**
     * Two literals are joined with +. The space at the end of the first piece separates the
     * sentences.
     */
    override val waitlistJoinedNotice = "Bene, te in indice exspectantium nominavimus: cum aliquid novi sit, admonebimus. " +
        "Si nunc adesse potes, iam scribere et vocare potes — id indicatum non erit."
    override val waitlistLeftNotice = "Te ex indice exspectantium exemimus."
    /**
     * The block body returns the same kind of text as the expression-bodied functions around it: 3
     * gives "Index exspectantium (3)".
     */
    override fun waitlistTitle(n: Int): String {
        return "Index exspectantium ($n)"
    }

    override val waitingLabel = "Exspectat"
    override val eventNewsTitle = "Nova eventus"
    override val writeToParticipants = "Scribe sodalibus"

    override val eventNewsHint =
        "Nuntius potest transire ad telephona et ad epistulam electronicam sodalium, qui se remiserunt. " +
            "Tu tantum sodalibus tuis loqueris: attributionem non habes."
    override val eventNewsLabel = "Quid novi est"
    override val eventNewsSent = "Missum est"

    override val addToCalendar = "Calendario adde"
    override val calendarFailed = "Hic nullum calendarium adest — eventum non adposui"

    override val eventLanguage = "Lingua eventus"
    override val offerLanguage = "Non sum certus, optime loquor meam linguam"
    override val languageNotSaid = "Lingua non dicta"
    override val inMyLanguages = "In linguis meis"
    override val anyLanguage = "Quaelibet lingua"
    override val languageLevelsHint =
        "Alii homines videbunt, qua lingua loqueris, quantum in ea sciis " +
            "— ita colloqui et suggestionem alternatae inter te linguae accipies."

    /**
     * Only the exact, case-sensitive keys "native" and "fluent" are matched. Any other value,
     * including an empty or misspelled key, falls through to the "elementa" label.
     */
    override fun languageLevel(level: String): String = when (level) {
        "native" -> "patria"
        "fluent" -> "expedite"
        else -> "elementa"
    }

    override val reportedMessageTitle = "Denumtiatus nuntius"
    override val hideConversation = "Colloquium prius cela"
    /**
     * The count appears in parentheses after the label, for example "(5)".
     */
    override fun showConversation(n: Int) = "Colloquium prius ostende ($n)"
    override val notificationsTitle = "Admonitiones"
    override val notificationsSwitch = "Admonitiones de nuntiis et vocationibus"
    override val notificationsNote = "Admonitiones venient, etiamsi applicatio clausa est."
    override val notificationsNotAllowed = "Admonitiones non permissae sunt"
    override val allowNotifications = "Admonitiones permitte"
    override val remindersSwitch = "Memento de eventis, ad quae accessurus es"
    override val remindersNote =
        "Servus te admonebit paulo antequam incipiant. Singulum eventum suo tempore memenisti potes in sua tabula."
    override val backgroundSwitch = "Connexio cum proximis sodalibus servetur"
    /**
     * The three pieces are joined with +, and each one ends in a space so the sentences do not run
     * together.
     */
    override val backgroundNote =
        "Mancipium « ub » — Bluetooth — proximos sodales videbit et " +
            "nuntios ab iis accipere sinet, etiamsi aperta actione non uteris. " +
            "Quot sodalibus signata sit, supra fasciam vides."
    override val batterySettings = "Repone optimizationem potenti"

    override val ownEventsTitle = "Mea qua accessurus eris"
    override val supervisorNoEventsText = "Eventa fiunt, dum tu applicationem quiescentem servas."
    /**
     * The two literals are joined into one sentence pair. The space sits at the end of the first
     * piece.
     */
    override val supervisorEventsUnavailableText = "Eventorum caput non videtur. Postea " + "experire."
    override val fillProfileForOwnEvents = "Primum profilem explice"
    override val aboutSupervisor = "Eventa praebet"

    override val newGroup = "Nova turma"

    override val newGroupTitle = "Turma nova"

    override val groupNameLabel = "Nomen turmae"

    override val groupNameExample = "ut amici ex cursu"
    override val groupPeopleHint = "De iis, quos noveris, sodales curare possunt: ubique alios ex colloquiis " +
        "adicient, ubi unum reperiunt."
    override val noPeopleForGroup = "Nemo est quem addas"
    /**
     * The custom getter returns the same literal on every access, so it behaves like the plain
     * properties around it.
     */
    override val createGroup: String
        get() {
            return "Turma condatur"
        }
    override val memberChatLockedHint =
        "Tantum moderatori scribere licet; in electromateriis cuilibet licet. " +
            "Membra pelli ob cuiusvis conquestiones possunt."
    override val groupInfo = "Turma"
    override val renameGroup = "Nomen turmae muta"
    override val groupOwner = "conditor"
    override val removeFromGroup = "E turma remove"
    override fun removeFromGroupText(name: String) = "$name nuntios novos turmae non iam videbit."
    override val addMembers = "Sodales adde"

    override val leaveGroup = "Turmam relinque"
    override val leaveGroupTitle = "Turmamne relinquis?"
    override fun leaveGroupText(title: String) =
        "Nuntios turmae «$title» non iam accipies. Conditor eius te restituere potest; " +
            "si tu conditor es, turma ad eum transit qui primus accessit."
    override val deleteGroup = "Turmam dele"
    override val deleteGroupTitle = "Turmamne deles?"
    override fun deleteGroupText(title: String) =
        "Turma «$title», nuntii et fasciculi eius omnibus sodalibus delebuntur."

    override val groupUnavailable = "Turma non praesto est"
    override val groupUnavailableText = "Turma fortasse diruta est, fortasse in ea non es."
    override val groupEmptyHint = "Tu ea quae tradenda sunt, ad sodales aberraverunt"
    override val groupNoMessages = "Nondum nuntii"
    override val someoneTyping = "Aliquis scribit…"
    /**
     * The branch depends on list size. With ["A","B","C","D"] the else branch gives "A, B et alii
     * 2 scribunt…", and three names give "alii 1". An empty list also reaches else, and names[0]
     * then throws IndexOutOfBoundsException, so callers must pass at least one name.
     */
    override fun namesTyping(names: List<String>): String = when (names.size) {
        1 -> "${names[0]} scribit…"
        2 -> "${names[0]} et ${names[1]} scribunt…"
        else -> "${names[0]}, ${names[1]} et alii ${names.size - 2} scribunt…"
    }
    /**
     * Only exactly 1 takes the singular form. Zero and negative values use the plural: 0 gives "0
     * sodales".
     */
    override fun membersCount(n: Int) = if (n == 1) "1 sodalis" else "$n sodales"

    override val startGroupCall = "Vocatio turmae"
    override val startGroupVideoCall = "Vocatio turmae cum imagine"
    override val joinCall = "Accede"
    override val leaveCall = "Vocationem relinque"
    /**
     * The participant count picks singular or plural after the fixed prefix: 1 gives "Vocatio fit
     * · 1 homo", and 3 gives "Vocatio fit · 3 homines".
     */
    override fun groupCallGoesOn(count: Int) =
        "Vocatio fit · " + (if (count == 1) "1 homo" else "$count homines")
    override val groupCallWord = "Vocatio turmae"

    /**
     * The branch order decides the result. Answered calls are labelled by video alone, and mine
     * only matters when the call was not answered. For mine=true, answered=false, video=true the
     * result is "Nemo accessit", because mine is tested before video. For mine=false,
     * answered=false, video=true it is the missed video label.
     */
    override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String = when {
        answered && video -> "Vocatio turmae cum imagine"
        answered -> "Vocatio turmae"
        mine -> "Nemo accessit"
        video -> "Vocatio turmae cum imagine omissa"
        else -> "Vocatio turmae omissa"
    }

    /**
     * The video flag only chooses between two complete sentences; the name is placed first in
     * both.
     */
    override fun groupCallFrom(name: String, video: Boolean) =
        if (video) "$name vocationem turmae cum imagine incipit" else "$name vocationem turmae incipit"

    override val noConnection = "Nulla conexio"
    override val youShareScreen = "Scrinium ostendis"

    override fun sharesScreen(name: String) = "$name scrinium ostendit"

    /**
     * The reason must match one of these keys exactly. Any other string, including an empty one,
     * yields the generic "Vocatio finita". The figure 8 in the "full" text is fixed in the string
     * and is not computed from any value.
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

    override val demoGroupCallHint = "Haec vocatio turmae tantum exemplum est."

    /**
     * The group title is wrapped in guillemets with no escaping or trimming.
     */
    override fun reportedInGroup(title: String) = "In turma «$title»"
    /**
     * Unknown codes return the code itself, so an unrecognised field still shows its raw key
     * instead of a blank. This when and fieldNote list the same twelve codes, so adding a field
     * means updating both.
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
     * Unlike fieldName, an unknown code yields an empty string here, so callers get no note for
     * it.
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

    /**
     * The field name is placed in guillemets inside a two-sentence explanation about the principal
     * field.
     */
    override fun mainFieldNote(name: String) =
        "Principalis est «$name»: colores eius sumuntur. Eam omitte, et sequens principalis fiet."

    /**
     * Plurality comes from count, not from the already-joined names string. A count of 0 or 1
     * gives "Disciplina", and 2 or more gives "Disciplinae".
     */
    override fun fieldsLine(names: String, count: Int) =
        if (count > 1) "Disciplinae: $names" else "Disciplina: $names"

    /**
     * Both numbers are inserted as given, with no check that earned is at most all: 3 and 10 give
     * "Res gestae: 3 ex 10".
     */
    override fun achievementsCount(earned: Int, all: Int) = "Res gestae: $earned ex $all"
}
