/*
 * Converts the createSsoAuthUrl object of CreateSsoAuthUrlMutation, which has a single required
 * string, ssoUrl. CreateSsoAuthUrlAdapter reaches it through obj().nullable().
 */
package app.graphql.adapter2

import app.graphql.CreateSsoAuthUrlMutation.CreateSsoAuthUrl
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SsoUrlAdapter : Adapter<CreateSsoAuthUrl> {
    val RESPONSE_NAMES = listOf(
        "ssoUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSsoAuthUrl {
        var _ssoUrl: String? = null

        // Runs until selectName returns -1 at the object's end; selectName skips other names.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _ssoUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If ssoUrl is missing, !! throws NullPointerException.
        return CreateSsoAuthUrl(
            ssoUrl = _ssoUrl!!
        )
    }

    /**
     * Only the field is written; the enclosing braces come from the obj() wrapper in
     * CreateSsoAuthUrlAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSsoAuthUrl) {
        writer.name("ssoUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoUrl)
    }
}
