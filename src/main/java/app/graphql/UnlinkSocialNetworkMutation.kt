package app.graphql

import app.graphql.adapter2.UnlinkSocialNetworkAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Mutation
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation
import app.graphql.runtime.obj
import app.graphql.type.AuthProvider

data class UnlinkSocialNetworkMutation(
  val provider: AuthProvider,
) : Mutation<UnlinkSocialNetworkMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("provider")
        writer.value(provider.rawValue)
    }

    override fun adapter(): ObjectAdapter<Data> = obj(UnlinkSocialNetworkAdapter)

    override fun operationId(): String = "62f542f35401257d5e12f08033e0035cd25758803cdfa2007830aba86844bb54"

    override fun document(): String = "mutation unlinkSocialNetwork(\$provider: SocialNetworkProviders!) { unlinkSocialNetwork(input: { provider: \$provider } ) { result } }"

    override fun name(): String = "unlinkSocialNetwork"

    data class Data(
      val unlinkSocialNetwork: UnlinkSocialNetwork?,
    ) : Operation.Data

    data class UnlinkSocialNetwork(
      val result: Boolean,
    )
}
