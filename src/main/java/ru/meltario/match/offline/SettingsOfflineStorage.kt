/*
 * Persists all offline data as one string under a single Settings key, so each write replaces the
 * previous value.
 */
package ru.meltario.match.offline

import com.russhwolf.settings.Settings

class SettingsOfflineStorage(
    private val settings: Settings,
) : OfflineStorage {

    /**
     * Returns null while the key holds no value.
     */
    override suspend fun read(): String? =
        settings.getStringOrNull(KEY)

    override suspend fun write(data: String) {
        settings.putString(KEY, data)
    }

    private companion object {
        const val KEY = "offline_demo"
    }
}
