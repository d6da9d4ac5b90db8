package ru.meltario.match.platform

import kotlin.time.Clock
import kotlin.time.Instant

/** Хост рабочего сервера. */
const val PRODUCTION_HOST: String = "app-backend.example"

// Пины SPKI в формате sha256/<base64>.
val PRODUCTION_PINS: List<String> = listOf(
    "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=",
    "sha256/diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI=",
    "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",
    "sha256/ICGRfpgmOUXIWcQ/HXPLQTkFPEFPoDyjvH7ohhQpjzs=",
    "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=",
)

/** Момент, с которого пины больше не применяются. */
private val PINS_EXPIRE: Instant = Instant.parse("2027-10-01T00:00:00Z")

/** Действующие пины: [PRODUCTION_PINS] до [PINS_EXPIRE], после — пустой список. */
fun productionPins(): List<String> =
    if (Clock.System.now() < PINS_EXPIRE) PRODUCTION_PINS else emptyList()
