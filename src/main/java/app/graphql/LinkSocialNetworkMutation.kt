package app.graphql

import app.graphql.adapter.LoginInputAdapter
import app.graphql.adapter2.LinkSocialNetworkAdapter
import app.graphql.type.AuthProvider
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LinkSocialNetworkMutation(
  val provider: AuthProvider,
  val code: Optional<String?> = Optional.Absent,
  val accessToken: Optional<String?> = Optional.Absent,
  val redirectUri: Optional<String?> = Optional.Absent,
) : Mutation<LinkSocialNetworkMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = "linkSocialNetwork"

  override fun document(): String = "mutation linkSocialNetwork(\$provider: SocialNetworkProviders!, \$code: String, \$accessToken: String, \$redirectUri: String) { linkSocialNetwork(input: { provider: \$provider code: \$code accessToken: \$accessToken redirectUri: \$redirectUri } ) { result } }"

  override fun name(): String = "linkSocialNetwork"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoginInputAdapter.writeProviderLogin(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LinkSocialNetworkAdapter.obj()

  data class Data(val linkSocialNetwork: LinkSocialNetwork?) : Mutation.Data

  data class LinkSocialNetwork(val result: Boolean)
}
