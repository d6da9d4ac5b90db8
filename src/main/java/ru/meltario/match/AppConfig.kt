package ru.meltario.match

/**
 * Настройки сборки. Объект неизменяем.
 */
data class AppConfig(
    /** адрес сервера по умолчанию */
    val defaultServer: String,
    /** включены ли dev-функции */
    val devTools: Boolean,
    /**
     * можно ли менять сервер. По умолчанию совпадает с devTools.
     */
    val serverEditable: Boolean = devTools,
    /**
     * ссылка на страницу скачивания; может отсутствовать.
     */
    val downloadsPage: String? = null,
)
