package com.calsator.android.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson

/**
 * Reads and writes the app's default shared preferences. The "safe" getters give their default
 * instead of throwing when the key holds a value of another type; a missing number reads as
 * MIN_VALUE there, and as -1 through getInt and getLong. Objects are stored as Gson JSON.
 */
object PrefUtils {

    private fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun edit(context: Context): SharedPreferences.Editor = prefs(context).edit()

    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean = prefs(context).getBoolean(key, defaultValue)

    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, -1)

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, -1L)

    fun getSafeString(context: Context, key: String): String? =
        try { getString(context, key) } catch (e: ClassCastException) { null }

    fun getSafeBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        try { getBoolean(context, key, defaultValue) } catch (e: ClassCastException) { defaultValue }

    fun getSafeInt(context: Context, key: String): Int =
        try { prefs(context).getInt(key, Int.MIN_VALUE) } catch (e: ClassCastException) { Int.MIN_VALUE }

    fun getSafeLong(context: Context, key: String): Long =
        try { prefs(context).getLong(key, Long.MIN_VALUE) } catch (e: ClassCastException) { Long.MIN_VALUE }

    fun saveObject(context: Context, key: String, value: Any?) {
        edit(context).putString(key, Gson().toJson(value)).apply()
    }

    /**
     * Null when nothing is stored under the key or the stored JSON does not fit the class.
     */
    fun <T> loadObject(context: Context, key: String, clazz: Class<T>): T? {
        val json = getSafeString(context, key) ?: return null
        return try { Gson().fromJson(json, clazz) } catch (e: Exception) { null }
    }
}
