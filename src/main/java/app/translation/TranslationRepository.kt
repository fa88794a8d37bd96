/*
 * Loads translations and the language list through the remote data source. downloadAllTranslations
 * fetches the mobile config, maps its translation JSON and stores the result in the translation
 * cache. getAvailableLanguages maps each remote locale and marks the one that matches the stored
 * locale as selected. Both methods turn the raw response into a RemoteResult with createResult and
 * then map it to a domain Result, passing errors through even on success.
 */
package app.translation

import translationcache.TranslationCache
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel
import app.extensions.createResult
import app.graphql.GetTranslationsQuery
import app.graphql.LocalesQuery
import mapper.LanguageMapper
import translation.TranslationMapper
import app.preferences.LocalePreferences
import remote.RemoteDataSource
import app.result.RemoteResult

internal class TranslationRepository(
    private val translationRemote: RemoteDataSource,
    private val translationCache: TranslationCache,
    private val translationMapper: TranslationMapper,
    private val languageMapper: LanguageMapper,
    private val localeHelper: LocalePreferences
) : TranslationRepositoryContract {

    override suspend fun downloadAllTranslations(): Result<Unit> {
        val response = translationRemote.fetchMobileConfig()
        val remoteResult = response.createResult(response.data?.translationsJson)
        return when (remoteResult) {
            is RemoteResult.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val translationMap = (remoteResult.data as GetTranslationsQuery.Data).translationsJson.result as LinkedHashMap<String, Any>?
                if (translationMap != null) {
                    val translations = translationMapper.map(translationMap)
                    translationCache.saveTranslations(translations)
                }

                // Errors that arrive with a successful response are passed on, not dropped.
                Result.Success(Unit, remoteResult.errors)
            }
            is RemoteResult.Error -> Result.Failure(errors = remoteResult.errors)
        }
    }

    override suspend fun getAvailableLanguages(): Result<List<LanguageModel>> {
        val response = translationRemote.fetchAccountData()
        val remoteResult = response.createResult(response.data?.locales)
        return when (remoteResult) {
            is RemoteResult.Success<*> -> {
                val languages = mutableListOf<LanguageModel>()
                (remoteResult.data as LocalesQuery.Data).locales.forEach {
                    // If the stored locale is "en", a locale whose code is "en" is marked selected
                    // and the others are not. If nothing matches, every language stays unselected.
                    languages.add(
                        languageMapper.map(it).copy(
                            isLanguageSelected = localeHelper.getLocale() == it.code.rawValue
                        )
                    )
                }
                Result.Success(languages, remoteResult.errors)
            }
            is RemoteResult.Error -> Result.Failure(errors = remoteResult.errors)
        }
    }
}
