package app.graphql.adapter2

import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.api.BooleanAdapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object DeleteProfilePictureResultAdapter : ResponseAdapter<DeleteUserProfilePictureMutation.DeleteUserProfilePicture> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureMutation.DeleteUserProfilePicture {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteUserProfilePictureMutation.DeleteUserProfilePicture(
            result = result!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteUserProfilePictureMutation.DeleteUserProfilePicture,
    ) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
}
