/*
 * Maps the Currency type of the OpenAccountReferences query to and from JSON using five fields.
 * groupSetId, id, currency and groupId are required strings, and priority is a nullable integer.
 * fromJson collects values as they arrive and checks the required fields only when building the
 * result. toJson writes all five in list order, including a null priority.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery.Currency
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object GroupSetItemAdapter : Adapter<Currency> {
    /**
     * The branch numbers below depend on this order, so inserting a name in the middle would shift
     * every later index.
     */
    private val RESPONSE_NAMES =
        listOf("groupSetId", "id", "currency", "priority", "groupId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Currency {
        var groupSetId: String? = null
        var id: String? = null
        var currency: String? = null
        var priority: Int? = null
        var groupId: String? = null
        // The loop ends at the first index outside 0..4. A field that never appears leaves its
        // variable null, and a repeated field overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> groupSetId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                // priority is the only field read with a nullable adapter; the other four use
                // StringAdapter.
                3 -> priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> groupId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing groupSetId, id, currency or groupId raises NullPointerException through !!. A
        // missing priority is simply stored as null.
        return Currency(
            groupSetId = groupSetId!!,
            id = id!!,
            currency = currency!!,
            priority = priority,
            groupId = groupId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Currency) {
        writer.name("groupSetId")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupSetId)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("currency")
        StringAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("priority")
        // A null priority is emitted as an explicit JSON null rather than being omitted.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
        writer.name("groupId")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    }
}
