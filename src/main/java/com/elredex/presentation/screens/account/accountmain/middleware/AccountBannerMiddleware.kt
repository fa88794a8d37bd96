/*
 * Builds the banner shown on the account screen and maps clicks and closes on it to navigation
 * actions and analytics events. getAccountBannerModel asks the verification provider for a banner
 * type from the user, unless isVerificationBannerClosed is set. It builds a fixed verification
 * banner for six of the types, and for any other type it fetches a promotion banner when the
 * network is available. The chosen type stays in currentBannerType and the fetched promotion in
 * promotionBannerModel, and the click and close handlers read both, so they follow whichever
 * banner was built last. effect returns null for every action it receives.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import analytics.AnalyticsUseCase
import android.content.Context
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountBannerModel
import com.elredex.presentation.screens.account.accountmain.ui.model.BannerType
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.justmarkets.R
import datetime.DateTimeHelper
import extensions.daysUntilIdentityExpiry
import extensions.daysUntilPreferentialExpiry
import app.extensions.isNetworkAvailable
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import banner.GetPromotionBannerUseCase
import app.userdata.GetUserUseCase
import app.data.security.VerificationStateProvider

/**
 * Holds mutable banner state between calls, so the banner build and the click and close handlers
 * must run against the same instance.
 */
class AccountBannerMiddleware(
    private val context: Context,
    private val getUserDataUseCase: GetUserUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val labelHelper: LabelHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val verificationHelper: VerificationStateProvider,
    private val getPromotionBannerUseCase: GetPromotionBannerUseCase
) : Middleware<AccountAction>() {

    /**
     * While true, getAccountBannerModel reuses the stored currentBannerType instead of asking the
     * verification provider again.
     */
    var isVerificationBannerClosed = false
    /**
     * Starts as NO_BANNER, which goes to the promotion branch when building, gives a null action
     * on click, sends no click event and sends an empty close category.
     */
    var currentBannerType = BannerType.NO_BANNER
    /**
     * Replaced only by a successful promotion fetch and never cleared here, so after a failed or
     * offline fetch it still holds the last successful promotion.
     */
    var promotionBannerModel: PromotionBannerModel? = null

    /**
     * Returns null for any action, so this middleware never emits a follow-up action through
     * effect.
     */
    override suspend fun effect(action: AccountAction): AccountAction? = null

    /**
     * Builds the banner in two steps: it picks the content from currentBannerType, then sets
     * isVisible from whether its texts are non-empty. Verification banners get texts from
     * LabelHelper keys, and two of them get a day count in the subtitle. Other types go to
     * getPromotionBanner, which may make a network call.
     */
    private suspend fun getAccountBannerModel(model: UserModel): AccountBannerModel {
        // The provider is skipped once the verification banner is closed, so the earlier type is
        // kept and can still select a verification banner below.
        if (!isVerificationBannerClosed) {
            currentBannerType = verificationHelper.getBannerType(model)
        }
        val accountBannerModel = when (currentBannerType) {
            // Every verification banner sets the button label to "0". Because that is non-empty,
            // its visibility depends only on whether the title and subtitle labels resolve to
            // non-empty text.
            BannerType.BANNER_NOT_VERIFIED -> {
                AccountBannerModel(
                    title = labelHelper.getLabel("mobile.banner_1_v1.title"),
                    subtitle = labelHelper.getLabel("mobile.banner_1_v1.subtitle"),
                    buttonLabelOfPromotionBanner = "0",
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_400_rounded_8,
                    descriptionTextColorResId = R.color.grey_100,
                    subtitleTextColorResId = R.color.grey_100,
                    closeButtonBackgroundTintList = R.color.grey_100,
                    imageIcon = R.drawable.ic_personal_data_verification,
                )
            }
            BannerType.BANNER_COMPLETE_FULL_VERIFICATION -> {
                AccountBannerModel(
                    title = labelHelper.getLabel("mobile.banner_2_v1.title"),
                    subtitle = labelHelper.getLabel("mobile.banner_2_v1.subtitle"),
                    buttonLabelOfPromotionBanner = "0",
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_400_rounded_8,
                    descriptionTextColorResId = R.color.grey_100,
                    subtitleTextColorResId = R.color.grey_100,
                    closeButtonBackgroundTintList = R.color.grey_100,
                    imageIcon = R.drawable.ic_complete_verification,
                )
            }
            BannerType.BANNER_DOCUMENTS_UNDER_REVIEW -> {
                AccountBannerModel(
                    title = labelHelper.getLabel("mobile.banner_3_v1.title"),
                    subtitle = labelHelper.getLabel("mobile.banner_3_v1.subtitle"),
                    buttonLabelOfPromotionBanner = "0",
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_200_rounded_8,
                    descriptionTextColorResId = R.color.grey_900,
                    subtitleTextColorResId = R.color.grey_600,
                    closeButtonBackgroundTintList = R.color.grey_900,
                    imageIcon = R.drawable.ic_document_under_review,
                )
            }
            // The subtitle wraps a day count from daysUntilIdentityExpiry, unlike the fixed
            // subtitle labels of the other banners.
            BannerType.BANNER_UPDATE_PROOF_IDENTITY -> {
                AccountBannerModel(
                    title = labelHelper.getLabel("mobile.banner_4_v1.title"),
                    subtitle = getDescriptionForProofIdentity(model),
                    buttonLabelOfPromotionBanner = "0",
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_200_rounded_8,
                    descriptionTextColorResId = R.color.grey_900,
                    subtitleTextColorResId = R.color.grey_600,
                    closeButtonBackgroundTintList = R.color.grey_900,
                    imageIcon = R.drawable.ic_identity_document,
                )
            }
            // The subtitle is computed by getDescriptionForDocumentExpired from
            // daysUntilPreferentialExpiry.
            BannerType.BANNER_DOCUMENT_EXPIRED_WITH_DAYS -> {
                AccountBannerModel(
                    title = labelHelper.getLabel("mobile.banner_5_v1.title"),
                    subtitle = getDescriptionForDocumentExpired(model),
                    buttonLabelOfPromotionBanner = "0",
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_300_rounded_8,
                    descriptionTextColorResId = R.color.grey_100,
                    subtitleTextColorResId = R.color.grey_100,
                    closeButtonBackgroundTintList = R.color.grey_100,
                    imageIcon = R.drawable.ic_identity_document,
                )
            }
            BannerType.BANNER_DOCUMENT_EXPIRED_WITHOUT_DAYS -> {
                AccountBannerModel(
                    title = labelHelper.getLabel("mobile.banner_6_v1.title"),
                    subtitle = labelHelper.getLabel("mobile.banner_6_v1.subtitle"),
                    buttonLabelOfPromotionBanner = "0",
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_400_rounded_8,
                    descriptionTextColorResId = R.color.grey_100,
                    subtitleTextColorResId = R.color.grey_100,
                    closeButtonBackgroundTintList = R.color.grey_100,
                    imageIcon = R.drawable.ic_personal_data_verification,
                )
            }
            else -> getPromotionBanner()
        }
        // The banner is shown only when title, subtitle and button label are all non-empty
        return accountBannerModel.copy(
            isVisible =
                accountBannerModel.title.isNotEmpty()
                        && accountBannerModel.subtitle.isNotEmpty()
                        && accountBannerModel.buttonLabelOfPromotionBanner.isNotEmpty()
        )
    }

    /**
     * Counts the days at the current time from dateTimeHelper and puts the number between two
     * labels with a space on each side. For example, 12 days gives subtitle_1 + " 12 " +
     * subtitle_2.
     */
    private suspend fun getDescriptionForDocumentExpired(model: UserModel): String {
        val daysForIdentityExp = daysUntilPreferentialExpiry(
            userModel = model,
            at = dateTimeHelper.now(),
        )

        return labelHelper.getLabel("mobile.banner_5_v1.subtitle_1") +
                " $daysForIdentityExp " +
                labelHelper.getLabel("mobile.banner_5_v1.subtitle_2")
    }

    /**
     * Works the same way as getDescriptionForDocumentExpired, but uses daysUntilIdentityExpiry and
     * the banner_4 label keys.
     */
    private suspend fun getDescriptionForProofIdentity(model: UserModel): String {
        val daysForIdentityExp = daysUntilIdentityExpiry(
            userModel = model,
            at = dateTimeHelper.now(),
        )

        return labelHelper.getLabel("mobile.banner_4_v1.subtitle_1") +
                " $daysForIdentityExp " +
                labelHelper.getLabel("mobile.banner_4_v1.subtitle_2")
    }

    /**
     * Every path returns the gradient background and the same colours. Only the success path fills
     * in texts, so the offline and failure results come out with isVisible false in
     * getAccountBannerModel.
     */
    private suspend fun getPromotionBanner(): AccountBannerModel {
        // When offline, the use case is not called, and the empty texts hide the banner.
        if (!isNetworkAvailable(context)) {
            return AccountBannerModel(
                title = "",
                subtitle = "",
                buttonLabelOfPromotionBanner = "",
                backgroundDrawableRes = R.drawable.bg_rectangle_blue_gradient_rounded_8,
                descriptionTextColorResId = R.color.grey_100,
                subtitleTextColorResId = R.color.grey_400,
                closeButtonBackgroundTintList = R.color.grey_600,
                imageIcon = null,
            )
        }

        // On Failure, promotionBannerModel is not changed, so it may still hold an earlier
        // promotion.
        return when (val result = getPromotionBannerUseCase.execute(Unit)) {
            is Result.Success -> {
                // The result is stored so that a later click can open this promotion's details and
                // report its id.
                promotionBannerModel = result.value
                // Null fields of the promotion become empty strings, so a promotion missing a
                // title, subtitle or button label ends up hidden.
                AccountBannerModel(
                    title = promotionBannerModel?.title.orEmpty(),
                    subtitle = promotionBannerModel?.subtitle.orEmpty(),
                    buttonLabelOfPromotionBanner = promotionBannerModel?.buttonLabel.orEmpty(),
                    backgroundDrawableRes = R.drawable.bg_rectangle_blue_gradient_rounded_8,
                    descriptionTextColorResId = R.color.grey_100,
                    subtitleTextColorResId = R.color.grey_400,
                    closeButtonBackgroundTintList = R.color.grey_600,
                    imageIcon = null,
                )
            }
            is Result.Failure -> AccountBannerModel(
                title = "",
                subtitle = "",
                buttonLabelOfPromotionBanner = "",
                backgroundDrawableRes = R.drawable.bg_rectangle_blue_gradient_rounded_8,
                descriptionTextColorResId = R.color.grey_100,
                subtitleTextColorResId = R.color.grey_400,
                closeButtonBackgroundTintList = R.color.grey_600,
                imageIcon = null,
            )
        }
    }

    /**
     * Sends the click analytics event first, then maps currentBannerType to a navigation action.
     * It returns null for types it does not map, such as NO_BANNER.
     */
    private suspend fun handleClickOnBanner(): AccountAction? {
        sendClickBannerAnalyticsEvent()
        return when (currentBannerType) {
            BannerType.BANNER_NOT_VERIFIED -> {
                AccountAction.OpenSpaWithPersonalData(SpaLocaleScenario.MainPage)
            }

            // Both of these types open the same verification SPA endpoint. The not-verified type
            // opens personal data instead.
            BannerType.BANNER_COMPLETE_FULL_VERIFICATION, BannerType.BANNER_DOCUMENTS_UNDER_REVIEW -> {
                AccountAction.OpenSpaWithVerification(
                    scenario = SpaLocaleScenario.MainPage,
                    spaEndpointType = SpaEndpointType.SPA_VERIFICATION
                )
            }

            // The three expiry-related types share the expired-verification form endpoint.
            BannerType.BANNER_UPDATE_PROOF_IDENTITY,
            BannerType.BANNER_DOCUMENT_EXPIRED_WITH_DAYS,
            BannerType.BANNER_DOCUMENT_EXPIRED_WITHOUT_DAYS -> {
                AccountAction.OpenSpaWithVerification(
                    scenario = SpaLocaleScenario.MainPage,
                    spaEndpointType = SpaEndpointType.SPA_VERIFICATION_FORM_EXPIRED
                )
            }
            // Gives null if no promotion has ever been fetched successfully, so clicking the promo
            // banner then does nothing.
            BannerType.PROMO_BANNER -> {
                promotionBannerModel?.let { AccountAction.OpenPromoBannerDetails(it) }
            }

            else -> null
        }
    }

    /**
     * Verification and expiry types send different event classes, each with a fixed descriptive
     * string. The promo type sends the promotion id instead.
     */
    private suspend fun sendClickBannerAnalyticsEvent() {
        when (currentBannerType) {
            BannerType.BANNER_NOT_VERIFIED -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickVerificationBanner("not verified")
            )

            BannerType.BANNER_COMPLETE_FULL_VERIFICATION -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickVerificationBanner("complete full verification")
            )

            BannerType.BANNER_DOCUMENTS_UNDER_REVIEW -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickVerificationBanner("documents under review")
            )

            BannerType.BANNER_UPDATE_PROOF_IDENTITY -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickExpirationBanner("update proof of identity")
            )

            BannerType.BANNER_DOCUMENT_EXPIRED_WITH_DAYS -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickExpirationBanner("documents expired with days")
            )

            BannerType.BANNER_DOCUMENT_EXPIRED_WITHOUT_DAYS -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickExpirationBanner("documents expired without days")
            )

            // promotionId is null when no promotion has been fetched successfully.
            BannerType.PROMO_BANNER -> sendAnalyticsEvent.track(
                AnalyticsEvent.ClickPromoBanner(promotionId = promotionBannerModel?.id)
            )

            else -> Unit
        }
    }

    /**
     * Always sends a CloseBanner event, grouping the types into the categories "verification",
     * "expiration" and "promo". Any other type, including NO_BANNER, sends an empty category.
     */
    private suspend fun sendCloseBannerAnalyticsEvent() {
        sendAnalyticsEvent.track(
            AnalyticsEvent.CloseBanner(
                when (currentBannerType) {
                    BannerType.BANNER_NOT_VERIFIED,
                    BannerType.BANNER_COMPLETE_FULL_VERIFICATION,
                    BannerType.BANNER_DOCUMENTS_UNDER_REVIEW -> {
                        "verification"
                    }

                    BannerType.BANNER_UPDATE_PROOF_IDENTITY,
                    BannerType.BANNER_DOCUMENT_EXPIRED_WITH_DAYS,
                    BannerType.BANNER_DOCUMENT_EXPIRED_WITHOUT_DAYS -> {
                        "expiration"
                    }

                    BannerType.PROMO_BANNER -> "promo"

                    else -> ""
                }
            )
        )
    }
}
