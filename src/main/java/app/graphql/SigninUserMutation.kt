/*
 * Defines the email-and-password GraphQL sign-in mutation. It sends a session type and a client
 * identifier and gets back tokens and the signed-in user. Variable writing is delegated to
 * SigninUserVariablesAdapter, which receives the whole mutation object. Response parsing goes
 * through SigninUserAdapter into Data. Data holds a nullable SigninUser payload whose user wraps
 * the __typename and a UserFragment.
 */
package app.graphql

import accounts.graphql.UserFragment
import app.graphql.adapter2.SigninUserAdapter
import app.graphql.type.SessionType
import app.graphql.variables.SigninUserVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

/**
 * sessionType has a default but comes before clientIdentifier. A call that passes only email,
 * password and clientIdentifier must therefore name clientIdentifier, for example clientIdentifier
 * = id, to leave sessionType at mobile.
 */
data class SigninUserMutation(
  public val email: String,
  public val password: String,
  // Always signs in as a mobile session.
  public val sessionType: SessionType = SessionType.mobile,
  public val clientIdentifier: String,
) : Mutation<SigninUserMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String {
    return "e7f11d1867b87b0c38739531e302f7b42ad7bbf5ada4997b3d8ea166271625ed"
  }

  override fun document(): String {
    // The document declares four required variables, with $sessionType of the server enum type
    // sessionType. UserFragment spreads CountryFragment for the country field, so both fragment
    // definitions ride along.
    return "mutation signinUser(\$email: String!, \$password: String!, \$sessionType: sessionType!, \$clientIdentifier: String!) { signinUser(input: { credentials: { email: \$email password: \$password }  sessionType: \$sessionType clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } }"
  }

  override fun name(): String {
    return "signinUser"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole object is passed in, so the adapter reads each constructor property itself; no
    // field names are written here.
    SigninUserVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return SigninUserAdapter.obj()
  }

  data class Data(
    val signinUser: SigninUserMutation.SigninUser?,
  ) : Mutation.Data

  /**
   * Unlike the offline-hash sign-in payload, refreshToken is nullable here, so callers must handle
   * a missing refresh token. expiry is typed Any.
   */
  data class SigninUser(
    val accessToken: String,
    val expiry: Any,
    val user: SigninUserMutation.User,
    val refreshToken: String?,
  )

  /**
   * The property is named __typename here, while the matching wrapper in
   * SignInUserByOfflineHashMutation uses typename.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment,
  )
}
