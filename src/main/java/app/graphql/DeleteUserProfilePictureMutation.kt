package app.graphql

import app.graphql.adapter.CopytradingInputAdapter
import app.graphql.adapter2.DeleteProfilePictureAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Mutation
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation
import app.graphql.runtime.obj
import app.graphql.type.DeleteUserProfilePictureInput

data class DeleteUserProfilePictureMutation(
  val input: DeleteUserProfilePictureInput,
) : Mutation<DeleteUserProfilePictureMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        obj(CopytradingInputAdapter).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = obj(DeleteProfilePictureAdapter)

    override fun operationId(): String = "644f7ab96217190c32e4b94ec0c04c365166bb62848f848844c1ed8a9549f1c8"

    override fun document(): String = "mutation deleteUserProfilePicture(\$input: DeleteUserProfilePictureInput!) { deleteUserProfilePicture(input: \$input) { result } }"

    override fun name(): String = "deleteUserProfilePicture"

    data class Data(
      val deleteUserProfilePicture: DeleteUserProfilePicture?,
    ) : Operation.Data

    data class DeleteUserProfilePicture(
      val result: Boolean,
    )
}
