/*
 * Turns partnership-screen actions into follow-up actions. On screen open it loads the FAQ link,
 * the IB rebates link and the user one after another, then emits UpdateScreenData with four
 * visibility flags. The FAQ link is kept in a field so that a later FAQ click can open it as a
 * Uri. OnScreenOpened must therefore finish before OnFaqClicked for there to be a link to open.
 */
package com.elredex.presentation.screens.partnership.middleware

import android.net.Uri
import reporting.ErrorReporter
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import extensions.orFalse
import chat.ChatSessionHelper
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import timber.log.Timber
import app.userdata.GetUserUseCase

class PartnershipMiddleware(
    private val getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    private val getFullSpaUseCase: GetFullSpaUseCase,
    private val getUserDataUseCase: GetUserUseCase
) : Middleware<PartnershipAction>() {
    /**
     * Written by OnScreenOpened and read by OnFaqClicked. It stays empty until the first load
     * completes, and also when the load fails or returns a blank value.
     */
    var fullExternalLinkOfFaq = ""

    // Any error while loading the link is logged and reported, and an empty link is used instead.
    private suspend fun getExternalLinkOfFaq(): String = try {
        when (val result = getFullExternalSpaUseCase(SpaEndpointType.SPA_FAQ)) {
            is Result.Success -> if (result.value.isBlank()) "" else result.value
            is Result.Failure -> ""
        }
    } catch (e: Throwable) {
        Timber.e(e)
        ErrorReporter.report(e)
        ""
    }

    // Any error while loading the link is logged and reported, and an empty link is used instead.
    private suspend fun getLinkSpaIbRebates(): String = try {
        when (val result = getFullSpaUseCase(SpaArgument("", SpaEndpointType.SPA_IB_REBATES))) {
            is Result.Success -> if (result.value.isBlank()) "" else result.value
            is Result.Failure -> ""
        }
    } catch (e: Throwable) {
        Timber.e(e)
        ErrorReporter.report(e)
        ""
    }

    /**
     * Unlike the link loaders this has no try/catch, so an exception thrown by the use case leaves
     * effect; a Failure just gives a null user.
     */
    private suspend fun getUserData(): UserModel? = when (val result = getUserDataUseCase(Unit)) {
        is Result.Success -> result.value
        is Result.Failure -> null
    }

    override suspend fun effect(action: PartnershipAction): PartnershipAction? = when (action) {
        is PartnershipAction.OnScreenOpened -> {
            fullExternalLinkOfFaq = getExternalLinkOfFaq()
            val ibRebatesLink = getLinkSpaIbRebates()
            val user = getUserData()
            val faqTapEnabled = fullExternalLinkOfFaq.isNotBlank()
            // Needs a non-blank rebates link plus either the force flag or user hasRebates true;
            // e.g. a blank link gives false whatever the flags, and a null user relies on the
            // force flag alone.
            val isRebatesEnabled =
                (ChatSessionHelper.getBoolean("isRebatesForceEnabled") && ibRebatesLink.isNotBlank()) || (ibRebatesLink.isNotBlank() && user?.hasRebates == true)
            val isPartnershipReportsEnabled = ChatSessionHelper.getBoolean("isPartnershipReportsEnabled")
            val isSubpartnerEnabled = user?.isSubpartnerEnabled.orFalse()
            PartnershipAction.UpdateScreenData(faqTapEnabled, isRebatesEnabled, isPartnershipReportsEnabled, isSubpartnerEnabled)
        }

        is PartnershipAction.OnFaqClicked -> PartnershipAction.OpenFaq(
            Uri.parse(
                fullExternalLinkOfFaq
            )
        )
        is PartnershipAction.OnRebatesClicked -> PartnershipAction.OpenRebates
        else -> null
    }
}
