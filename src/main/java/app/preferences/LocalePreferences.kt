/*
 * Exposes the locale held by DefaultPreference, reading it on every access rather than caching it.
 */
package app.preferences

import app.data.analytics.DefaultPreference

class LocalePreferences(private val defaultPreferenceContract: DefaultPreference) {

    init {
        // reads the stored locale once on creation
        defaultPreferenceContract.locale
    }

    /**
     * Without this JvmName, the property getter and getLocale() would share one JVM signature and
     * clash.
     */
    @get:JvmName("localeValue")
    val locale: String
        get() = defaultPreferenceContract.locale

    fun getLocale(): String = locale

}
