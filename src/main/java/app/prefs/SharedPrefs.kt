/*
 * Wraps a private SharedPreferences file named "share_data" with a public in-memory map that
 * answers reads after the first one. A read checks the map first and, on a miss, uses the default
 * value's type to pick the getter and then caches the result. A write commits to disk and then
 * updates the map, so later reads of that key skip the preferences file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Title: SharedPrefs
 */
class SharedPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE)

    /**
     * Holds the last value read or written per key; it is public, so outside code can change what
     * get returns without touching disk.
     */
    val cache: HashMap<String, Any> = hashMapOf()

    fun getPrefs(): SharedPreferences = prefs

    fun getString(key: String, defValue: String): String? = get(key, defValue) as String?

    operator fun get(key: String, defValue: Any): Any? {
        // A hit returns the cached value without looking at defValue's type, so after put("n", 5)
        // a call to get("n", 0) returns 5 straight from memory.
        if (cache.containsKey(key)) {
            return cache[key]
        }
        return when (defValue) {
            is Int -> {
                val value = prefs.getInt(key, defValue)
                cache[key] = value
                value
            }
            is Boolean -> {
                val value = prefs.getBoolean(key, defValue)
                cache[key] = value
                value
            }
            is String -> {
                val value = prefs.getString(key, defValue)
                // A null result is cached as an empty string, but this call still returns the null
                // itself.
                cache[key] = value ?: ""
                value
            }
            is Long -> {
                val value = prefs.getLong(key, defValue)
                cache[key] = value
                value
            }
            is Float -> {
                val value = prefs.getFloat(key, defValue)
                cache[key] = value
                value
            }
            else -> {
                // Defaults of other types read nothing and cache nothing.
                null
            }
        }
    }

    /**
     * Each supported type is written with a synchronous commit before the cache changes; values of
     * other types are ignored entirely.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is Int -> {
                prefs.edit().putInt(key, value).commit()
                cache[key] = value
            }
            is Boolean -> {
                prefs.edit().putBoolean(key, value).commit()
                cache[key] = value
            }
            is String -> {
                prefs.edit().putString(key, value).commit()
                cache[key] = value
            }
            is Float -> {
                prefs.edit().putFloat(key, value).commit()
                cache[key] = value
            }
            is Long -> {
                prefs.edit().putLong(key, value).commit()
                cache[key] = value
            }
        }
    }
}
