/*
 * Builds the query for the current user, which has no variables and selects the user's __typename
 * plus every field of UserFragment. UserFragment in turn pulls in CountryFragment for the country.
 * DOCUMENT carries both fragment definitions after the query, because a GraphQL document must
 * define every fragment it spreads. UserDataAdapter decodes the response into Data, which wraps
 * the fields in the UserFragment type imported from accounts.graphql.
 */
package app.graphql

import accounts.graphql.UserFragment
import app.graphql.adapter2.UserDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class UserQuery : Query<UserQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing, since DOCUMENT declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<Data> = UserDataAdapter.obj()

  /**
   * The class has no fields, so every UserQuery equals every other one. Equality is by class alone
   * and the hash is the class's hash.
   */
  override fun hashCode(): Int =
      this::class.hashCode()

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  data class Data(
    val user: User
  ) : Query.Data

  /**
   * typename holds the __typename that the query selects next to the fragment spread.
   */
  data class User(
    val typename: String,
    val userFragment: UserFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "99804a75a481f292472c23362d3813bd6b385aa4b5d15acf45c9309a4a9633ac"

    val DOCUMENT: String =
        "query user { user { __typename ...UserFragment } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } }"

    val OPERATION_NAME: String = "user"
  }
}
