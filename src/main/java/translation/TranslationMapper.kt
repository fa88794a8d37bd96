package translation

// The translations JSON of the server (key -> text) as the cache keeps it; keys without a text are dropped.
class TranslationMapper {
    fun map(translations: Map<String, Any?>): Map<String, String> =
        translations.filterValues { it != null }.mapValues { it.value.toString() }
}
