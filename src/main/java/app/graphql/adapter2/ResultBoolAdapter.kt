/*
 * Converts the UnlinkSocialNetwork object of UnlinkSocialNetworkMutation, which has a single
 * required Boolean field named result.
 */
package app.graphql.adapter2

import app.graphql.UnlinkSocialNetworkMutation.UnlinkSocialNetwork
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultBoolAdapter : Adapter<UnlinkSocialNetwork> {
    val RESPONSE_NAMES = listOf(
        "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkSocialNetwork {
        var _result: Boolean? = null
        // Loops until selectName returns -1 at the end of the object; selectName skips names other
        // than result.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If result never appeared, !! throws NullPointerException.
        return UnlinkSocialNetwork(
            result = _result!!
        )
    }

    /**
     * Writes the field only, so the caller must open and close the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkSocialNetwork) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
