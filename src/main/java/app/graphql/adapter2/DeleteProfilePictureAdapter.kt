package app.graphql.adapter2

import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.api.nullable
import app.graphql.api.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object DeleteProfilePictureAdapter : ResponseAdapter<DeleteUserProfilePictureMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureMutation.Data {
        var deleteUserProfilePicture: DeleteUserProfilePictureMutation.DeleteUserProfilePicture? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteUserProfilePicture = DeleteProfilePictureResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteUserProfilePictureMutation.Data(
            deleteUserProfilePicture = deleteUserProfilePicture,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserProfilePictureMutation.Data) {
        writer.name("deleteUserProfilePicture")
        DeleteProfilePictureResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteUserProfilePicture)
    }

    val RESPONSE_NAMES = listOf("deleteUserProfilePicture")
}
