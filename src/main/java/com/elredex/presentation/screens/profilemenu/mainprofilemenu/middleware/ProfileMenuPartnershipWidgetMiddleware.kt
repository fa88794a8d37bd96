/*
 * Loads partnership statistics when the profile menu opens or is swipe-refreshed, and turns the
 * outcome into a ProfileMenuAction. Offline, no request is made. A success becomes widget data,
 * with the amounts formatted as text. A failure or an exception becomes a failure action carrying
 * a message.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware

import java.util.Locale
import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import usecases.GetPartnershipStatisticsUseCase

class ProfileMenuPartnershipWidgetMiddleware(
    private val context: Context,
    private val getPartnershipStatisticsUseCase: GetPartnershipStatisticsUseCase,
) : Middleware<ProfileMenuAction>() {
    private suspend fun getPartnershipStatistics(): ProfileMenuAction {
        // The connectivity check comes first, so offline users get ErrorNetworkConnection and the
        // use case is never called.
        return if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                when (val result = getPartnershipStatisticsUseCase.getPartnershipStatistics()) {
                    is Result.Success -> {
                        // If the value is not a PartnershipStatisticsModel, the cast throws and
                        // the catch below reports that as a failure.
                        val model = result.value as PartnershipStatisticsModel
                        // Locale.ENGLISH fixes the grouping and decimal marks, so 1234.5 becomes
                        // "1,234.50$". A domain of "d" and a code of "c" give the link "d/c". An
                        // empty domain gives an empty link and hides it.
                        ProfileMenuAction.UpdatePartnershipWidgetData(
                            isUserIbPartner = model.isUserIbPartner,
                            partnershipBalance = "${String.format(Locale.ENGLISH, "%,.2f", model.partnerBalance)}$",
                            partnershipClients = model.attractedClients.toString(),
                            partnershipTotal = "${String.format(Locale.ENGLISH, "%,.2f", model.partnerTotal)}$",
                            partnerLink = if (model.partnerOneLinkDomain.isNotEmpty()) "${model.partnerOneLinkDomain}/${model.partnerCode}" else "",
                            isPartnerLinkVisible = model.partnerOneLinkDomain.isNotEmpty(),
                        )
                    }

                    is Result.Failure -> {
                        // All error values are joined into a single message string.
                        ProfileMenuAction.GetPartnershipStatisticsFailure(result.errors.joinAllValues())
                    }
                }
            } catch (exception: Exception) {
                // A null exception message becomes an empty string.
                ProfileMenuAction.GetPartnershipStatisticsFailure(exception.message ?: "")
            }
        } else {
            ProfileMenuAction.ErrorNetworkConnection
        }
    }

    /**
     * Both triggers run the same fetch, and every other action returns null.
     */
    override suspend fun effect(action: ProfileMenuAction): ProfileMenuAction? {
        return when (action) {
            is ProfileMenuAction.OnScreenOpened -> {
                getPartnershipStatistics()
            }

            is ProfileMenuAction.OnSwipeRefreshUsed -> {
                getPartnershipStatistics()
            }

            else -> null
        }
    }
}
