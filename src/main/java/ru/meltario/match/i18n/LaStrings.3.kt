package ru.meltario.match.i18n

// Latin text constants for the app's screens.
object LaStrings : Strings {
    /**
     * Every member of this object overrides one in Strings, so a key added to the interface must
     * also be added here or the object stops compiling.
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
    override val offlineDemo = "Specimen sine servitore"
    /**
     * This and similar full sentences are plain text with no placeholders, so word order can
     * change freely without touching the code.
     */
    override val forEveryone = "Discipulis scholarum et universitatum, praeceptoribus investigationis societatibusque"

    override val back = "Retro"
    override val close = "Claude"
    override val cancel = "Abroga"
    override val save = "Serva"
    override val retry = "Iterum tempta"
    override val refresh = "Renova"
    override val loadFailed = "Onerari non potuit"
    override val send = "Mitte"
    override val remove = "Remove"
    override val add = "Adde"
    override val choose = "Elige"
    override val menu = "Index"
    override val clear = "Purga"

    override val roleStudent = "Discipulus"
    override val roleSupervisor = "Praeceptor"
    override val roleCompany = "Societas"
    override val roleAdmin = "Administrator"
    override val roleModerator = "Moderator"

    override val sharedInterest = "Studium commune"
    override val readinessTitle = "PROMPTITUDO"
    override val readinessHours = "Tempus"
    override val readinessMeetings = "Congressus"
    override val readinessMood = "Ardor"
    /**
     * Four entries ordered from least to most frequent. Code that picks an entry by index relies
     * on both the count and the order staying the same in every language.
     */
    override val meetings = listOf(
        "Semel in mense",
        "Altera quaque hebdomade",
        "Semel in hebdomade",
        "Saepius in hebdomade",
    )
    /**
     * Five entries, ordered from least to most committed. The ordering carries the meaning, so
     * entries must not be re-sorted or merged.
     */
    override val levels = listOf(
        "Tantum specto",
        "Temptare volo",
        "Paratus ad commentationem annuam",
        "Paratus ad inceptum grave",
        "Vere investigare volo",
    )
    /**
     * Twelve month abbreviations from January to December. Index 0 is January, so a zero-based
     * month number can index this list directly.
     */
    override val months = listOf(
        "Ian.", "Feb.", "Mart.", "Apr.", "Mai.", "Iun.",
        "Iul.", "Aug.", "Sept.", "Oct.", "Nov.", "Dec.",
    )
    override val itsAMatch = "Par factum est!"
    override val writeFirst = "Scribe"
    override val later = "Postea"

    override val like = "Placet"
    override val pass = "Omitte"
    override val likeStamp = "PLACET"
    override val passStamp = "OMITTE"

    override val heroTitle = "Praeceptorem investigationis inveni — vel discipulum laboratorio tuo"
    /**
     * The phone variant holds an explicit newline to force the line break. The wide variant has
     * the same wording on one line and should be kept in sync with it.
     */
    override val heroTitlePhone = "Praeceptorem investigationis inveni —\nvel discipulum laboratorio tuo"
    override val featureCardsTitle = "Personae praeceptorum, studiosorum et discipulorum"
    override val featureCardsText = "Quo plura studia communia, eo superius"
    override val featureMatchTitle = "Par, ubi utrique placet"
    override val featureMatchText = "Preme «Placet» et responsum in tabula «Favores» vide"
    override val featureChatTitle = "Colloquium statim post par"
    override val featureChatText = "De incepto, commentatione aut dissertatione vel de opere in laboratorio disserite"
    override val audienceNote = "Discipulis et praeceptoribus ubique, et societatibus munera offerentibus. Persona tua cursui electronico adnexa est."
    /**
     * This is a shortened copy of audienceNote with a forced line break for narrow screens.
     * Changes to the wide text usually need the same change here.
     */
    override val audienceNotePhone = "Discipulis, praeceptoribus et societatibus.\nPersona tua cursui electronico adnexa est."

    override val welcome = "Salve"
    override val welcomeText = "Personam per cursum electronicum crea aut in rationem tuam ingredere."
    override val createProfile = "Personam crea"
    override val haveAccount = "Rationem iam habeo"
    override val language = "Lingua"
    override val testMode = "Modus probationis"
    override val offlineDemoText = "Servitor in applicatione inest, et omnia in hoc instrumento manent. Personae exempli per se «Placet» et nuntiis respondent."
    override val testStudent = "Discipulus"
    override val testSupervisor = "Praeceptor"
    override val testCompany = "Societas"
    override val serverUnavailable = "Servitor attingi non potest aut non in modo probationis est. Applicationem etiam sine servitore temptare potes."
    override val connectToServer = "Servitori conecte"
    override val resetDemo = "Data exempli restitue"
    override val tryOffline = "Sine servitore tempta"
    override val resetDemoTitle = "Exemplum restituere?"
    override val resetDemoText =
        "Personae in exemplo creatae, paria et colloquia delebuntur. Personae exempli de integro incipient."
    override val reset = "Restitue"

    override val builtInServer = "insitus, sine rete"
    override val editServer = "Inscriptionem servitoris muta"
    override val serverAddress = "Inscriptio servitoris"
    /**
     * The text is split with + only to keep source lines short. The pieces join with no extra
     * separator, so each piece before a + must end in a space.
     */
    override val serverAddressHelp =
        "Inscriptio IP computatri, in quo servitor probationis currit. " +
            "Fenestra servitoris eam ostendit (vel versus «From the same network», si servitor in consolatorio currit)."
    override val address = "Inscriptio"
    /**
     * The sample address only illustrates the host:port shape the field expects. It is shown to
     * the user and is not used as a value.
     */
    override val serverAddressExample = "Inscriptionem insere, e.g. 192.168.1.23:8080"
    override val defaultServerAddress = "Inscriptione solita utere"
    override val saveAnyway = "Nihilominus serva"
    override val serverUnreachable =
        "Haec inscriptio non respondet. Vide ut servitor currat, porta pateat et ambo instrumenta in eodem rete sint."

    override val signInTitle = "Ingressus"
    override val welcomeBack = "Salve iterum!"
    override val signInText = "Inscriptionem electronicam insere, cui persona tua adnexa est."
    override val signIn = "Ingredere"
    override val emailAddress = "Inscriptio electronica"
    override val getCode = "Tesseram pete"
    override val changeEmail = "Inscriptionem muta"
    override val resend = "Iterum mitte"

    override val newProfile = "Persona nova"
    override val whoAreYou = "Quis es?"
    override val roleHint =
        "Hoc statuit, quorum personas videas. Munus postea mutari non potest."
    override val roleStudentOption = "Discipulus scholae aut universitatis"
    override val studentOptionText = "Praeceptorem quaero incepto, commentationi, dissertationi aut investigationi"
    override val supervisorOptionText = "Studiosos et discipulos quaero argumentis meis aut laboratorio meo"
    override val tellAboutYourself = "De te narra"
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
    /**
     * The age range stated here, 10 to 99, is repeated only in this text. If the validation range
     * changes, this message has to change with it.
     */
    override val needAge = "Aetatem insere: ab 10 ad 99 annos."
    override val needExpeditions = "Dic an expeditionibus interesse possis."
    override val lastName = "Cognomen"
    override val firstName = "Praenomen"
    override val middleName = "Patronymicum"
    override val middleNameHint = "Si quod habes"
    override val age = "Aetas"
    override val ageOptional = "Aetas (si vis)"
    override val headlineSupervisor = "Munus, gradus academicus"
    override val headlineStudent = "Classis aut annus, disciplina"
    override val headlineSupervisorExample = "Professor adiunctus, PhD"
    override val headlineStudentExample = "Classis decima, mathematica et physica — vel annus tertius, biologia"
    override val bioSupervisor =
        "Argumenta discipulis, quid laboratorium tuum agat"
    override val bioStudent =
        "De te: experientia, incepta, argumentum quod quaeris"
    override val acceptingStudents = "Discipulos accipio"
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
     * The 5 MB size limit is stated only in this text and must match whatever limit the upload
     * actually enforces.
     */
    override val photoHint = "Imago aut GIF mobilis, usque ad 5 MB"
    override val makingAnimation = "Pellicula in imaginem mobilem vertitur…"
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
    override val profileSaved = "Persona servata"
    override val photoUpdated = "Imago renovata"
    override val photoRemoved = "Imago remota"
    override val profileLoadFailed = "Persona onerari non potuit"
    override val myProfile = "Persona mea"

    override val logout = "Exi"
    override val offlineServerNote =
        "Specimen sine servitore: omnia in hoc instrumento manent. " +
            "Servitori in prima pagina conectere potes, postquam exieris."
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
    override val viewListNote = "Tabula de discipulis: aetas, tempus, congressus, ardor, expeditiones, " +
        "studia communia. Ordinari potest."
    override val viewCards = "Chartae"
    override val viewCardsNote = "Singulae personae; trahe ut respondeas"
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
    override val sortTitle = "Ordo"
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
    override val sortFit = "Convenientia"
    override val sortDemands = "Postulatis"
    override val sortMatch = "Optime convenientes primi"
    override val questionnaire = "Quaestionarium"
    override val questionnaireIntro =
        "Paucae quaestiones: quid a discipulo exspectes, quomodo labores, " +
            "et aliquid de ethica investigationis. Ex responsis fit ratio ducendi, quam discipuli in " +
            "persona tua vident, et inquisitio eos primos ponit, quibus convenit. Circiter tria minuta durat."
    /**
     * Each inner list is one question: element 0 is the question text and elements 1–4 are the
     * four answers. Answers are ordered, so an answer's position, not its wording, is what gets
     * scored.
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
    override val answerAll = "Omnibus quaestionibus responde"
    override val submitAnswers = "Responsa mitte"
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
    override val involvement = "Participatio"
    override val autonomy = "Libertas discipuli"
    override val demands = "Postulata"
    /**
     * This list is the short form of the answers to the first question. Index i here describes the
     * same choice as element i+1 of that inner list.
     */
    override val expectedHours = listOf(
        "1–3 horas in hebdomade", "4–7 horas in hebdomade",
        "8–12 horas in hebdomade", "plus quam 12 horas in hebdomade",
    )
    /**
     * This list is the short form of the answers to the third question and must stay index-aligned
     * with them.
     */
    override val expectedLevels = listOf(
        "nulla experientia necessaria", "fundamenta",
        "peritia firma", "opus fere sui iuris",
    )
    /**
     * This list is the short form of the answers to the second question, index-aligned with them.
     * It differs from meetings above in its first entry, "or less often".
     */
    override val meetingsOften = listOf(
        "semel in mense aut rarius", "altera quaque hebdomade",
        "semel in hebdomade", "saepius in hebdomade",
    )
    /**
     * This list is the short form of the answers to the fourth question, index-aligned with them.
     * Each phrase is a predicate that reads after the person's name.
     */
    override val replies = listOf(
        "intra diem respondet", "intra 2–3 dies respondet",
        "intra hebdomadem respondet", "cum otium est respondet",
    )

    override val studentQuestionnaireIntro =
        "Paucae quaestiones de reprehensione, diebus praestitutis et onere operis. " +
            "Praeceptores videbunt quam leniter tecum laborandum sit, et tu videbis cum quibus " +
            "commode labores. Nulla responsa recta sunt: responde ut res est."
    /**
     * The layout is the same as questions: element 0 is the prompt and elements 1–4 are the
     * answers in a fixed, scored order. There are eight questions here against ten for
     * supervisors.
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
    override val resilience = "Firmitas"
    override val supportNeed = "Auxilii indiget"
    override val selfReliance = "Sui fiducia"
    override val fitTitle = "CONVENIENTIA"
    override val sortResilience = "Firmitate"

    /**
     * The ellipses mark gaps the user fills in after the plan text is inserted into the bio. They
     * are literal characters, not format placeholders.
     */
    override val guideBioPlan = "Studeo in … . Me delectat … , quia … . Iam temptavi … . Discere volo … ."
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
    override val offerClosed = "Clausum"
    override val forSchoolStudents = "Etiam discipulis scholarum"
    override val forSchoolHint =
        "Accende, si etiam discipuli scholarum apti sunt: munus hoc filtro invenient."
    override val openOffer = "Munus aperi"
    override val moreAboutOffer = "Plura"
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
    override val applyHint =
        "Societas personam tuam et has litteras videbit. " +
            "Si te invitaverit, colloquium aperietur."
    override val letterLabel = "Litterae commendaticiae (si vis)"
    override val sendApplication = "Petitionem mitte"
    override val yourLetter = "Litterae tuae"
    override val withdrawApplication = "Petitionem revoca"
    override val removeApplication = "Ex petitionibus meis remove"
    override val applicationSent = "Petitio missa"
    override val applicationWithdrawn = "Petitio revocata"
    override val reportSent = "Querela missa. Munera huius societatis celata sunt."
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
    override val showApplications = "Petitiones"
    override val applicationsTitle = "Petitiones"
    override val noApplicationsYet =
        "Nondum petitiones. Discipuli studiis congruentes hoc munus summo indice vident."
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

    override val likedYou = "Quibus places"
    override val youLiked = "Qui tibi placent"
    override val incomingHint =
        "Nemo adhuc. Cum quis «Placet» de te presserit, hic apparebit: " +
            "accipe, et colloquium aperietur."
    override val outgoingHint =
        "In inquisitione «Placet» preme. " +
            "Hic vides, qui nondum responderunt."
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
     * Enter and Shift+Enter are named as keys and should stay in that form, because the sentence
     * describes real key bindings.
     */
    override val messageHintWide = "Nuntius (Enter mittit, Shift+Enter versum novum facit)"
    override val messageHint = "Nuntius"

    override val unmatchTitle = "Par solvere?"
    override val reportTitle = "Querela"
    override val reportText =
        "Moderatores querelam inspicient. Par solvetur, " +
            "nec vos invicem iam videbitis."
    override val reason = "Causa"

    override val languageHint = "Statim in omnibus paginis mutatur."
    override val appTheme = "Species"
    override val themeSea = "Mare"
    override val themeClassic = "Classica"
    override val themeClassicNote = "Simplex, caeruleo et cyaneo colore"
    override val themeByProfile = "Ex disciplina"
    override val themeHint = "Clara aut obscura systema tuum sequitur."
    override val font = "Litterae"
    override val fontStandard = "Usitatae"
    override val fontStandardNote = "Noto Sans, ut semper"
    override val fontDyslexic = "Dyslexicis"
    override val fontDyslexicNote = "OpenDyslexic: " +
        "litterae fundo graviores, ne vertantur neve confundantur"
    override val fontSample = "Aa"
    override val voiceRecordingSaid = "Nuntius vocalis recipitur"
    override val voiceSentSaid = "Nuntius vocalis missus est"
    override val voiceCancelledSaid = "Receptio abiecta est"
    override val messageSentSaid = "Nuntius missus est"
    override val messageActions = "Actiones nuntii"
    override val openPhoto = "Imaginem aperi"
    override val account = "Ratio"
    override val server = "Servitor"

    override val staffSignInLink = "Ingressus administratorum et moderatorum"
    override val staffSignInTitle = "Ingressus ministrorum"
    override val staffSignInHeading = "Cura ministerii"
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
    override val approve = "Proba"
    override val reject = "Reice"
    override val noPendingCompaniesTitle = "Omnes societates probatae"
    override val noPendingCompaniesText =
        "Societates novae hic apparent. Discipuli earum munera vident, ubi probatae sunt."
    override val showAllCompanies = "Omnes societates ostende"
    override val noCompaniesTitle = "Nondum societates"
    override val noCompaniesText =
        "Societates hic apparent, ubi se adscripserunt."
    override val rejectCompanyTitle = "Societatem reicere?"
    override val rejectNoteLabel = "Quid corrigendum sit (si vis)"
    override val dismissReport = "Dimitte"
    override val reportDismissedNotice = "Querela dimissa"
    override val noReportsTitle = "Nullae querelae"
    override val noReportsText =
        "Cum quis de colloquente quaeritur, querela hic apparet."

    override val blockAccount = "Interdic"
    override val unblockAccount = "Interdictum remove"
    override val blockText =
        "Ratio ingredi non potest, sessiones eius finiuntur, persona et munera ex inquisitione removentur. " +
            "Interdictum sub «Usores» removere potes."
    override val searchUsersHint = "Nomen, societas aut inscriptio"
    override val noUsersFoundTitle = "Nemo inventus"
    override val noUsersFoundText =
        "Aliud nomen, societatem aut inscriptionem tempta."
    override val blockedChip = "Interdictus"
    override val noProfileYet = "Nondum persona."
    override val editProfile = "Personam muta"
    override val editProfileTitle = "Persona mutatur"
    override val editingSomeoneElse =
        "Personam alienam mutas: dominus eius mutationes statim videt. " +
            "Eaedem regulae valent ac domino."

    override val staffSectionText =
        "Administratores omnia curant. " +
            "Moderatores societates probant, querelis respondent et usores interdicunt."
    override val appointModerator = "Moderatorem constitue"
    override val newModeratorTitle = "Moderator novus"
    override val newModeratorText =
        "Da moderatori nomen usoris et tesseram. Post primum ingressum applicatio tesseram mutari iubet."
    override val displayNameLabel = "Nomen"
    /**
     * These login rules are shown to the user only. The same rules must also be enforced wherever
     * the login is validated, or the hint and the check will disagree.
     */
    override val loginRules = "Litterae Latinae, numeri, punctum, lineola aut lineola ima; saltem tria signa, a littera incipiens"
    override val initialPasswordLabel = "Tessera primi ingressus"
    /**
     * As with loginRules, the eight-character minimum appears here as text only and must match the
     * real password check.
     */
    override val passwordRules = "Saltem octo signa, non nomen usoris"
    override val appoint = "Constitue"
    override val youChip = "Tu"
    override val passwordNotChangedChip = "Tessera non mutata"
    override val newPasswordAction = "Tessera nova"
    override val setPasswordText =
        "Sessiones eius finiuntur. Nova tessera ingreditur, deinde applicatio eam mutari iubet."
    override val dismissModerator = "Dimitte"
    override val dismissModeratorText =
        "Ratio moderatoris deletur et nomen usoris non iam valet. Priora eius decreta manent."
    override val adminChatTitle = "Colloquium administratorum"
    override val adminChatSubtitle = "Soli administratores vident"
    override val adminChatsHint =
        "Hoc est colloquium administratorum: moderatores et usores id non vident."
    override val adminChatEmpty =
        "Hic adhuc silentium. Soli administratores nuntios huius colloquii vident."
    override val adminChatNoMessages = "Nondum nuntii"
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
     * The square brackets mark the spans that become links to the documents. Translations must
     * keep exactly one bracketed span per linked document.
     */
    override val acceptTermsCheck = "[Condiciones usus] accipio et [rationem de secreto servando] legi"
    /**
     * The whole sentence sits inside one bracketed span, so the entire line acts as the link to
     * the consent document.
     */
    override val dataConsentCheck = "[Consentio ut data mea personalia tractentur]"
    /**
     * The age threshold XIV is written as a Roman numeral to suit the Latin text. It must agree
     * with the numeric age check that decides when this checkbox appears.
     */
    override val guardianConsentCheck =
        "Minor sum annis XIV: parens aut tutor meus documenta legit et nomen meum dari consentit"
    override val deleteAccount = "Rationem dele"
    override val deleteAccountQuestion = "Rationemne in perpetuum delere vis?"
    override val deleteAccountText =
        "Descriptio, paria, epistulae, greges a te facti et documenta delebuntur nec restitui poterunt. " +
            "Ex exemplis tutelae intra XXX dies evanescent."
    override val deleteAccountConfirm = "Dele"
    override val downloadApps = "Applicationem deprome: Android, Windows, macOS, Linux"

    override val otherAccounts = "Aliae rationes in hoc instrumento"
    override val addAnotherAccount = "Intra in aliam rationem"
    override val addAnotherAccountHint =
        "Haec ratio in instrumento manet: uno tactu ad eam redire potes, " +
            "nec iterum intrare debes."
    override val companyPendingTitle = "Societas tua probatur"
    override val companyPendingText =
        "Moderator personam societatis inspiciet. Donec probata erit, discipuli munera tua non vident, " +
            "sed iam ea scribere potes."
    override val companyRejectedTitle = "Societas tua reiecta est"
    override val companyRejectedText =
        "Discipuli munera tua non vident. Personam societatis corrige: servata iterum probationi subicitur."

    override val languagesTitle = "Linguae"
    override val languagesQuestion = "Quibus linguis loqueris?"
    override val languagesHint =
        "Nota linguas, quibus de opere tuo disserere potes. " +
            "Qui linguam communem habent, in inquisitione invicem superius apparent."
    override val moreLanguages = "Plures linguae"
    override val fewerLanguages = "Pauciores"

    override val jobsOffers = "Munera"
    override val jobsEvents = "Eventus"
    /**
     * Seven weekday abbreviations starting with Monday. Code that indexes this list has to use
     * Monday as index 0. "Mart." also appears in months, so the two lists must not be merged into
     * a single lookup.
     */
    override val weekdaysShort = listOf("Lun.", "Mart.", "Merc.", "Iov.", "Ven.", "Sat.", "Sol.")
    override val openEvent = "Eventum aperi"
    override val noSeatsLeft = "Nulla loca"
    override val eventCancelledPill = "Sublatus"
    override val eventOverPill = "Peractus"
    override val signedUpPill = "Nomen dedisti"
    override val joinLink = "Nexus ad participandum"
    override val joinLinkAfterSignup =
        "Nexus ad participandum apparet, ubi nomen dederis."
    override val moreAboutEvent = "Plura"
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
    override val showSignups = "Qui nomen dederunt"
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
    override val eventCapacityHint =
        "Vacuum relinque, si nullus finis est"
    override val eventDescription = "Descriptio"
    override val eventDescriptionHint =
        "Ordo rerum, oratores, quid afferendum sit"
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
     * The capacity bounds 1 to 10 000 in this message have to match the numeric check on the
     * capacity field.
     */
    override val needCapacity =
        "Loca: numerus ab 1 ad 10 000, aut vacuum relinque."
    /**
     * Requiring "two sentences" is wording only. What the form actually checks is not stated here.
     */
    override val needEventDescription =
        "Eventum saltem duabus sententiis describe."

    override val attachPhotoOrVideo = "Imaginem aut pelliculam adde"
    override val attachPhoto = "Imaginem adde"
    override val recordVoice = "Nuntium vocalem inscribe"
    override val deleteRecording = "Sonum inscriptum dele"
    override val sendVoice = "Nuntium vocalem mitte"
    override val voiceTooShort = "Nimis breve — saltem pauca verba dic."
    override val sendingFile = "Mittitur…"
    override val playVoice = "Audi"
    override val pauseVoice = "Siste"
    override val transcribe = "Transcribe"
    override val transcribing = "Transcribitur…"
    override val noSpeech = "Nulla verba agnita"
    override val openVideo = "Pelliculam specta"
    override val fileGone = "Fasciculus non praesto est"
    override val videoNotPlayableHere =
        "Pelliculae in hoc instrumento nondum luduntur. Colloquium in navigatro aut computatro aperi."

    override val startCall = "Voca"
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
    override val demoCallHint =
        "Specimen: altera pars verba tua post secundam repetit — sic microphonum et sonum probare potes."
    override val incomingVideoCall = "Vocatio cum imagine adveniens"
    override val seatFreed = "Locus tibi vacavit — nomen dedisti"

    override val you = "Tu"
    override val channelMessages = "Nuntii"
    override val channelCalls = "Vocationes"
    override val channelEvents = "Eventus"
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

    override val waitlistHint =
        "Loca nunc nulla, sed aliquis fortasse discedet: " +
            "primus locus vacans tuus erit, et te certiorem faciemus."
    override val joinWaitlist = "In indicem exspectantium inscribe"
    override val leaveWaitlist = "Ex indice exspectantium exi"
    override val waitlistJoinedNotice =
        "In indice exspectantium es: locum accipies, simul ac vacaverit"
    override val waitlistLeftNotice = "Ex indice exspectantium excessisti"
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
    override val languageLevelsHint =
        "Quam bene quamque linguam scias (si vis):"
    override val reportedMessageTitle = "Nuntium delatum"
    override val hideConversation = "Colloquium cela"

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
    override val addMembers = "Sodales adde"
    override val leaveGroup = "Turmam relinque"
    override val leaveGroupTitle = "Turmamne relinquis?"
    override val deleteGroup = "Turmam dele"
    override val deleteGroupTitle = "Turmamne deles?"
    override val groupUnavailable = "Turma non praesto est"
    override val groupUnavailableText =
        "E turma remotus es, aut conditor eam delevit."
    override val groupEmptyHint =
        "Hic nihil adhuc est. Primus scribe: omnes turmae sodales videbunt."
    override val groupNoMessages = "Turma creata: primus scribe"
    override val someoneTyping = "aliquis scribit…"

    override val startGroupCall = "Turmam voca"
    override val startGroupVideoCall = "Turmam cum imagine voca"
    override val joinCall = "Accede"
    override val leaveCall = "Exi"
    override val groupCallWord = "Vocatio turmae"
    override val noConnection = "sine conexione"
    override val youShareScreen = "scrinium tuum ostendis"
    override val demoGroupCallHint =
        "Specimen: homines huius vocationis veri non sunt nec te audiunt; " +
            "unus tabulam ostendit — sic scrinium ostensum in turma apparet. Tuum ostende, ut probes."

    override val fieldsQuestion = "Disciplina"
    override val fieldsHint =
        "Disciplina tua. Inquisitio eos tantum ostendit qui eandem habent: " +
            "physico biologus non offertur. Colores quoque eius sumuntur."
    override val fieldsManyHint =
        "Disciplinae tuae; plures eligere licet. " +
            "Inquisitio eos ostendit qui saltem unam communem habent: " +
            "physico biologus non offertur. Colores principalis, primae electae, sumuntur."
    override val mainField = "Disciplina principalis"
    override val needFields = "Disciplinam tuam elige: inquisitio ea regitur."
    override val achievements = "Res gestae"
    override val achievementsHint =
        "Quae in applicatione agis, nova animalia in scaenam thematis tui ducunt. " +
            "Alii quoque ea vident, in summa tabella tua in inquisitione."
    override val achievementsScene = "Scaena thematis tui cum animalibus inductis"
    override val rewardSoon = "Res huius thematis in renovatione veniet"
    override val notEarned = "Nondum adeptum"
    override val showAchievements = "Vide"
    override val fieldsMissingText =
        "Disciplinam tuam elige: tum inquisitio tuos tantum ostendet."
    override val fieldsMissingAction = "Elige"
    override val pickProfileTitle = "Disciplinam tuam elige"
    override val pickProfileText =
        "Inquisitio ea regitur: physico biologus non offertur. " +
            "Et applicatio coloribus eius induitur. Postea in persona mutari potest."
    override val pickProfileContinue = "Perge"
    override val expeditionsQuestionSupervisor = "Potesne discipulos in expeditiones ducere?"

    override val extrasTitle = "Plura de te"
    override val extrasHint =
        "Haec omnia libera sunt. " +
            "Quo plenior descriptio, eo facilius alter alterum invenit."
    override val cityLabel = "Urbs"
    override val cityExample = "Exempli gratia: Vladivostok"

    override val scheduleHint =
        "Dies et horae quibus convenire et laborare commodum est. " +
            "Tempus pluribus diebus simul addi potest."
    override val addTime = "Tempus adde"
    override val timeFrom = "Ab"
    override val timeTo = "Ad"
    /**
     * The limit of three time ranges per day is stated only in this text and must match the check
     * that raises the conflict.
     */
    override val timeConflict = "Cum tempore iam addito concurrit, " +
        "aut uni diei plus quam tria tempora essent."
    override val scheduleOnCard = "Tempora"

    override val addSkill = "Peritiam adde"
    override val skillExample = "Exempli gratia: pipetta uti"
    override val grantsTitle = "Discipulos ad inceptum subsidio sustentatum conquiro"
    override val grantsHint =
        "Nota, si discipulos in inceptum subsidio (grant) sustentatum quaeris: " +
            "ad tempus incepti, non ad munus perpetuum."
    override val grantsOnCard = "Discipulos ad subsidium conquirit"

    override val workTitleLabel = "Titulus"
    override val workYear = "Annus"
    override val workLink = "Nexus (si vis)"
    override val addWork = "Adde"
    override val removeWork = "Remove"
    /**
     * The three-character minimum for a work title must match the validation that shows this
     * message.
     */
    override val workTitleShort = "Cuique operi titulus esse debet, saltem trium signorum."
    override val worksOnCard = "Res gestae et scripta"

    override val linksTitle = "Nexus"
    override val linksHint = "Eos soli vident ii quibuscum colloquium habes."
    override val telegramLabel = "Telegram"
    override val vkLabel = "VK"
    override val ownLinkLabel = "Pagina tua"
    override val ownLinkExample = "Situs, ORCID, eLibrary"
    /**
     * The 5–32 length and the allowed characters describe the username check. If that check
     * changes, this hint must change too.
     */
    override val badTelegram = "Nomen Telegram non videtur: 5–32 litterae Latinae, numeri et _, ut @username."
    override val badVk = "Pagina VK non videtur. Exemplum: vk.com/username"
    override val badLink = "Nexus non videtur. Exemplum: example.com"

    override val photosHint =
        "Te laborantem, officinam, expeditionem ostende. " +
            "In descriptione post imaginem tuam videntur."
    override val addPhoto = "Imaginem adde"
    override val photoActions = "Quid imagini facias"
    override val photoMakeFirst = "Primam fac"
    override val photoDelete = "Imaginem dele"

    override val profileUnavailable = "Haec descriptio praesto non est."
    override val ratingTitle = "Aestimatio discipulorum"
    override val noRatingsYet = "Nondum aestimationes"
    override val yourRating = "Tua aestimatio"
    override val removeRating = "Remove"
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
    override val deleteMessageText =
        "Utrique vestrum evanescet. Revocari non potest."
    override val deleteMessageTextGroup =
        "Omnibus in turma evanescet. Revocari non potest."
    override val messageDeleted = "Nuntius deletus"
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
    override val captchaQuestion = "Elige phylloscopum ibericum"
    override val captchaMissed =
        "Non ille. Indicium: phylloscopo iberico dorsum viridius, " +
            "supercilium clare flavum, venter albus, crura pallida. Ecce imagines novae."
    override val captchaPick = "Elige"
    override val captchaOther = "Aliae imagines"

    /**
     * This is not an override, so it is not part of Strings and only exists on this object. Other
     * language objects get no such value from the interface. The value 15 is a number of minutes,
     * not text, even though it sits among the strings.
     */
    val LOCK_MINUTES = 15
}
