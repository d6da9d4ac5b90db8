/*
 * Holds one colour for each drawn element of a farm reward scene, plus two flags. The companion
 * offers three ready palettes: a full-colour day set, a darker night set, and a one-colour ink
 * set. The day and night sets are single shared instances, while each ink call builds a new one.
 * Only ink palettes set ink to true, and only the day palette turns the rainbow on. Rotor and
 * water get their translucency from their own alpha, so an ink palette is exactly as opaque as the
 * colour passed in.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Reward-scene palette with day and night variants. */
class FarmRewardColors(
    val ink: Boolean,
    val petals: Color,
    val disc: Color,
    val stem: Color,
    val stork: Color,
    val storkWing: Color,
    val storkBill: Color,
    val nest: Color,
    val pole: Color,
    val bark: Color,
    val crown: Color,
    val crownLight: Color,
    val apple: Color,
    val goat: Color,
    val goat2: Color,
    val horn: Color,
    val drone: Color,
    val droneDark: Color,
    val rotor: Color,
    val rooster: Color,
    val comb: Color,
    val tail: Color,
    val beak: Color,
    val fence: Color,
    val tractor: Color,
    val tractorDark: Color,
    val wheel: Color,
    val lamp: Color,
    val steel: Color,
    val water: Color,
    /** Whether the rainbow is drawn. */
    val rainbow: Boolean,
) {
    companion object {
        /**
         * This is a getter rather than an initialiser because Day and Night are declared further
         * down the companion. A plain val day = Day here would run before Day is set and hold null
         * despite the non-null type.
         */
        val day: FarmRewardColors
            get() = Day

        /**
         * Uses the same getter pattern as day, for the same initialisation-order reason.
         */
        val night: FarmRewardColors
            get() = Night

        /**
         * Built once when the companion is initialised, so every read of day returns this same
         * object.
         */
        private val Day = FarmRewardColors(
            ink = false,
            petals = Color(0xFFF2C230),
            disc = Color(0xFF6B3E1E),
            stem = Color(0xFF4E8A3A),
            stork = Color(0xFFF4F4F0),
            storkWing = Color(0xFF1E1E22),
            storkBill = Color(0xFF3A3A3A),
            nest = Color(0xFF7A5A3A),
            pole = Color(0xFF6B5040),
            bark = Color(0xFF6B4A32),
            crown = Color(0xFF4F8E36),
            crownLight = Color(0xFF7DB352),
            apple = Color(0xFFD9342B),
            goat = Color(0xFFEFEAE0),
            goat2 = Color(0xFFB07A4A),
            horn = Color(0xFF9C8E74),
            drone = Color(0xFFE8ECEF),
            droneDark = Color(0xFF3A4450),
            rotor = Color(0x5530343A), // translucent
            rooster = Color(0xFFB5482A),
            comb = Color(0xFFD7262E),
            tail = Color(0xFF1E3A2E),
            beak = Color(0xFFE8B84A),
            fence = Color(0xFF8A6A4A),
            tractor = Color(0xFF3E8E5A),
            tractorDark = Color(0xFF285C3A),
            wheel = Color(0xFF22262A),
            lamp = Color(0xFF9CF0B0),
            steel = Color(0xFFB8C2C8),
            water = Color(0x997FC7E8),
            rainbow = true,
        )
        /**
         * The darker counterpart of Day with the same slots. Lamp is the exception and is lighter
         * than in Day. The rainbow is switched off.
         */
        private val Night = FarmRewardColors(
            ink = false,
            petals = Color(0xFF8C7424),
            disc = Color(0xFF2E1E10),
            stem = Color(0xFF223E1E),
            stork = Color(0xFF9EA6AE),
            storkWing = Color(0xFF0E0E12),
            storkBill = Color(0xFF1E1E22),
            nest = Color(0xFF3A2C1E),
            pole = Color(0xFF30261E),
            bark = Color(0xFF30241A),
            crown = Color(0xFF1E3A18),
            crownLight = Color(0xFF2E5224),
            apple = Color(0xFF7A1C18),
            goat = Color(0xFF8E8A82),
            goat2 = Color(0xFF5A3E26),
            horn = Color(0xFF5A5242),
            drone = Color(0xFF8A929A),
            droneDark = Color(0xFF1A2028),
            rotor = Color(0x55101418),
            rooster = Color(0xFF5E2618),
            comb = Color(0xFF7A1418),
            tail = Color(0xFF0E1E18),
            beak = Color(0xFF8A6E2E),
            fence = Color(0xFF3E3022),
            tractor = Color(0xFF1E4A2E),
            tractorDark = Color(0xFF12301E),
            wheel = Color(0xFF0C0E10),
            lamp = Color(0xFFB8FFC8),
            steel = Color(0xFF5E666C),
            water = Color(0x664FA7C8),
            rainbow = false,
        )

        /** Single-colour palette: every slot takes [color]. */
        fun ink(color: Color) = FarmRewardColors(
            ink = true,
            petals = color, disc = color,
            stem = color, stork = color, storkWing = color, storkBill = color,
            nest = color, pole = color, bark = color, crown = color, crownLight = color,
            apple = color, goat = color, goat2 = color, horn = color, drone = color,
            droneDark = color, rotor = color, rooster = color, comb = color, tail = color,
            beak = color, fence = color, tractor = color, tractorDark = color, wheel = color,
            lamp = color, steel = color, water = color,
            rainbow = false,
        )
    }
}
