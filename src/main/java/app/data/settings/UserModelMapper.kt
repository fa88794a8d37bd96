/*
 * Converts a GraphQL UserFragment into the domain UserModel in a single pass. toUserModel builds
 * every field directly from the fragment: nullable text becomes an empty string, each GraphQL enum
 * is matched to its domain counterpart with a fallback for unmatched values, and nested objects
 * become small domain models. Both verification statuses go through the one private extension at
 * the end. The mapper keeps no state between calls, so it can be called repeatedly and in any
 * order.
 */
package app.data.settings

import accounts.graphql.UserFragment
import accounts.graphql.type.IdentityVerificationStatus
import accounts.graphql.type.SendPincodeViaEnum
import accounts.graphql.type.StatusGracePeriodEnum
import accounts.graphql.type.UserAvatarStatusEnum
import accounts.graphql.type.UserRoleEnum
import accounts.graphql.type.VerificationFlowEnum
import datetime.DateTimeHelper
import extensions.orFalse
import extensions.orZero
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.socialnetwork.SocialNetworkModel
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.IdentityExpirationInfoModel
import com.elredex.domain.model.user.SendConfirmationCodeVia
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.UserRole
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import javax.inject.Inject

/*
 * The UserModelMapper class is responsible for converting a UserFragment object retrieved from a GraphQL query
 * into a UserModel object that can be used throughout the app.
 */
class UserModelMapper @Inject constructor(
    private val dateTimeHelper: DateTimeHelper
) {
    /**
     * Builds the whole model in one constructor call, so every UserModel field must be supplied
     * here. Fields read without a null fallback, such as id, email and socialNetworks, must be
     * present in the fragment.
     */
    fun toUserModel(user: UserFragment): UserModel {
        // The country field is always set, even without a country: because countryFragment is
        // followed by a plain let rather than ?.let, a null user.country still yields a
        // CountryModel with name "" and code "", and null for prefix, flag, mask, licenses and
        // residence text.
        return UserModel(
            id = user.id,
            address = user.address ?: "",
            avatarUrl = user.avatar ?: "",
            avatarStatus = when (user.avatarStatus) {
                // Only these three statuses are carried over; any other value falls through to
                // NOT_SET.
                UserAvatarStatusEnum.ACTIVE -> UserAvatarStatus.ACTIVE
                UserAvatarStatusEnum.DECLINED -> UserAvatarStatus.DECLINED
                UserAvatarStatusEnum.PENDING -> UserAvatarStatus.PENDING
                else -> UserAvatarStatus.NOT_SET
            },
            isAddressVerified = user.isAddressVerified,
            isIdentityVerified = user.isIdentityVerified,
            addressVerificationStatus = user.addressVerificationStatus.toVerificationUserStatus(),
            identityVerificationStatus = user.identityVerificationStatus.toVerificationUserStatus(),
            identityExpirationInfo = IdentityExpirationInfoModel(
                alertDays = user.identityExpirationInfo.alertDays.toLong(),
                expirationDate = user.identityExpirationInfo.expirationDate?.toString() ?: "",
                preferentialDays = user.identityExpirationInfo.preferentialDays.toLong()
            ),
            isPersonalDataFilled = user.personalDataFilled,
            isPersonalInfoFilled = user.personalInfoFilled,
            isPersonalQuestionnaireFilled = user.personalQuestionnaireFilled,
            hasCompletedDeposit = user.hasCompletedDeposite,
            birthday = user.birthday.toString(),
            city = user.city ?: "",
            copytradingAllowed = user.copytradingAllowed,
            disableNewAccountsOpening = user.disableNewAccountsOpening,
            email = user.email,
            firstName = user.firstName ?: "",
            lastName = user.lastName ?: "",
            nickname = user.nickname ?: "",
            sendPincodeVia = when (user.sendPincodeVia) {
                // Only SMS selects SMS delivery. Every other value, including ones not known to
                // this mapper, falls back to EMAIL.
                SendPincodeViaEnum.SMS -> SendConfirmationCodeVia.SMS
                else -> SendConfirmationCodeVia.EMAIL
            },
            phone = user.phone ?: "",
            code = user.code ?: "",
            externalTransferEnabled = user.externalTransfers,
            userLabels = user.userLabels,
            citizenship = user.citizenship ?: "",
            country = user.country?.countryFragment.let { it ->
                CountryModel(
                    name = it?.name ?: "",
                    code = it?.code ?: "",
                    phonePrefix = it?.phonePrefix,
                    imageUrl = it?.flagUrl,
                    mask = it?.mask,
                    listOfLicensesKey = it?.availableLicenses,
                    residenceRegistrationText = it?.residenceRegistrationText
                )
            },
            socialNetwork = user.socialNetworks.let {
                // The model keeps only the two linked flags. For example, a user linked through
                // Google alone maps to isFacebookLinked false and isGoogleLinked true.
                SocialNetworkModel(
                    isFacebookLinked = it.facebook.isLinked,
                    isGoogleLinked = it.googleOauth2.isLinked
                )
            },
            host = user.host ?: "",
            showSwapFreeLevelMenu = user.showSwapFreeLevelMenu,
            tin = user.tin ?: "",
            roles = user.roles.map {
                // Each role is mapped on its own, so order and duplicates from the server are
                // kept. An unrecognised role becomes UNKNOWN rather than being dropped: [TRADER,
                // something else] maps to [TRADER, UNKNOWN].
                when (it) {
                    UserRoleEnum.CPA -> UserRole.CPA
                    UserRoleEnum.IB -> UserRole.IB
                    UserRoleEnum.TRADER -> UserRole.TRADER
                    else -> UserRole.UNKNOWN
                }
            },
            rafIsClosed = user.rafIsClosed,
            verificationFlowType = when (user.verificationFlow) {
                // Only MANDATORY marks verification as required; anything else is treated as
                // NOT_REQUIRED.
                VerificationFlowEnum.MANDATORY -> VerificationFlowType.MANDATORY
                else -> VerificationFlowType.NOT_REQUIRED
            },
            hasRebates = user.hasRebates.orFalse(),
            isSubpartnerEnabled = user.subpartnerEnabled,
            gracePeriodModel = user.gracePeriod?.let {
                // Built only when user.gracePeriod is non-null, so gracePeriodModel stays null for
                // users without a grace period. Nullable numbers and flags go through orZero and
                // orFalse, and a missing rejection comment becomes "".
                GracePeriodModel(
                    daysRemainingExpire = it.daysRemainingExpire.orZero(),
                    enabled = it.enabled.orFalse(),
                    expirePeriodDays = it.expirePeriodDays.orZero(),
                    maxAmountOfGraceActive = it.maxAmountOfGraceActive.orZero(),
                    maxAmountOfGraceUp = it.maxAmountOfGraceUp.orZero(),
                    startedAt = it.startedAt.toString(),
                    status = when (it.status) {
                        // Seven statuses are matched by name; any other value becomes UNKNOWN.
                        StatusGracePeriodEnum.ACTIVE -> StatusGracePeriod.ACTIVE
                        StatusGracePeriodEnum.BLOCKED -> StatusGracePeriod.BLOCKED
                        StatusGracePeriodEnum.CLOSED -> StatusGracePeriod.CLOSED
                        StatusGracePeriodEnum.EXPIRED -> StatusGracePeriod.EXPIRED
                        StatusGracePeriodEnum.PENDING -> StatusGracePeriod.PENDING
                        StatusGracePeriodEnum.UP -> StatusGracePeriod.UP
                        StatusGracePeriodEnum.STOPPED -> StatusGracePeriod.STOPPED
                        else -> StatusGracePeriod.UNKNOWN
                    },
                    rejectionComment = it.verificationRejectionComment ?: ""
                )
            }
        )
    }

    /**
     * Used for both addressVerificationStatus and identityVerificationStatus, since both fields
     * share the IdentityVerificationStatus type. A change here therefore affects both fields.
     */
    private fun IdentityVerificationStatus.toVerificationUserStatus(): VerificationUserStatus {
        return when (this) {
            IdentityVerificationStatus.CANCELED -> VerificationUserStatus.CANCELED
            IdentityVerificationStatus.COMPLETED -> VerificationUserStatus.COMPLETED
            IdentityVerificationStatus.EXPIRED -> VerificationUserStatus.EXPIRED
            IdentityVerificationStatus.NOT_VERIFIED -> VerificationUserStatus.NOT_VERIFIED
            IdentityVerificationStatus.PENDING -> VerificationUserStatus.PENDING
            // Any value beyond these six maps to UNKNOWN, so a status the server adds later cannot
            // break the mapping.
            IdentityVerificationStatus.PROCESSING -> VerificationUserStatus.PROCESSING
            else -> VerificationUserStatus.UNKNOWN
        }
    }
}
