/*
 * Declares the repository operations for caching all translations and listing the available
 * languages.
 */
package app.translation

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel

interface TranslationRepositoryContract {
    suspend fun downloadAllTranslations(): Result<Unit>
    suspend fun getAvailableLanguages(): Result<List<LanguageModel>>
}
