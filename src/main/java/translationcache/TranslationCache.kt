package translationcache

import app.callbacks.DataCallback
import com.elredex.data.cache.db.entity.TranslationEntity
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import java.util.concurrent.ConcurrentHashMap

// The server translations of this run, kept in memory and saved in the database (translationEntity);
// a key not downloaded in this run falls back to the text saved by an earlier one.
class TranslationCache(private val cacheFile: DataCallback) : LabelHelper.Source {

    private val translations = ConcurrentHashMap<String, String>()

    suspend fun saveTranslations(translations: Map<String, String>) {
        this.translations.putAll(translations)
        cacheFile.submit(ArrayList(translations.map { TranslationEntity(it.key, it.value) }))
    }

    override fun translationOf(key: String): String? =
        translations[key] ?: (runBlocking { cacheFile.fetch(key) } as String).takeIf { it.isNotEmpty() }
            ?.also { translations[key] = it }
}
