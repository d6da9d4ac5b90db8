package ru.meltario.match.data

/** LRU-кеш с вытеснением по лимиту суммарного веса. */
class LruCache<K, V>(private val maxWeight: Long, private val weigh: (V) -> Long) {
    // Порядок вставки LinkedHashMap: первым идёт самый давно использованный ключ.
    private val map = LinkedHashMap<K, V>()
    private var weight = 0L

    operator fun get(key: K): V? {
        val v = map.remove(key) ?: return null
        map[key] = v // переупорядочить как самый свежий
        return v
    }

    operator fun set(key: K, value: V) {
        // Subtract the replaced value's weight so the total stays exact; re-inserting moves the
        // key to newest.
        map.remove(key)?.let { weight -= weigh(it) }
        map[key] = value
        weight += weigh(value)
        // Вытесняем самые старые, пока не влезем в лимит.
        while (weight > maxWeight && map.size > 1) {
            // The loop stops at one entry, so a new value heavier than maxWeight alone still
            // stays. Example: limit 10, weights 4, 4, then 5 evicts the first 4.
            val old = map.keys.first()
            weight -= weigh(map.remove(old)!!)
        }
    }

    fun clear() {
        map.clear()
        weight = 0
    }
}
