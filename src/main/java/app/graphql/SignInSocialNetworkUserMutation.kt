/*
 * Signs a user in with a token from a social network provider and opens a mobile session, as a
 * GraphQL mutation. The constructor carries the email, provider, token and client variables, while
 * sessionType is fixed in the class body. serializeVariables hands the whole instance to
 * SessionInputAdapter.writeSocialLogin, and SignInSocialNetworkDataAdapter reads the response. The
 * result holds an access token, its expiry, an optional refresh token and the user's fields
 * selected through UserFragment.
 */
package app.graphql

import accounts.graphql.UserFragment
import app.graphql.type.AuthProvider
import app.graphql.type.SessionType
import app.graphql.adapter.SessionInputAdapter
import app.graphql.adapter2.SignInSocialNetworkDataAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.type.compiledRoot

data class SignInSocialNetworkUserMutation(
    val email: Optional<String?>,
    val provider: AuthProvider,
    val idToken: Optional<String?>,
    val accessToken: Optional<String?>,
    val clientIdentifier: String,
) : Mutation<SignInSocialNetworkUserMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

    /**
     * Every instance uses SessionType.mobile. The document declares sessionType non-null, so a
     * value must always be present.
     */
    val sessionType: SessionType = SessionType.mobile

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this rather than single values, so the writer can reach sessionType, which is not
        // a constructor parameter.
        SessionInputAdapter.writeSocialLogin(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return SignInSocialNetworkDataAdapter.obj()
    }

    override fun name(): String {
        return "signInSocialNetworkUser"
    }

    override fun id(): String {
        return "7f23ed8950f1361cce68806d5894a8a065af960c11e7b88de0e0787b08ac024d"
    }

    override fun document(): String {
        // idToken, provider and accessToken are nested under networkParams inside the input
        // object, while email, sessionType and clientIdentifier sit directly in it. UserFragment
        // spreads CountryFragment, so both fragment definitions are appended after the operation.
        return "mutation signInSocialNetworkUser(\$email: String, \$provider: SocialNetworkProviders!, \$sessionType: sessionType!, \$idToken: String, \$accessToken: String, \$clientIdentifier: String!) { signInSocialNetworkUser(input: { email: \$email sessionType: \$sessionType networkParams: { idToken: \$idToken provider: \$provider accessToken: \$accessToken }  clientIdentifier: \$clientIdentifier } ) { accessToken expiry user { __typename ...UserFragment } refreshToken } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }  fragment UserFragment on User { id address avatar avatarStatus addressVerificationStatus isAddressVerified isIdentityVerified identityExpirationInfo { alertDays expirationDate preferentialDays } identityVerificationStatus personalDataFilled personalInfoFilled personalQuestionnaireFilled hasCompletedDeposite birthday city copytradingAllowed disableNewAccountsOpening email firstName lastName nickname sendPincodeVia phone code externalTransfers userLabels citizenship country { __typename ...CountryFragment } socialNetworks { facebook { isLinked } googleOauth2 { isLinked } } host showSwapFreeLevelMenu tin roles rafIsClosed verificationFlow hasRebates subpartnerEnabled gracePeriod { daysRemainingExpire enabled expirePeriodDays maxAmountOfGraceActive maxAmountOfGraceUp startedAt status verificationRejectionComment } }"
    }

    // sessionType is not a constructor property, so it is added to hashCode and toString by hand
    override fun hashCode(): Int {
        // Folds fields in the order listed, multiplying the running value by 31 before each
        // addition, so the order matters. For two fields with hashes 2 and 5, the result is 2*31 +
        // 5 = 67.
        var result = email.hashCode()
        result = result * 31 + provider.hashCode()
        result = result * 31 + sessionType.hashCode()
        result = result * 31 + idToken.hashCode()
        result = result * 31 + accessToken.hashCode()
        result = result * 31 + clientIdentifier.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists sessionType between provider and idToken, the same order that hashCode uses.
        return "SignInSocialNetworkUserMutation(email=" + email + ", provider=" + provider +
            ", sessionType=" + sessionType + ", idToken=" + idToken + ", accessToken=" + accessToken +
            ", clientIdentifier=" + clientIdentifier + ')'
    }

    /**
     * signInSocialNetworkUser is nullable, so callers must check it before reading any token.
     */
    data class Data(
        val signInSocialNetworkUser: SignInSocialNetworkUser?
    ) : Mutation.Data

    data class SignInSocialNetworkUser(
        val accessToken: String,
        val expiry: Any,
        val user: User,
        val refreshToken: String?
    )

    /**
     * typename holds the __typename that the document requests next to the UserFragment spread,
     * and userFragment holds the fragment's fields.
     */
    data class User(
        val typename: String,
        val userFragment: UserFragment
    )
}
