/*
 * Converts the unlinkSocialNetwork mutation response between JSON and
 * UnlinkSocialNetworkMutation.Data. The nested object goes through ResultBoolAdapter, wrapped by
 * obj() and nullable().
 */
package app.graphql.adapter2

import app.graphql.UnlinkSocialNetworkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UnlinkSocialNetworkAdapter : Adapter<UnlinkSocialNetworkMutation.Data> {

    val RESPONSE_NAMES = listOf("unlinkSocialNetwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkSocialNetworkMutation.Data {
        var unlinkSocialNetwork: UnlinkSocialNetworkMutation.UnlinkSocialNetwork? = null

        // Loops while index 0 matches, keeping the last value for a repeated key. Any other result
        // breaks out, and a missing key leaves the field null.
        while (true) if (reader.selectName(RESPONSE_NAMES) == 0) {
            unlinkSocialNetwork = ResultBoolAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        } else break

        return UnlinkSocialNetworkMutation.Data(unlinkSocialNetwork)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkSocialNetworkMutation.Data) {
        writer.name("unlinkSocialNetwork")
        ResultBoolAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.unlinkSocialNetwork)
    }
}
