/*
 * Converts the object returned by createUserChangeProfileRequest, which holds one required Boolean
 * named result. CreateProfileRequestAdapter reaches it through obj().nullable().
 */
package app.graphql.adapter2

import app.graphql.CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileChangeResultAdapter : Adapter<CreateUserChangeProfileRequest> {
    val RESPONSE_NAMES = listOf(
            "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserChangeProfileRequest {
        var _result: Boolean? = null

        // Only result is matched. selectName skips other names and returns -1 at the end of the
        // object, which ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If result is missing, !! throws NullPointerException.
        return CreateUserChangeProfileRequest(
                result = _result!!
        )
    }

    /**
     * Writes only the field; the braces come from the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserChangeProfileRequest) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
