package app.graphql

import app.graphql.adapter.AccountFilterInputAdapter
import app.graphql.adapter2.CreateSsoAuthUrlAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Mutation
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation
import app.graphql.runtime.Optional
import app.graphql.runtime.nullable
import app.graphql.runtime.obj
import app.graphql.runtime.present
import app.graphql.type.SsoParams
import app.graphql.type.SsoReference

data class CreateSsoAuthUrlMutation(
  val urlReference: SsoReference,
  val params: Optional<SsoParams?> = Optional.Absent,
) : Mutation<CreateSsoAuthUrlMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("urlReference")
        writer.value(urlReference.rawValue)
        if (params is Optional.Present) {
            writer.name("params")
            present(nullable(obj(AccountFilterInputAdapter))).toJson(writer, customScalarAdapters, params)
        }
    }

    override fun adapter(): ObjectAdapter<Data> = obj(CreateSsoAuthUrlAdapter)

    override fun operationId(): String = "16a6d642ebd5525cedca0b01b0df2584cb809c757c0aeaae46b457578a58bda2"

    override fun document(): String = "mutation createSsoAuthUrl(\$urlReference: ssoReference!, \$params: ssoParams) { createSsoAuthUrl(input: { urlReference: \$urlReference params: \$params } ) { ssoUrl } }"

    override fun name(): String = "createSsoAuthUrl"

    data class Data(
      val createSsoAuthUrl: CreateSsoAuthUrl?,
    ) : Operation.Data

    data class CreateSsoAuthUrl(
      val ssoUrl: String,
    )
}
