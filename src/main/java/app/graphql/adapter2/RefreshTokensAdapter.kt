/*
 * Converts the Data of RefreshTokenMutation, whose refreshTokens object may be null and is read
 * and written through TokensAdapter.
 */
package app.graphql.adapter2

import app.graphql.RefreshTokenMutation.Data
import app.graphql.RefreshTokenMutation.RefreshTokens
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RefreshTokensAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf(
        "refreshTokens"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _refreshTokens: RefreshTokens? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null before the object adapter runs, so
                // TokensAdapter only ever sees real objects.
                0 -> _refreshTokens =
                    TokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // If the refreshTokens name is absent, the local also stays null, so absent and null give
        // the same Data.
        return Data(
            refreshTokens = _refreshTokens
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {

        writer.name("refreshTokens")
        // A null value is written as JSON null under refreshTokens.
        TokensAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.refreshTokens)
    }

}
