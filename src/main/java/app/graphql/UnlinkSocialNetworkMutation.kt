/*
 * Unlinks one social network provider from the account and reads back a Boolean result.
 * serializeVariables sends the provider enum as its raw string under the required $provider
 * variable, and document() places it into an inline input object. adapter() turns the response
 * into Data.
 */
package app.graphql

import app.graphql.adapter2.UnlinkSocialNetworkAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import app.graphql.type.AuthProvider
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class UnlinkSocialNetworkMutation(
  val provider: AuthProvider,
) : Mutation<UnlinkSocialNetworkMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("provider")
        // rawValue is the exact text the server receives, so it has to be a value the server's
        // SocialNetworkProviders enum accepts.
        writer.value(provider.rawValue)
    }

    override fun adapter(): ObjectAdapter<Data> = UnlinkSocialNetworkAdapter.obj()

    override fun id(): String = "62f542f35401257d5e12f08033e0035cd25758803cdfa2007830aba86844bb54"

    override fun document(): String = "mutation unlinkSocialNetwork(\$provider: SocialNetworkProviders!) { unlinkSocialNetwork(input: { provider: \$provider } ) { result } }"

    override fun name(): String = "unlinkSocialNetwork"

    data class Data(
      val unlinkSocialNetwork: UnlinkSocialNetwork?,
    ) : Mutation.Data

    /**
     * result is non-null here, while the wrapping unlinkSocialNetwork field in Data may be null.
     */
    data class UnlinkSocialNetwork(
      val result: Boolean,
    )
}
