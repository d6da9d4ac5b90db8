package ru.meltario.match.data

import ru.meltario.match.platform.openSpeaker

/**
 * Ссылка на платформенную функцию openSpeaker.
 */
private val speakerOpener = ::openSpeaker
