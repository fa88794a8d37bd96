/*
 * Handles the change-language screen's actions: it loads the language list when the screen opens,
 * and on a language click it switches the selection, saves the locale, downloads translations and
 * refreshes the promotion banner. Each handled branch turns a repository Result, a thrown
 * exception or a missing network into one follow-up action. listOfLanguage carries the loaded list
 * from the open step to later clicks, so OnScreenOpened must succeed before a click is handled.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.middleware

import android.content.Context
import app.data.analytics.DefaultPreference
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel
import translation.DownloadTranslationUseCase
import languages.GetAllLanguagesUseCase
import banner.UpdatePromotionBannerUseCase
import com.elredex.presentation.base.mvi.Middleware
import labels.LabelHelper
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction

class ChangeLanguagePageMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getAllLanguagesUseCase: GetAllLanguagesUseCase,
    private val downloadTranslationUseCase: DownloadTranslationUseCase,
    private val defaultPreference: DefaultPreference,
    private val updatePromotionBannerUseCase: UpdatePromotionBannerUseCase
) : Middleware<ChangeLanguagePageAction>() {

    /**
     * Set on each successful load and replaced on a language switch made while online; the click
     * branch reads the selected entry from it.
     */
    var listOfLanguage: List<LanguageModel> = listOf()

    override suspend fun effect(
        action: ChangeLanguagePageAction
    ): ChangeLanguagePageAction? {
        return when (action) {
            is ChangeLanguagePageAction.OnScreenOpened -> {
                // When offline, the branch returns ErrorNetworkConnection before any repository
                // call, and listOfLanguage keeps its previous value.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    try {
                        when (val result = getAllLanguagesUseCase.repository.getAvailableLanguages()) {
                            is Result.Success -> {
                                // Stored even when the Success also carries errors, so later
                                // clicks still work on this list.
                                listOfLanguage = result.value
                                // A Success can still carry non-fatal errors; the list is then
                                // shown together with the joined error text.
                                if (result.errors.isNullOrEmpty()) {
                                    ChangeLanguagePageAction.GetLanguagesSuccess(languages = result.value)
                                } else {
                                    ChangeLanguagePageAction.GetLanguagesSuccessWithError(
                                        languages = result.value,
                                        errorMessage = result.errors.joinAllValues()
                                    )
                                }
                            }

                            is Result.Failure -> {
                                ChangeLanguagePageAction.GetLanguagesFailure(result.errors.joinAllValues())
                            }
                        }
                    } catch (e: Exception) {
                        // Any thrown exception is reported with the generic error label instead of
                        // the exception's own message.
                        ChangeLanguagePageAction.GetLanguagesFailure(labelHelper.getLabel("mobile.error.default"))
                    }
                } else {
                    ChangeLanguagePageAction.ErrorNetworkConnection
                }
            }
            is ChangeLanguagePageAction.OnLanguageClicked -> {
                // first throws unless at least one entry is marked selected, so this needs a
                // loaded list with a selected language.
                val previousSelectedLanguage =
                    listOfLanguage.first { it.isLanguageSelected }.languageCode

                // Clicking the language that is already selected returns the current list as
                // success, with no locale save, download or banner refresh.
                if (previousSelectedLanguage == action.language.languageCode) {
                    return ChangeLanguagePageAction.SetLanguageSuccess(listOfLanguage)
                }

                // The old selection is cleared by code match and the new one is set by name match.
                // For example, if A is selected and B is clicked, A becomes unselected, B becomes
                // selected and all other entries are copied unchanged.
                val updatedLanguages = listOfLanguage.map {
                    when {
                        //bỏ chọn ngôn ngữ đang được chọn trước đó
                        (it.isLanguageSelected
                                && it.languageCode != action.language.languageCode) -> it.copy(
                            isLanguageSelected = false
                        )
                        //đang mở ngôn ngữ được chọn
                        (it.languageName == action.language.languageName) -> it.copy(
                            isLanguageSelected = true
                        )
                        else -> it.copy()
                    }
                }

                // When offline, updatedLanguages is dropped, so neither the list nor the saved
                // locale changes.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The list and locale are committed before the download, so a download failure
                    // or exception still leaves the new selection and locale in place.
                    listOfLanguage = updatedLanguages
                    defaultPreference.setLocale(action.language.languageCode.rawValue)
                    try {
                        when (val result = downloadTranslationUseCase.repository.downloadAllTranslations()) {
                            is Result.Failure -> {
                                ChangeLanguagePageAction.SetLanguageFailure(result.errors.joinAllValues())
                            }
                            is Result.Success -> {
                                // Runs only after a successful download, and its result is not
                                // checked; an exception here ends in SetLanguageFailure.
                                updatePromotionBannerUseCase.repository.updatePromotionBanner()
                                if (result.errors.isNullOrEmpty()) {
                                    ChangeLanguagePageAction.SetLanguageSuccess(languages = listOfLanguage)
                                } else {
                                    ChangeLanguagePageAction.SetLanguageSuccessWithError(
                                        languages = listOfLanguage,
                                        errorMessage = result.errors.joinAllValues()
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ChangeLanguagePageAction.SetLanguageFailure(labelHelper.getLabel("mobile.error.default"))
                    }
                } else {
                    ChangeLanguagePageAction.ErrorNetworkConnection
                }
            }

            else -> {
                // Every other action produces no follow-up action.
                null
            }
        }
    }
}
