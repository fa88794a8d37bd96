package app.graphql

import app.graphql.adapter.CreateAccountInputAdapter
import app.graphql.adapter2.CreateProfileRequestAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Mutation
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation
import app.graphql.runtime.obj
import app.graphql.type.CreateChangeProfileRequestInput

data class CreateUserChangeProfileRequestMutation(
  val input: CreateChangeProfileRequestInput,
) : Mutation<CreateUserChangeProfileRequestMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        obj(CreateAccountInputAdapter).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = obj(CreateProfileRequestAdapter)

    override fun operationId(): String = "e42d9b44bf4fbf4e06dc59a198b2392a1e617c93e570a157506b907490702b08"

    override fun document(): String = "mutation createUserChangeProfileRequest(\$input: CreateChangeProfileRequestInput!) { createUserChangeProfileRequest(input: \$input) { result } }"

    override fun name(): String = "createUserChangeProfileRequest"

    data class Data(
      val createUserChangeProfileRequest: CreateUserChangeProfileRequest?,
    ) : Operation.Data

    data class CreateUserChangeProfileRequest(
      val result: Boolean,
    )
}
