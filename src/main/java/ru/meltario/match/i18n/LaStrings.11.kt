package ru.meltario.match.i18n

/**
 * Latin implementation of Strings. Every member returns text only and keeps no state, so the
 * object can be shared across callers and threads. Numbers are placed into the text exactly as
 * given, without any range check.
 */
object LaStrings : Strings {

    /**
     * The denominator 6 is fixed in the text, so photosTitle(4) reads "Imagines (4/6)". It matches
     * the "too_many_photos" message, which caps a profile at six pictures. If that cap changes,
     * both texts must change together.
     */
    override fun photosTitle(n: Int): String = "Imagines ($n/6)"

    /**
     * The average goes through oneDecimal before it is shown. The count is printed as it stands,
     * so an average of 4.25 with a count of 12 gives the rounded average, then "ex 5 ·
     * aestimationes: 12". A count of zero is shown as 0.
     */
    override fun ratingLine(average: Double, count: Int): String =
        "${oneDecimal(average)} ex 5 · aestimationes: $count"

    /**
     * This assumes a scale of five stars, the same as ratingLine and the "invalid_stars" message
     * (one to five). n is not clamped, so starsOf(7) prints "7 ex 5".
     */
    override fun starsOf(n: Int): String = "$n ex 5"

    /**
     * n is printed exactly as passed, so it labels the picture with the number the caller chose,
     * whether that starts at 0 or at 1.
     */
    override fun captchaPicture(n: Int): String = "Avis $n"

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
            // This branch is reached only when the code is not in the list above. A listed code
            // always wins over the status, so "invalid_credentials" with a 401 shows its own text,
            // not the session-expired one. Any 401 with an unknown or empty code is treated as an
            // expired session.
            401 -> "Sessio tua exspiravit. Iterum ingredere."
            // A 429 with an unknown code gets a generic slow-down message. The specific rate
            // limits ("code_recently_sent", "captcha_busy", "too_many_bug_reports") are matched
            // first and keep their own wording. Every other status falls through to the next line
            // and is shown as a number, for example "Error servitoris (500)".
            429 -> "Nimis multae petitiones. Paulisper exspecta."
            else -> "Error servitoris ($status). Postea tempta."
        }
    }
}
