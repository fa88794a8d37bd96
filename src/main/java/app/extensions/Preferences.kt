package app.extensions

import android.content.SharedPreferences
import android.util.Base64
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// SharedPreferences-backed properties; the key is made from the property by [key].

class BooleanPreference(
    private val preferences: SharedPreferences,
    private val key: (KProperty<*>) -> String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        preferences.getBoolean(key(property), defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
        preferences.edit().putBoolean(key(property), value).apply()
}

class LongPreference(
    private val defaultValue: Long,
    private val preferences: SharedPreferences,
    private val key: (KProperty<*>) -> String
) : ReadWriteProperty<Any?, Long> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
        preferences.getLong(key(property), defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) =
        preferences.edit().putLong(key(property), value).apply()
}

class StringPreference(
    private val preferences: SharedPreferences,
    private val defaultValue: String?,
    private val key: (KProperty<*>) -> String
) : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        preferences.getString(key(property), defaultValue).orEmpty()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) =
        preferences.edit().putString(key(property), value).apply()
}

// Stored as Base64 text.
class ByteArrayPreference(
    private val preferences: SharedPreferences,
    private val key: (KProperty<*>) -> String,
    private val defaultValue: ByteArray
) : ReadWriteProperty<Any?, ByteArray> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ByteArray =
        preferences.getString(key(property), null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: ByteArray) =
        preferences.edit().putString(key(property), Base64.encodeToString(value, Base64.NO_WRAP)).apply()
}
