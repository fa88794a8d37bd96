/*
 * Converts one entry of the spaSsoLinks array in MobileConfigQuery. Each entry has two required
 * strings, name and value, and an optional list of strings, params. MobileConfigAdapter calls this
 * adapter once per array element, wrapped by obj().
 */
package app.graphql.adapter2

import app.graphql.MobileConfigQuery.SpaSsoLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SettingEntryAdapter : Adapter<SpaSsoLink> {
    val RESPONSE_NAMES = listOf(
            "name",
            "params",
            "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpaSsoLink {
        // _key holds the value read under name (index 0) and becomes SpaSsoLink's name.
        var _key: String? = null
        var _params: List<String>? = null
        var _value: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                // list().nullable() accepts either a JSON array of strings or null. An empty array
                // gives an empty list, which is distinct from null.
                1 -> _params = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // name and value are required, and !! throws NullPointerException when either is absent;
        // params may stay null.
        return SpaSsoLink(
                name = _key!!,
                params = _params,
                value = _value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpaSsoLink) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("params")
        // A null params is written as JSON null, not as an empty array.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.params)

        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
