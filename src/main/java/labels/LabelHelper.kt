package labels

// The screens' texts, looked up by key in the translations the app downloads.
// A key with no translation gives "", so callers can fall back (orDefault).
class LabelHelper(private val translations: Source) {

    // Where the downloaded translations are held (the translation cache).
    fun interface Source {
        fun translationOf(key: String): String?
    }

    fun getLabel(key: String): String = translations.translationOf(key).orEmpty()

    fun get(key: String): String = getLabel(key)

    fun getText(key: String): String = getLabel(key)

    fun translate(key: String): String = getLabel(key)

    fun getString(key: String): String = getLabel(key)

    fun getSystemLabelByKey(key: String): String = getLabel(key)
}
