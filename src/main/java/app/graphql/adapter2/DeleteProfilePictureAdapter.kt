/*
 * Top-level adapter for DeleteUserProfilePictureMutation.Data. Its one field,
 * deleteUserProfilePicture, may be null. When present it is an object, read and written by
 * DeleteProfilePictureResultAdapter under obj().nullable().
 */
package app.graphql.adapter2

import app.graphql.DeleteUserProfilePictureMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteProfilePictureAdapter : Adapter<DeleteUserProfilePictureMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureMutation.Data {
        var deleteUserProfilePicture: DeleteUserProfilePictureMutation.DeleteUserProfilePicture? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() returns null for a JSON null without calling the inner adapter.
                // Otherwise obj() steps into the object and DeleteProfilePictureResultAdapter
                // reads it.
                0 -> deleteUserProfilePicture = DeleteProfilePictureResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so an absent or null field gives Data with a null
        // deleteUserProfilePicture rather than an exception.
        return DeleteUserProfilePictureMutation.Data(
            deleteUserProfilePicture = deleteUserProfilePicture,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserProfilePictureMutation.Data) {
        writer.name("deleteUserProfilePicture")
        // A null value is written as JSON null under the same name.
        DeleteProfilePictureResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteUserProfilePicture)
    }

    val RESPONSE_NAMES = listOf("deleteUserProfilePicture")
}
