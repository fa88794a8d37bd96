/*
 * Maps a UserModel to three UI choices (the account banner, an additional screen and a
 * profile-menu verification widget state) from its verification flow type, the two filled flags,
 * the identity and address statuses and the identity document's expiration data. Each public
 * method is one when expression tried top to bottom, so the first matching branch wins and branch
 * order settles overlapping cases. The banner and additional-screen paths read the clock once and
 * then fall back to three private date checks in the companion, always in the order alert, within
 * preferential, past preferential. The class keeps no state between calls.
 */
package app.data.security

import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import com.elredex.presentation.screens.account.accountmain.ui.model.BannerType
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum
import datetime.DateTimeHelper
import app.text.parseDateMillis
import java.util.concurrent.TimeUnit

/**
 * Only the banner and additional-screen results depend on the clock; the widget state is a pure
 * function of the user.
 */
class VerificationBannerResolver(private val dateTimeHelper: DateTimeHelper) : VerificationStateProvider {
    override fun getBannerType(user: UserModel): BannerType {
        // Read once so every date branch below compares against the same instant.
        val now = dateTimeHelper.currentTimeMillis()

        return when {
            // Fires only for the NOT_REQUIRED flow with nothing filled and both statuses
            // NOT_VERIFIED; the same user on the MANDATORY flow drops to the next branch.
            user.verificationFlowType == VerificationFlowType.NOT_REQUIRED
                    && !user.isPersonalInfoFilled
                    && !user.isPersonalQuestionnaireFilled
                    && user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED -> BannerType.BANNER_NOT_VERIFIED

            // Because && binds tighter than ||, this reads as (both statuses NOT_VERIFIED and one
            // of three fill cases) or (both forms filled and one of the listed identity/address
            // pairs). The fill cases are info filled without the questionnaire, both filled, or
            // MANDATORY with neither filled; a user with only the questionnaire filled fails the
            // first half. Example: MANDATORY, nothing filled, both NOT_VERIFIED gives
            // BANNER_COMPLETE_FULL_VERIFICATION.
            user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    &&
                    ((user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled) ||
                            (user.verificationFlowType == VerificationFlowType.MANDATORY &&
                                    !user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled)
                            || (user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled))
                    || user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                    && (user.identityVerificationStatus == VerificationUserStatus.COMPLETED && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    || user.identityVerificationStatus == VerificationUserStatus.CANCELED && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    || user.identityVerificationStatus == VerificationUserStatus.CANCELED && user.addressVerificationStatus == VerificationUserStatus.COMPLETED
                    || user.identityVerificationStatus == VerificationUserStatus.COMPLETED && user.addressVerificationStatus == VerificationUserStatus.CANCELED
                    || user.identityVerificationStatus == VerificationUserStatus.PENDING && user.addressVerificationStatus == VerificationUserStatus.CANCELED
                    || user.identityVerificationStatus == VerificationUserStatus.COMPLETED && user.addressVerificationStatus == VerificationUserStatus.PENDING
                    || user.identityVerificationStatus == VerificationUserStatus.PENDING && user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    || user.identityVerificationStatus == VerificationUserStatus.CANCELED && user.addressVerificationStatus == VerificationUserStatus.CANCELED)
            -> BannerType.BANNER_COMPLETE_FULL_VERIFICATION

            // Reached only when the branch above failed; for example both forms filled with
            // identity PENDING and address PENDING, or identity PENDING with address COMPLETED,
            // gives BANNER_DOCUMENTS_UNDER_REVIEW.
            user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                    && (user.identityVerificationStatus == VerificationUserStatus.PENDING && user.addressVerificationStatus == VerificationUserStatus.PENDING
                    || user.identityVerificationStatus == VerificationUserStatus.PENDING && user.addressVerificationStatus == VerificationUserStatus.COMPLETED
                    || user.identityVerificationStatus == VerificationUserStatus.COMPLETED && user.addressVerificationStatus == VerificationUserStatus.PENDING)
            -> BannerType.BANNER_DOCUMENTS_UNDER_REVIEW

            // Date checks start only after no status branch matched. The alert window is tried
            // first: when now equals the parsed expiration instant, both it and the preferential
            // window hold, and this order returns BANNER_UPDATE_PROOF_IDENTITY.
            isWithinAlertPeriod(user, now) -> BannerType.BANNER_UPDATE_PROOF_IDENTITY

            isWithinPreferentialPeriod(user, now) -> BannerType.BANNER_DOCUMENT_EXPIRED_WITH_DAYS

            // A user matching nothing so far, such as one with both statuses COMPLETED and a blank
            // expiration date, falls through to PROMO_BANNER.
            isPastPreferentialPeriod(user, now) -> BannerType.BANNER_DOCUMENT_EXPIRED_WITHOUT_DAYS

            else -> BannerType.PROMO_BANNER
        }
    }

    /**
     * Same shape as getBannerType but with only two status branches before the shared date checks;
     * combinations matching neither go straight to the date checks or NO_ADDITIONAL_SCREEN.
     */
    override fun getAdditionalScreenType(model: UserModel): AdditionalScreenType {
        val now = dateTimeHelper.currentTimeMillis()

        return when {
            // The NOT_REQUIRED user in this same state matches no branch and gets
            // NO_ADDITIONAL_SCREEN, because every date check also requires isPersonalInfoFilled.
            model.verificationFlowType == VerificationFlowType.MANDATORY
                    && !model.isPersonalInfoFilled
                    && !model.isPersonalQuestionnaireFilled
                    && model.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    && model.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED -> AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION
            // Unlike the branch above, the info flag must be true here; a MANDATORY user in this
            // state matches neither branch and moves on to the date checks.
            model.verificationFlowType == VerificationFlowType.NOT_REQUIRED
                    && model.isPersonalInfoFilled
                    && !model.isPersonalQuestionnaireFilled
                    && model.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                    && model.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
            -> AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION

            // Same three date checks in the same order as getBannerType, so both methods agree on
            // the expiration case whenever the date checks are reached.
            isWithinAlertPeriod(model, now) -> AdditionalScreenType.UPDATE_PROOF_IDENTITY

            isWithinPreferentialPeriod(model, now) -> AdditionalScreenType.DOCUMENT_EXPIRED_WITH_DAYS

            isPastPreferentialPeriod(model, now) -> AdditionalScreenType.DOCUMENT_EXPIRED_WITHOUT_DAYS

            else -> AdditionalScreenType.NO_ADDITIONAL_SCREEN
        }
    }

    /**
     * Reads neither the clock nor the expiration data: the result depends only on flow type, the
     * two fill flags and the two statuses.
     */
    override fun getVerificationWidgetState(user: UserModel): VerificationWidgetStateEnum {
        // This when has no else, so it must cover every VerificationFlowType value; a new value
        // needs its own branch here.
        return when (user.verificationFlowType) {
            VerificationFlowType.MANDATORY -> {
                when {
                    // The first two branches look only at the fill flags; a user with the
                    // questionnaire filled but not personal info matches no branch and gets
                    // NOTHING.
                    !user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled
                    -> VerificationWidgetStateEnum.FIRST_REQUIRED_STATE

                    user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled
                    -> VerificationWidgetStateEnum.SECOND_REQUIRED_STATE

                    // The three status branches all require both forms filled and, pairwise, test
                    // disjoint identity sets or disjoint address sets, so at most one can match
                    // and their order does not change the result.
                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                            && (
                            (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                                    || user.identityVerificationStatus == VerificationUserStatus.EXPIRED
                                    || user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    ) && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    || user.addressVerificationStatus == VerificationUserStatus.CANCELED)
                            )
                    -> VerificationWidgetStateEnum.THIRD_REQUIRED_STATE


                    // Example: identity EXPIRED with address PENDING gives FOURTH_REQUIRED_STATE;
                    // identity NOT_VERIFIED with address COMPLETED is in no set and ends as
                    // NOTHING.
                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                            && (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                            || user.identityVerificationStatus == VerificationUserStatus.EXPIRED)
                            && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED
                            || user.addressVerificationStatus == VerificationUserStatus.PENDING)
                    -> VerificationWidgetStateEnum.FOURTH_REQUIRED_STATE

                    // Pairs outside all three sets, such as COMPLETED/COMPLETED or
                    // PENDING/PENDING, fall to NOTHING.
                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                            && (user.identityVerificationStatus == VerificationUserStatus.PENDING
                            || user.identityVerificationStatus == VerificationUserStatus.COMPLETED)
                            && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                            || user.addressVerificationStatus == VerificationUserStatus.CANCELED)
                    -> VerificationWidgetStateEnum.FIFTH_REQUIRED_STATE

                    else -> VerificationWidgetStateEnum.NOTHING
                }
            }

            // Mirrors the MANDATORY branches shifted by one step: there is no branch for neither
            // form filled, so that user gets NOTHING.
            VerificationFlowType.NOT_REQUIRED -> {
                when {
                    user.isPersonalInfoFilled && !user.isPersonalQuestionnaireFilled
                    -> VerificationWidgetStateEnum.FIRST_NOT_REQUIRED_STATE

                    user.isPersonalInfoFilled
                            && user.isPersonalQuestionnaireFilled
                            && (
                            (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                                    || user.identityVerificationStatus == VerificationUserStatus.EXPIRED
                                    || user.identityVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    ) && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                                    || user.addressVerificationStatus == VerificationUserStatus.CANCELED)
                            )
                    -> VerificationWidgetStateEnum.SECOND_NOT_REQUIRED_STATE

                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                            && (user.identityVerificationStatus == VerificationUserStatus.CANCELED
                            || user.identityVerificationStatus == VerificationUserStatus.EXPIRED)
                            && (user.addressVerificationStatus == VerificationUserStatus.COMPLETED
                            || user.addressVerificationStatus == VerificationUserStatus.PENDING)
                    -> VerificationWidgetStateEnum.THIRD_NOT_REQUIRED_STATE

                    // Uses the same disjoint sets as the MANDATORY branches; identity COMPLETED
                    // with address CANCELED gives FOURTH_NOT_REQUIRED_STATE.
                    user.isPersonalInfoFilled && user.isPersonalQuestionnaireFilled
                            && (user.identityVerificationStatus == VerificationUserStatus.PENDING
                            || user.identityVerificationStatus == VerificationUserStatus.COMPLETED)
                            && (user.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED
                            || user.addressVerificationStatus == VerificationUserStatus.CANCELED)
                    -> VerificationWidgetStateEnum.FOURTH_NOT_REQUIRED_STATE

                    else -> VerificationWidgetStateEnum.NOTHING
                }
            }
        }
    }

    /**
     * Stateless helpers shared by getBannerType and getAdditionalScreenType; each takes the
     * instant from the caller instead of reading the clock.
     */
    companion object {
        // Identity document has expired, but the preferential period has not yet run out.
        private fun isWithinPreferentialPeriod(model: UserModel, now: Long): Boolean {
            // isNotBlank comes first so that, through && short-circuiting, the date string is
            // parsed only when present. The window is inclusive at both ends, [expiration,
            // expiration + preferentialDays]; with preferentialDays 10 the end lies 10 ×
            // 86,400,000 = 864,000,000 ms after the parsed expiration instant.
            return model.identityExpirationInfo.expirationDate.isNotBlank()
                    && model.isPersonalInfoFilled
                    && (model.identityVerificationStatus == VerificationUserStatus.COMPLETED || model.isIdentityVerified)
                    && (model.addressVerificationStatus == VerificationUserStatus.COMPLETED || model.isAddressVerified)
                    && now >= model.identityExpirationInfo.expirationDate.parseDateMillis("yyyy-MM-dd")
                    && now <= model.identityExpirationInfo.expirationDate.parseDateMillis("yyyy-MM-dd") + TimeUnit.DAYS.toMillis(model.identityExpirationInfo.preferentialDays)
        }

        // Identity document has expired and the preferential period is over.
        private fun isPastPreferentialPeriod(model: UserModel, now: Long): Boolean {
            // Unlike the other two checks, identity must be EXPIRED or not verified, while address
            // must still be completed or verified. The last comparison is strict, so with
            // preferentialDays 0 this holds from one millisecond after the parsed expiration
            // instant, and the now >= expiration test is implied whenever preferentialDays is not
            // negative.
            return model.identityExpirationInfo.expirationDate.isNotBlank()
                    && model.isPersonalInfoFilled
                    && (model.identityVerificationStatus == VerificationUserStatus.EXPIRED || !model.isIdentityVerified)
                    && (model.addressVerificationStatus == VerificationUserStatus.COMPLETED || model.isAddressVerified)
                    && now >= model.identityExpirationInfo.expirationDate.parseDateMillis("yyyy-MM-dd")
                    && now > model.identityExpirationInfo.expirationDate.parseDateMillis("yyyy-MM-dd") + TimeUnit.DAYS.toMillis(model.identityExpirationInfo.preferentialDays)
        }

        // Identity document expires soon: now lies within the alert window before the expiration date.
        private fun isWithinAlertPeriod(model: UserModel, now: Long): Boolean {
            // The window is [expiration − alertDays, expiration], inclusive at both ends; with
            // alertDays 30 it opens 2,592,000,000 ms before the parsed expiration instant and
            // shares that instant itself with isWithinPreferentialPeriod.
            return model.identityExpirationInfo.expirationDate.isNotBlank()
                    && model.isPersonalInfoFilled
                    && (model.identityVerificationStatus == VerificationUserStatus.COMPLETED || model.isIdentityVerified)
                    && (model.addressVerificationStatus == VerificationUserStatus.COMPLETED || model.isAddressVerified)
                    && now <= model.identityExpirationInfo.expirationDate.parseDateMillis("yyyy-MM-dd")
                    && now >= model.identityExpirationInfo.expirationDate.parseDateMillis("yyyy-MM-dd") - TimeUnit.DAYS.toMillis(model.identityExpirationInfo.alertDays)
        }
    }
}
