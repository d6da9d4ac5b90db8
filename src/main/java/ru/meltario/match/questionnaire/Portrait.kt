package ru.meltario.match.questionnaire

/**
 * A supervisor's portrait: the type plus the raw answers.
 */
data class Portrait(
  val type: PortraitType,
  /** Hands-on involvement in the work. */
  val involvement: Int,
  /** Freedom given to the student. */
  val autonomy: Int,
  /** Exigence. */
  val demands: Int,
  val hours: Int,
  /** The expected meeting cadence. */
  val meetings: Int,
  val level: Int,
  /** Reply latency. */
  val reply: Int,
)
