/*
 * Converts the Data of CreateUserChangeProfileRequestMutation. Its only field,
 * createUserChangeProfileRequest, is an object handled by ProfileChangeResultAdapter and may be
 * null.
 */
package app.graphql.adapter2

import app.graphql.CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest
import app.graphql.CreateUserChangeProfileRequestMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateProfileRequestAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf(
            "createUserChangeProfileRequest"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _createUserChangeProfileRequest: CreateUserChangeProfileRequest? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For a JSON null, nullable() returns null without calling the object adapter.
                // Otherwise obj() reads the braces and ProfileChangeResultAdapter reads the fields
                // inside them.
                0 -> _createUserChangeProfileRequest = ProfileChangeResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // There is no !! here, so a missing or null field gives Data with a null
        // createUserChangeProfileRequest rather than an exception.
        return Data(
                createUserChangeProfileRequest = _createUserChangeProfileRequest
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("createUserChangeProfileRequest")
        // When the value is null, nullable() writes JSON null under the name.
        ProfileChangeResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createUserChangeProfileRequest)
    }
}
