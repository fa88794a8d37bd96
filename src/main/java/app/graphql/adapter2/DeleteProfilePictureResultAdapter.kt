/*
 * Converts DeleteUserProfilePictureMutation.DeleteUserProfilePicture, an object holding one
 * required boolean "result", between JSON and its model.
 */
package app.graphql.adapter2

import app.graphql.DeleteUserProfilePictureMutation
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteProfilePictureResultAdapter : Adapter<DeleteUserProfilePictureMutation.DeleteUserProfilePicture> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureMutation.DeleteUserProfilePicture {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // result is read with the non-nullable BooleanAdapter, so it is expected to be
                // true or false.
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "result" never appears, result!! throws, so a parsed object always carries a definite
        // boolean.
        return DeleteUserProfilePictureMutation.DeleteUserProfilePicture(
            result = result!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteUserProfilePictureMutation.DeleteUserProfilePicture,
    ) {
        // Only the field is written here. The surrounding object is opened and closed by the obj()
        // wrapper that DeleteProfilePictureAdapter applies.
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
}
