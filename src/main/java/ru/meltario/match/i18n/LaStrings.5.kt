package ru.meltario.match.i18n

/**
 * Latin implementation of [Strings]: the plain texts and the lookups that map keys such as
 * portrait types, helper names, fit levels and guide topics to their texts.
 */
object LaStrings : Strings {
    override val myProfile: String

    override val logout: String

    override val offlineServerNote: String

    /**
     * The address is inserted verbatim into the sentence.
     */
    override fun testServerNote(address: String): String = "Servitor probationis: $address. In prima pagina mutari potest, postquam exieris."

    /**
     * Exactly 1 uses the singular form. Every other count, including 0 and negatives, uses the
     * plural, for example "3 personae restitutae".
     */
    override fun restored(n: Int): String = if (n == 1) "1 persona restituta" else "$n personae restitutae"

    override val nothingToRestore: String

    override val fillProfileFirst: String

    override val fillProfileText: String

    override val fillProfile: String

    override val noMoreCards: String
    override val noMoreCardsText: String
    override val showAllAgain: String
    override val discoverView: String

    override val viewList: String

    override val viewListNote: String

    override val viewCards: String

    override val viewCardsNote: String

    override val viewListNoteStudent: String

    override val viewCardsNoteStudent: String

    override val showAsList: String

    override val showAsCards: String

    override val schoolColumn: String

    override val sharedColumn: String

    override val expeditionsColumn: String

    override fun studentsCount(n: Int): String = "Discipuli: $n"

    override fun hoursShort(n: Int): String = "$n h/hebd."

    override val sortTitle: String

    override val sortShared: String

    override val sortName: String

    override val sortHours: String

    override val sortMeetings: String

    override val sortLevel: String

    override val sortExpeditions: String

    override val sortAge: String

    override val openProfile: String

    override val workplaceColumn: String

    override val fitColumn: String

    override fun supervisorsCount(n: Int): String = "Praeceptores: $n"

    override val sortFit: String

    override val sortDemands: String

    override val sortMatch: String

    override val questionnaire: String

    override val questionnaireIntro: String

    override val questions: List<List<String>>

    /**
     * Formats as "Responsa: n ex total", for example "Responsa: 4 ex 10". No check is made that n
     * does not exceed total.
     */
    override fun answeredCount(n: Int, total: Int): String = "Responsa: $n ex $total"

    override val answerAll: String

    override val submitAnswers: String

    override val retakeNote: String

    override val takeQuestionnaire: String

    override val questionnaireNeededTitle: String

    override val questionnaireNeededText: String

    override val retakeQuestionnaire: String

    override val questionnaireSaved: String

    override val portraitTitle: String

    /**
     * Unknown portrait types are returned as the raw key rather than failing, so a new type shows
     * its identifier until it is translated. portraitText returns an empty string for the same
     * case.
     */
    override fun portraitName(type: String): String = when (type) {
        "teacher" -> "Magister"
        "partner" -> "Socius"
        "navigator" -> "Gubernator"
        "manager" -> "Dux incepti"
        else -> type
    }

    /**
     * Returns an empty string for unknown types. Callers must not treat empty as an error, because
     * this is the fallback.
     */
    override fun portraitText(type: String): String = when (type) {
        "teacher" -> "Gradatim ducit: munera dat, saepe convenit et in difficultatibus adiuvat."
        "partner" -> "Saepe adest et discipulo libertatem relinquit: argumentum et viam una quaeritis."
        "navigator" -> "Cursum statuit et ut sui iuris sis exspectat: congressus pauciores, libertas maior."
        "manager" -> "Munera et dies praestitutos statuit et perfici exspectat; congressus ad rem."
        else -> ""
    }

    override val involvement: String

    override val autonomy: String

    override val demands: String

    private val expectedHours: List<String>

    private val expectedLevels: List<String>

    private val meetingsOften: List<String>

    private val replies: List<String>

    /**
     * The hours and level indexes go through at() on private lists instead of plain indexing.
     * Callers pass the raw numeric answers, and the list text for each index is joined after
     * "Exspectat:".
     */
    override fun portraitExpects(hours: Int, level: Int): String =
        "Exspectat: ${expectedHours.at(hours)}, ${expectedLevels.at(level)}"

    /**
     * Meetings and reply speed are joined with a middle dot (U+00B7) into one contact line. The
     * indexes go through at() in the same way as in portraitExpects.
     */
    override fun portraitContact(meetings: Int, reply: Int): String =
        "Congressus: ${meetingsOften.at(meetings)} \u00b7 ${replies.at(reply)}"

    override val studentQuestionnaireIntro: String

    override val studentQuestions: List<List<String>>

    override val studentQuestionnaireNeededTitle: String

    override val studentQuestionnaireNeededText: String

    override val studentPortraitTitle: String

    /**
     * Unknown student types echo the key, the same way portraitName does.
     */
    override fun studentTypeName(type: String): String = when (type) {
        "unhurried" -> "Tranquillus"
        "independent" -> "Sui iuris"
        "hardy" -> "Durus"
        "sensitive" -> "Sensibilis"
        else -> type
    }

    /**
     * Unknown student types yield an empty description.
     */
    override fun studentTypeText(type: String): String = when (type) {
        "unhurried" -> "Suo gradu laborat nec pressum bene fert; praeceptore tranquillo et libertatem dante eget."
        "independent" -> "Sub pressu tranquillus manet et suum gradum servat; arta inspectione non eget."
        "hardy" -> "Pressum et dies artos fert, iudicium crebrum magni facit."
        "sensitive" -> "Optime cum leni praeceptore laborat: auxilium pluris est quam dies arti."
        else -> ""
    }

    override val resilience: String
    override val supportNeed: String
    override val selfReliance: String
    /**
     * Scores of 2 or lower, including zero and negatives, read as soft and exactly 3 as middling.
     * Every value of 4 or more, however large, reads as hardy, so out-of-range input never fails
     * here.
     */
    override fun resilienceLevel(value: Int): String = when {
        value <= 2 -> "Mollis: pressum aegre fert"
        value == 3 -> "Firmitas media"
        else -> "Durus: pressum aequo animo fert"
    }

    override val fitTitle: String

    /**
     * Only "good" and "stretch" are named. Any other level, including an empty or misspelled one,
     * falls through to the harshest wording, so a new level key shows the strongest warning until
     * it gets its own branch.
     */
    override fun fitForStudent(level: String): String = when (level) {
        "good" -> "Bene convenit: gradus et ratio tibi apta sunt"
        "stretch" -> "Te accommodare oportebit"
        else -> "Fortasse grave: hic praeceptor multum urget"
    }

    /**
     * Uses the same level keys as fitForStudent, worded for the supervisor. Unknown levels also
     * fall to the harshest text.
     */
    override fun fitForSupervisor(level: String): String = when (level) {
        "good" -> "Ratio tua huic discipulo apta est"
        "stretch" -> "Discipulum se accommodare oportebit"
        else -> "Discipulo fortasse grave: gradus tuus ei nimis durus est"
    }

    /**
     * The else branch is not a neutral default. Any note other than the four named ones is shown
     * as an ethics conflict, so a new note key must be added here before it is sent.
     */
    override fun fitNoteForStudent(note: String): String = when (note) {
        "support" -> "Auxilio eges, ille raro adest"
        "guidance" -> "Praeceptis claris eges, ille multa tibi relinquit"
        "freedom" -> "Libertatem amas, ille arte ducit"
        "pace" -> "Plus postulat quam tibi commodum est"
        else -> "Quaedam huius praeceptoris responsa ethicae investigationis repugnant"
    }

    /**
     * Mirrors fitNoteForStudent with the same four keys, worded for the supervisor. Unknown keys
     * again become the ethics message.
     */
    override fun fitNoteForSupervisor(note: String): String = when (note) {
        "support" -> "Discipulus auxilio eget, tu raro ades"
        "guidance" -> "Discipulus praeceptis claris eget, tu multa ei relinquis"
        "freedom" -> "Discipulus libertatem amat, tu arte ducis"
        "pace" -> "Plus postulas quam discipulo commodum est"
        else -> "Discipuli vident quaedam responsa tua ethicae investigationis repugnare"
    }

    override val sortResilience: String

    /**
     * An unknown or empty helper key falls back to "Lastik", the same helper that helperHello's
     * else branch greets as. Name and greeting therefore always agree, even for unrecognized keys.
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
     * Each greeting ends with the same shared sentence inviting the user to tap a field. Only the
     * introduction differs between helpers.
     */
    override fun helperHello(helper: String): String {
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
        return "$line Quemlibet campum tange, et dicam quid scribas."
    }

    /**
     * The name comes from helperName, so the folded label follows the same fallback as the
     * greeting.
     */
    override fun helperFolded(helper: String): String = "${helperName(helper)} dicet quid in persona scribas"

    /**
     * The else branch carries the hours advice. Any topic not listed, including the hours field's
     * own key, gets this tip.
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
     * Only four topics have examples. Every other topic returns null, so callers must handle a
     * missing example rather than expect an empty string.
     */
    override fun guideExample(topic: String): String? = when (topic) {
        "headline" -> "E.g.: \u00abClassis decima, mathematica et physica\u00bb aut \u00abAnnus primus, informatica applicata\u00bb."
        "school" -> "E.g.: \u00abLyceum secundum, Permi\u00bb aut \u00abCollegium medicum\u00bb."
        "bio" -> "E.g.: \u00abIn classe nona sum et iam biennium circulum roboticae frequento. Automaton feci, quod lineam sequitur, et eum docere volo impedimenta camera animadvertere. Inceptum ad conventum facere velim. Quattuor aut quinque horas in hebdomade dare possum.\u00bb"
        "interests" -> "E.g.: \u00abbiologia marina\u00bb, \u00abautomata\u00bb, \u00abPython\u00bb, \u00abhistoria saeculi XX\u00bb."
        else -> null
    }

    override val guideBioPlan: String

    /**
     * Unknown topics point to the readiness rules instead of a field-specific prompt.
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

    override val guideAllGood: String

    override val guideShowExample: String
}
