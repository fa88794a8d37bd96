/*
 * Builds a GraphQL mutation that asks the server for an SSO sign-in URL and reads back the single
 * ssoUrl string. A caller creates the data class with a reference value and optional params.
 * serializeVariables turns those into the variables JSON, and document() supplies the mutation
 * text that uses them. adapter() parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.AccountFilterInputAdapter
import app.graphql.adapter2.CreateSsoAuthUrlAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.type.SsoParams
import app.graphql.type.SsoReference
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class CreateSsoAuthUrlMutation(
  val urlReference: SsoReference,
  val params: Optional<SsoParams?> = Optional.Absent,
) : Mutation<CreateSsoAuthUrlMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("urlReference")
        // The enum goes out as its rawValue string, which fills the non-null ssoReference
        // variable.
        writer.value(urlReference.rawValue)
        // Absent leaves the params key out of the variables entirely. Present(null) still writes
        // the key, with a JSON null, through the nullable adapter.
        if (params is Optional.Present) {
            writer.name("params")
            AccountFilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, params)
        }
    }

    override fun adapter(): ObjectAdapter<Data> = CreateSsoAuthUrlAdapter.obj()

    override fun id(): String = "16a6d642ebd5525cedca0b01b0df2584cb809c757c0aeaae46b457578a58bda2"

    override fun document(): String = "mutation createSsoAuthUrl(\$urlReference: ssoReference!, \$params: ssoParams) { createSsoAuthUrl(input: { urlReference: \$urlReference params: \$params } ) { ssoUrl } }"

    override fun name(): String = "createSsoAuthUrl"

    data class Data(
      val createSsoAuthUrl: CreateSsoAuthUrl?,
    ) : Mutation.Data

    data class CreateSsoAuthUrl(
      val ssoUrl: String,
    )
}
