/*
 * Sets up the change-language page by giving the base Store one ChangeLanguagePageMiddleware and
 * one ChangeLanguagePageReducer during construction. The middleware receives the context, the
 * label helper and the language, translation, preference and banner dependencies. The reducer
 * receives only the label helper, so both share the same LabelHelper instance.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import android.content.Context
import java.util.Collections.singletonList
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changelanguagepage.middleware.ChangeLanguagePageMiddleware
import banner.UpdatePromotionBannerUseCase
import labels.LabelHelper
import languages.GetAllLanguagesUseCase
import app.data.analytics.DefaultPreference
import translation.DownloadTranslationUseCase

open class ChangeLanguagePageStore(
    context: Context,
    labelHelper: LabelHelper,
    getAllLanguagesUseCase: GetAllLanguagesUseCase,
    downloadTranslationUseCase: DownloadTranslationUseCase,
    defaultPreference: DefaultPreference,
    updatePromotionBannerUseCase: UpdatePromotionBannerUseCase
) : Store<ChangeLanguagePageState, ChangeLanguagePageAction, ChangeLanguagePageNews>() {

    init {
        // singletonList makes an immutable one-element list. The middleware is built here from the
        // constructor arguments and is not kept as a field of this class.
        setMiddlewares(
            singletonList(
                ChangeLanguagePageMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    getAllLanguagesUseCase = getAllLanguagesUseCase,
                    downloadTranslationUseCase = downloadTranslationUseCase,
                    defaultPreference = defaultPreference,
                    updatePromotionBannerUseCase = updatePromotionBannerUseCase
                )
            )
        )

        setReducer(
            ChangeLanguagePageReducer(labelHelper = labelHelper)
        )
    }
}
