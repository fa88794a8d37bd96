/*
 * Converts the PincodeVia enum to and from its raw string, both when reading responses and when
 * writing variables.
 */
package app.graphql.adapter

import accounts.graphql.type.PincodeVia
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClientTypeAdapter: Adapter<PincodeVia> {
    /**
     * A null token fails on !!. Looking up the matching constant is delegated to
     * PincodeVia.safeValueOf.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = PincodeVia.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PincodeVia) {
        writer.value(value.rawValue)
    }
}
