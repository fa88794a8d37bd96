package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery.Currency

object GroupSetItemAdapter : ResponseAdapter<Currency> {
    private val RESPONSE_NAMES =
        listOf("groupSetId", "id", "currency", "priority", "groupId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Currency {
        var groupSetId: String? = null
        var id: String? = null
        var currency: String? = null
        var priority: Int? = null
        var groupId: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> groupSetId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> currency = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> priority = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> groupId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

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
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.groupSetId)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("currency")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("priority")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
        writer.name("groupId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    }
}
