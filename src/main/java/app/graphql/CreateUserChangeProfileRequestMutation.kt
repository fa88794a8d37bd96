/*
 * Sends a mutation that submits a profile change request and reads back a Boolean result. The
 * single input object is written as the only variable, and the document passes it through
 * unchanged as input. The response adapter then fills Data, whose createUserChangeProfileRequest
 * stays null when the server returns no object.
 */
package app.graphql

import app.graphql.adapter.CreateAccountInputAdapter
import app.graphql.adapter2.CreateProfileRequestAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import app.graphql.type.CreateChangeProfileRequestInput
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class CreateUserChangeProfileRequestMutation(
  val input: CreateChangeProfileRequestInput,
) : Mutation<CreateUserChangeProfileRequestMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only a name and a value are written here, with no beginObject, so the caller must
        // already have the variables object open.
        writer.name("input")
        CreateAccountInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = CreateProfileRequestAdapter.obj()

    override fun id(): String = "e42d9b44bf4fbf4e06dc59a198b2392a1e617c93e570a157506b907490702b08"

    override fun document(): String = "mutation createUserChangeProfileRequest(\$input: CreateChangeProfileRequestInput!) { createUserChangeProfileRequest(input: \$input) { result } }"

    override fun name(): String = "createUserChangeProfileRequest"

    /**
     * result is non-null inside, so a missing payload can only show up as a null on this outer
     * field.
     */
    data class Data(
      val createUserChangeProfileRequest: CreateUserChangeProfileRequest?,
    ) : Mutation.Data

    data class CreateUserChangeProfileRequest(
      val result: Boolean,
    )
}
