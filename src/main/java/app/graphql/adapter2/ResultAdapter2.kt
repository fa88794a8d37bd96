/*
 * Decodes and encodes the sign-out mutation's result object, whose single boolean result field is
 * required.
 */
package app.graphql.adapter2

import app.graphql.SignoutUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter2 : Adapter<SignoutUserMutation.SignoutUser> {
    val RESPONSE_NAMES = listOf("result")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SignoutUserMutation.SignoutUser {
        var result: Boolean? =null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                else -> break
            }
        }
        // A payload without a result name leaves the local null, and result!! then throws
        // NullPointerException instead of assuming true or false.
        return SignoutUserMutation.SignoutUser(result = result!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SignoutUserMutation.SignoutUser
    ) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
