/*
 * Describes the registrationTrader mutation, which sends one RegistrationTraderInput and gets back
 * an access token, an optional refresh token and the new user's profile. The input is written
 * through RegistrationInputAdapter. The query text embeds UserFragment along with the
 * CountryFragment it uses for the user's country. RegistrationTraderAdapter parses the reply into
 * Data, returning the user as its __typename plus a UserFragment instance.
 */
package app.graphql

import accounts.graphql.UserFragment
import app.graphql.adapter.RegistrationInputAdapter
import app.graphql.adapter2.RegistrationTraderAdapter
import app.graphql.type.RegistrationTraderInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class RegistrationTraderMutation(val input: RegistrationTraderInput) : Mutation<RegistrationTraderMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun id(): String = "50ad77c20aaa0f87a5e3cb48a5a27e87805c3b3130a240262e96a1d8c018abee"
    override fun name(): String = "registrationTrader"
    /**
     * Both fragment definitions travel in the same document because UserFragment spreads
     * CountryFragment inside country. Removing either definition would leave a spread that names
     * an undefined fragment.
     */
    override fun document(): String = """mutation registrationTrader(${'$'}input: RegistrationTraderInput!) { registrationTrader(input: ${'$'}input) { accessToken refreshToken user { __typename ...UserFragment } } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } }"""
    override fun adapter(): Adapter<Data> = RegistrationTraderAdapter.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The input object is serialized as nested JSON under the input variable name.
        writer.name("input"); RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    /**
     * registrationTrader is nullable. Inside it, accessToken and user are non-null, while
     * refreshToken may be null.
     */
    data class Data(val registrationTrader: RegistrationTrader?) : Mutation.Data

    data class RegistrationTrader(val accessToken: String, val refreshToken: String?, val user: User)

    data class User(val typename: String, val userFragment: UserFragment)
}
