/*
 * Converts the refreshTokens object of RefreshTokenMutation: a required accessToken string and a
 * refreshToken string that may be null. RefreshTokensAdapter reaches it through obj().nullable().
 */
package app.graphql.adapter2

import app.graphql.RefreshTokenMutation.RefreshTokens
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokensAdapter : Adapter<RefreshTokens> {
    val RESPONSE_NAMES = listOf(
        "accessToken",
        "refreshToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokens {
        // _jwt holds the value read under accessToken (index 0).
        var _jwt: String? = null
        var _refreshToken: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _jwt = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the StringAdapter on the line above, NullableStringAdapter accepts a JSON
                // null here.
                1 -> _refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // Only accessToken is enforced with !!; a missing refreshToken stays null.
        return RefreshTokens(
            accessToken = _jwt!!,
            refreshToken = _refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokens) {
        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

        writer.name("refreshToken")
        // A null refreshToken is written as JSON null, so the refreshToken name always appears in
        // the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
}
