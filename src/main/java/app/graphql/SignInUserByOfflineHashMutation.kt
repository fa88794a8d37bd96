/*
 * Defines a GraphQL mutation that signs a user in with an offline hash plus a password and a
 * client identifier. It returns an access token, an expiry, a refresh token and the user. The
 * runtime sends document() with the variables written by serializeVariables, then adapter() maps
 * the reply into Data. Data, in turn, holds a nullable SignInUserByOfflineHash payload. The user
 * inside that payload is wrapped as User, which keeps the raw __typename next to a parsed
 * UserFragment.
 */
package app.graphql

import accounts.graphql.UserFragment
import app.graphql.adapter2.OfflineHashSignInAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class SignInUserByOfflineHashMutation(
  public val offlineHash: String,
  public val password: String,
  public val clientIdentifier: String,
) : Mutation<SignInUserByOfflineHashMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String {
    return "7eb37e938427c3af7507979639ef261af973a56d48808f45dd153f35b61dc1f1"
  }

  override fun document(): String {
    // The credentials object nests offlineHash and password, and clientIdentifier sits beside it
    // in the input. CountryFragment must be sent too, because UserFragment spreads it inside the
    // country field, and a fragment that is used but not defined would make the document invalid.
    return "mutation signInUserByOfflineHash(\$offlineHash: String!, \$password: String!, \$clientIdentifier: String!) { signInUserByOfflineHash(input: { credentials: { offlineHash: \$offlineHash password: \$password }  clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } }"
  }

  override fun name(): String {
    return "signInUserByOfflineHash"
  }

  /**
   * Writes the three string variables under the exact names the document declares. A mismatch in
   * any name would leave a required String! variable unset.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("offlineHash")
    StringAdapter.toJson(writer, customScalarAdapters, this.offlineHash)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, this.password)
    writer.name("clientIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, this.clientIdentifier)
  }

  override fun adapter(): Adapter<Data> {
    return OfflineHashSignInAdapter.obj()
  }

  data class Data(
    val signInUserByOfflineHash: SignInUserByOfflineHashMutation.SignInUserByOfflineHash?,
  ) : Mutation.Data

  /**
   * expiry is typed Any, so callers must inspect or cast it before use. refreshToken is non-null
   * in this payload.
   */
  data class SignInUserByOfflineHash(
    val accessToken: String,
    val expiry: Any,
    val user: SignInUserByOfflineHashMutation.User,
    val refreshToken: String,
  )

  /**
   * typename holds the response's __typename. The remaining user fields are read into
   * userFragment.
   */
  data class User(
    val typename: String,
    val userFragment: UserFragment,
  )
}
