/*
 * Maps a locale entry, a code enum plus a display name, to and from JSON, and both fields are
 * required.
 */
package app.graphql.adapter2

import app.graphql.LocalesQuery
import app.graphql.type.Code
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CodeNameAdapter :Adapter<LocalesQuery.Locale2>{
    val RESPONSE_NAMES= listOf("code","name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalesQuery.Locale2 {

        var code: Code? = null;var name: String? = null;
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The raw string is compared with each Code constant's rawValue. A string with no
                // match becomes Code.UNKNOWN__ instead of failing, so an unrecognized code still
                // parses.
                0 -> code = reader.nextString()!!.let { rawString -> Code.values().find { it.rawValue == rawString } ?: Code.UNKNOWN__ }
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // A locale missing either code or name throws NullPointerException at the !! here.
        return LocalesQuery.Locale2(
            code!!,name!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocalesQuery.Locale2
    ) {
        // For a code that arrived unrecognized, only UNKNOWN__'s rawValue is written back, because
        // the original string is not kept.
        writer.name("code");writer.value(value.code.rawValue)
        writer.name("name");StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

}
