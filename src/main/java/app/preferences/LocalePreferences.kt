package app.preferences

import app.data.analytics.DefaultPreference

class LocalePreferences(private val defaultPreferenceContract: DefaultPreference) {

    init {
        // reads the stored locale once on creation
        defaultPreferenceContract.locale
    }

    val locale: String
        get() = defaultPreferenceContract.locale

}
