/*
 * Converts AccountGroup objects from the OpenAccountReferences query. Each object has three
 * required strings and a "types" array of ItemType enum values. The enum array is handled by hand
 * rather than through an adapter: each raw string is matched to an ItemType when reading, and each
 * entry's rawValue is written back when encoding. All four fields are required, so a response
 * missing any of them fails when the result is constructed.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery.AccountGroup
import app.graphql.type.ItemType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object CurrencyTypeAdapter : Adapter<AccountGroup> {
    private val RESPONSE_NAMES =
        listOf("id", "label", "currency", "types")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AccountGroup {
        var id: String? = null
        var label: String? = null
        var currency: String? = null
        var types: List<ItemType>? = null

        // The loop ends at the first index outside 0..3, and a field that never appeared leaves
        // its variable null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                // The array is read directly with beginArray, then one nextString per element,
                // then endArray. An empty array gives an empty list, not null.
                3 -> {
                    reader.beginArray()
                    val listOfType = mutableListOf<ItemType>()
                    while (reader.hasNext()) {
                        // Each element is expected to be a string, and the !! rejects a null
                        // result. As an example, three strings of which only the first two match a
                        // rawValue give [match, match, UNKNOWN__].
                        val value = reader.nextString()!!
                        // Raw values without a matching entry fall back to UNKNOWN__
                        listOfType += ItemType.values().firstOrNull { it.rawValue == value }
                            ?: ItemType.UNKNOWN__
                    }
                    reader.endArray()

                    types = listOfType
                }

                else -> break
            }
        }

        // Each !! throws NullPointerException for a field the response omitted, including an
        // absent "types" array.
        return AccountGroup(
            id = id!!,
            label = label!!,
            currency = currency!!,
            types = types!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccountGroup
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("currency")
        StringAdapter.toJson(writer, customScalarAdapters, value.currency)

        // This mirrors the read path. Because entries are written as rawValue, an entry that was
        // read as UNKNOWN__ is written as UNKNOWN__'s own rawValue, not as the string originally
        // received.
        writer.name("types")
        writer.beginArray()
        value.types.forEach { writer.value(it.rawValue) }
        writer.endArray()
    }
}
