package ru.meltario.match.data

import ru.meltario.match.platform.openMicrophone

/**
 * Ссылка на платформенную функцию openMicrophone.
 */
private val microphoneOpener = ::openMicrophone
