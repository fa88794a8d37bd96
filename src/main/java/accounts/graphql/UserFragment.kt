/*
 * Holds a user's account data as immutable value types. Nullable properties cover fields that may
 * be missing, and non-null ones cover fields that must be set. Nested classes model the objects
 * inside the user, and the adapters in this package fill Country, Facebook and GoogleOauth2.
 * Because all of them are data classes, they compare by value and support copy.
 */
package accounts.graphql

import accounts.graphql.type.AddressVerificationStatus
import accounts.graphql.type.GracePeriodStatus
import accounts.graphql.type.IdentityVerificationStatus
import accounts.graphql.type.PincodeVia
import accounts.graphql.type.Role
import accounts.graphql.type.VerificationFlow

/**
 * birthday is typed Any?, as are expirationDate and startedAt below, so code that reads these
 * values must check their runtime type before use.
 */
data class UserFragment(
    val id: String,
    val address: String?,
    val avatar: String?,
    val avatarStatus: AddressVerificationStatus,
    val addressVerificationStatus: IdentityVerificationStatus,
    val isAddressVerified: Boolean,
    val isIdentityVerified: Boolean,
    val identityExpirationInfo: IdentityExpirationInfo,
    val identityVerificationStatus: IdentityVerificationStatus,
    val personalDataFilled: Boolean,
    val personalInfoFilled: Boolean,
    val personalQuestionnaireFilled: Boolean,
    val hasCompletedDeposite: Boolean,
    val birthday: Any?,
    val city: String?,
    val copytradingAllowed: Boolean,
    val disableNewAccountsOpening: Boolean,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val nickname: String?,
    val sendPincodeVia: PincodeVia?,
    val phone: String?,
    val code: String?,
    val externalTransfers: Boolean,
    val userLabels: List<String>,
    val citizenship: String?,
    val country: Country?,
    val socialNetworks: SocialNetworks,
    val host: String?,
    val showSwapFreeLevelMenu: Boolean,
    val tin: String?,
    val roles: List<Role>,
    val rafIsClosed: Boolean,
    val verificationFlow: VerificationFlow,
    val hasRebates: Boolean?,
    val subpartnerEnabled: Boolean,
    val gracePeriod: GracePeriod?
) {
  /**
   * Keeps __typename beside the wrapped CountryFragment, matching the flat JSON that
   * CountryAdapter reads and writes.
   */
  data class Country(
      val __typename: String,
      val countryFragment: CountryFragment
  )

  data class IdentityExpirationInfo(
      val alertDays: Int,
      val expirationDate: Any?,
      val preferentialDays: Int
  )

  data class Facebook(
      val isLinked: Boolean
  )

  data class GoogleOauth2(
      val isLinked: Boolean
  )

  data class SocialNetworks(
      val facebook: Facebook,
      val googleOauth2: GoogleOauth2
  )

  /**
   * daysRemainingExpire, startedAt and verificationRejectionComment may be null, while the other
   * grace-period counters, limits and status are always set.
   */
  data class GracePeriod(
      val daysRemainingExpire: Int?,
      val enabled: Boolean,
      val expirePeriodDays: Int,
      val maxAmountOfGraceActive: Double,
      val maxAmountOfGraceUp: Double,
      val startedAt: Any?,
      val status: GracePeriodStatus,
      val verificationRejectionComment: String?
  )
}
