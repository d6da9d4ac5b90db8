package ru.meltario.match.questionnaire

/** Computes how well a supervisor and a student fit together. */
object Fits {

  fun of(
    demands: Int,
    involvement: Int,
    freedom: Int,
    resilience: Int,
    support: Int,
    autonomy: Int,
  ): Fit {
    // A positive gap means demands exceed resilience; for example, 5 − 3 gives 2.
    val gap = demands - resilience
    val notes = buildList {
      if (gap >= 1) add(FitNote.PACE)
      if (support >= 4 && involvement <= 2) add(FitNote.SUPPORT)
      if (autonomy >= 4 && freedom <= 2) add(FitNote.FREEDOM)
      // FREEDOM and GUIDANCE are opposite mismatches, so at most one of them is added.
      if (autonomy <= 2 && freedom >= 4) add(FitNote.GUIDANCE)
    }

    // ethics is layered in after the fact — see forStudent
    val level = when {
      // A gap of 2 or more is HARD even with no other notes; a gap of exactly 1 only adds PACE.
      gap >= 2 -> FitLevel.HARD
      notes.isNotEmpty() -> FitLevel.STRETCH
      else -> FitLevel.GOOD
    }
    return Fit(level, notes)
  }

  /**
   * The supervisor's autonomy fills the freedom parameter.
   */
  fun of(supervisor: Portrait, student: StudentPortrait): Fit =
    of(
      supervisor.demands, supervisor.involvement, supervisor.autonomy,
      student.resilience, student.support, student.autonomy,
    )

  /** Fold the student's ethics into a fit; ethics can only lower it. */
  fun forStudent(fit: Fit, ethics: Ethics): Fit {
    val floor = when (ethics) {
      Ethics.NONE -> return fit
      Ethics.CONCERN -> FitLevel.STRETCH
      Ethics.SERIOUS -> FitLevel.HARD
    }
    // The worse of the two levels is kept. GOOD with CONCERN becomes STRETCH; HARD stays HARD.
    // ETHICS is appended even when the level is unchanged.
    return Fit(if (fit.level.ordinal >= floor.ordinal) fit.level else floor, fit.notes + FitNote.ETHICS)
  }
}
