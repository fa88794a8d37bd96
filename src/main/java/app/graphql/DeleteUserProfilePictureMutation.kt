/*
 * Runs a mutation that removes the user's profile picture and reports success as a Boolean.
 * serializeVariables writes the one required input object, and document() declares it as the
 * non-null DeleteUserProfilePictureInput variable. adapter() decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapter.CopytradingInputAdapter
import app.graphql.adapter2.DeleteProfilePictureAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import app.graphql.type.DeleteUserProfilePictureInput
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class DeleteUserProfilePictureMutation(
  val input: DeleteUserProfilePictureInput,
) : Mutation<DeleteUserProfilePictureMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        CopytradingInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = DeleteProfilePictureAdapter.obj()

    /**
     * This fixed string identifies the operation, and Apollo can send it in place of document()
     * when persisted queries are used, so it belongs to this exact document text.
     */
    override fun id(): String = "644f7ab96217190c32e4b94ec0c04c365166bb62848f848844c1ed8a9549f1c8"

    override fun document(): String = "mutation deleteUserProfilePicture(\$input: DeleteUserProfilePictureInput!) { deleteUserProfilePicture(input: \$input) { result } }"

    override fun name(): String = "deleteUserProfilePicture"

    /**
     * The wrapper field is nullable, so a missing payload shows up as a null here rather than as
     * result false.
     */
    data class Data(
      val deleteUserProfilePicture: DeleteUserProfilePicture?,
    ) : Mutation.Data

    data class DeleteUserProfilePicture(
      val result: Boolean,
    )
}
