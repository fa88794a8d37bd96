/*
 * Turns each partnership screen action into a pair of an optional new state and an optional
 * one-off news event. Opening the screen loads every section title through LabelHelper, and
 * UpdateScreenData copies the section visibility flags from the action. The back, section-click
 * and FAQ actions leave the state half null and only emit news. Section clicks share
 * openSpaScreen, which builds a navigation direction to the SPA screen for a given endpoint type.
 */
package com.elredex.presentation.screens.partnership.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.partnership.ui.PartnershipFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument

internal class PartnershipReducer(
    private val labelHelper: LabelHelper,
) : Reducer<PartnershipState, PartnershipAction, PartnershipNews> {

    /**
     * Each branch copies the incoming state or returns null for it, and any action not matched
     * here yields a pair of two nulls.
     */
    override suspend fun reduce(state: PartnershipState, action: PartnershipAction): Pair<PartnershipState?, PartnershipNews?> {
        return when (action) {
            is PartnershipAction.OnScreenOpened -> {
                // Only this branch writes the titles, so until OnScreenOpened is reduced every
                // title keeps the empty default from PartnershipState.
                val toolbar = labelHelper.getLabel("mobile.partnership.toolbar_title")
                val main = labelHelper.getLabel("mobile.partnership.main")
                val promo = labelHelper.getLabel("mobile.partnership.promo_materials")
                val subpartner = labelHelper.getLabel("mobile.partnership.subpartners")
                val reports = labelHelper.getLabel("mobile.partnership.reports")
                val faq = labelHelper.getLabel("mobile.partnership.faq")
                val rebates = labelHelper.getLabel("mobile.partnership.rebates")

                Pair(
                    first = state.copy(
                        toolbarTitle = toolbar,
                        mainTitle = main,
                        promoMaterialsTitle = promo,
                        reportsTitle = reports,
                        subpartnersTitle = subpartner,
                        faqTitle = faq,
                        rebatesTitle = rebates,
                    ),
                    second = null
                )
            }

            is PartnershipAction.OnBackPressed -> {
                // Back press emits ComeBack and leaves the state half null.
                Pair(null, PartnershipNews.ComeBack)
            }

            is PartnershipAction.OnMainClicked -> {
                Pair(
                    first = null,
                    second = openSpaScreen(SpaEndpointType.SPA_MAIN)
                )
            }

            is PartnershipAction.OnPromoMaterialsClicked -> {
                Pair(
                    first = null,
                    second = openSpaScreen(SpaEndpointType.SPA_PROMO_MATERIALS)
                )
            }

            is PartnershipAction.OnSubpartnersClicked -> {
                Pair(null, openSpaScreen(SpaEndpointType.SPA_SUBPARTNERS))
            }

            is PartnershipAction.OnReportsClicked -> {
                Pair(null, openSpaScreen(SpaEndpointType.SPA_REPORTS))
            }

            is PartnershipAction.UpdateScreenData -> {
                // copy replaces only the four visibility flags, so titles loaded earlier by
                // OnScreenOpened are kept.
                Pair(
                    first = state.copy(
                        needShowReports = action.needShowReports,
                        needShowSubpartners = action.needShowSubpartners,
                        needShowFaqBlock = action.needShowFaqBlock,
                        needShowRebates = action.needShowRebates,
                    ),
                    second = null
                )
            }

            is PartnershipAction.OpenFaq -> {
                // FAQ goes to a browser with the URI carried by the action, not to the SPA screen
                // used by the other sections.
                Pair(null, PartnershipNews.OpenBrowserLink(action.uri))
            }

            is PartnershipAction.OpenRebates -> {
                Pair(null, openSpaScreen(SpaEndpointType.SPA_IB_REBATES))
            }

            else -> Pair(null, null)
        }
    }

    /**
     * Looks up the title label keyed by the endpoint type, passes title and type together in
     * SpaArgument to the partnershipToSpa direction, and wraps it in OpenScreenWithPossibleError;
     * for example, SPA_REPORTS produces a direction whose argument holds the SPA_REPORTS title
     * label and SPA_REPORTS itself.
     */
    private suspend fun openSpaScreen(type: SpaEndpointType): PartnershipNews {
        val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
        val direction = PartnershipFragmentDirections
            .partnershipToSpa(SpaArgument(title, type))
        return PartnershipNews.OpenScreenWithPossibleError(direction)
    }
}
