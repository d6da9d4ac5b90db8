/*
 * Holds the color sets used to draw the taiga reward animals. Each set is one immutable object
 * with a field per body part, an ink flag and a nullable eye color. The companion offers two fixed
 * sets, read through the day and night getters. It also builds single-color sets on demand with
 * ink(color), which sets ink to true and leaves eye null. All fields are vals, so callers can
 * share one set across many draws.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Палитра животных-ревардов. [Day] и [Night] — готовые наборы,
 * [ink] — одноцветный набор без отдельного цвета глаз.
 */
class TaigaRewardColors(
    val ink: Boolean,
    val fox: Color,
    val foxShade: Color,
    val foxWhite: Color,
    val paws: Color,
    val owl: Color,
    val owlShade: Color,
    val owlBelly: Color,
    val owlEye: Color,
    val squirrel: Color,
    val squirrelBelly: Color,
    val cone: Color,
    val bear: Color,
    val bearMuzzle: Color,
    val bearV: Color,
    val woodpecker: Color,
    val crown: Color,
    val beak: Color,
    val wolf: Color,
    val wolfShade: Color,
    val wolfLight: Color,
    val nutcracker: Color,
    val nutSpots: Color,
    val tiger: Color,
    val tigerShade: Color,
    val tigerWhite: Color,
    val stripes: Color,
    val eye: Color?
) {
    /**
     * Groups the two fixed palettes and the single-color factory. The public getters only expose
     * the private instances, so callers cannot swap a preset out.
     */
    companion object {
        /**
         * Returns the same Day object on every call rather than building a new one. Identity
         * checks against day therefore hold across reads.
         */
        val day: TaigaRewardColors
            get() = Day

        /**
         * Works like day: each access returns the single shared Night instance.
         */
        val night: TaigaRewardColors
            get() = Night

        /**
         * Daytime preset. It is declared after the getters, but that is harmless because a getter
         * reads Day only when called, by which time the companion has finished initializing. Ink
         * is false and eye is non-null here, so eyes get their own color.
         */
        private val Day: TaigaRewardColors = TaigaRewardColors(
            ink = false,
            fox = Color(4292442414L),
            foxShade = Color(4289221920L),
            foxWhite = Color(4294373350L),
            paws = Color(4281015316L),
            owl = Color(4287261256L),
            owlShade = Color(4284368432L),
            owlBelly = Color(4291671180L),
            owlEye = Color(4294091324L),
            squirrel = Color(4288696877L),
            squirrelBelly = Color(4294107852L),
            cone = Color(4286206512L),
            bear = Color(4280163361L),
            bearMuzzle = Color(4287262293L),
            bearV = Color(4294110946L),
            woodpecker = Color(4279900702L),
            crown = Color(4292290094L),
            beak = Color(4291806888L),
            wolf = Color(4287401875L),
            wolfShade = Color(4284375398L),
            wolfLight = Color(4292400848L),
            nutcracker = Color(4283053094L),
            nutSpots = Color(4294110950L),
            tiger = Color(4292901420L),
            tigerShade = Color(4290206236L),
            tigerWhite = Color(4294373348L),
            stripes = Color(4280161294L),
            eye = Color(4279503880L),
        )

        /**
         * Nighttime preset with the same part list as Day. Ink is again false and eye is non-null.
         * Stripes and eye hold the same value, so at night the tiger's stripes and every animal's
         * eyes share one color.
         */
        private val Night: TaigaRewardColors = TaigaRewardColors(
            ink = false,
            fox = Color(4286204462L),
            foxShade = Color(4283313692L),
            foxWhite = Color(4288451722L),
            paws = Color(4279372808L),
            owl = Color(4283317548L),
            owlShade = Color(4281542685L),
            owlBelly = Color(4286475348L),
            owlEye = Color(4294951498L),
            squirrel = Color(4284101664L),
            squirrelBelly = Color(4287529588L),
            cone = Color(4282264090L),
            bear = Color(4278848012L),
            bearMuzzle = Color(4283055152L),
            bearV = Color(4288323750L),
            woodpecker = Color(4278979600L),
            crown = Color(4287503394L),
            beak = Color(4286478442L),
            wolf = Color(4283059797L),
            wolfShade = Color(4281348922L),
            wolfLight = Color(4287270032L),
            nutcracker = Color(4280950294L),
            nutSpots = Color(4288452494L),
            tiger = Color(4286202918L),
            tigerShade = Color(4283772954L),
            tigerWhite = Color(4288451724L),
            stripes = Color(4278978566L),
            eye = Color(4278978566L),
        )

        /** Одноцветная палитра: все части одного цвета, глаза не задаются. */
        fun ink(color: Color): TaigaRewardColors = TaigaRewardColors(
            ink = true,
            fox = color, foxShade = color, foxWhite = color, paws = color,
            owl = color, owlShade = color, owlBelly = color, owlEye = color,
            squirrel = color, squirrelBelly = color, cone = color,
            bear = color, bearMuzzle = color, bearV = color,
            woodpecker = color, crown = color, beak = color,
            wolf = color, wolfShade = color, wolfLight = color,
            nutcracker = color, nutSpots = color,
            tiger = color, tigerShade = color, tigerWhite = color, stripes = color,
            eye = null,
        )
    }
}
