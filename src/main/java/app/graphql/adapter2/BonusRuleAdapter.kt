package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery.BonusSetting

object BonusRuleAdapter : ResponseAdapter<BonusSetting> {
    private val RESPONSE_NAMES =
        listOf("id", "kind", "name", "bonusRulesLink", "amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSetting {
        var id: String? = null
        var kind: String? = null
        var name: String? = null
        var bonusRulesLink: String? = null
        var amount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> kind = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> bonusRulesLink = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> amount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BonusSetting(
            id = id!!,
            kind = kind,
            name = name,
            bonusRulesLink = bonusRulesLink,
            amount = amount
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSetting) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("kind")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("bonusRulesLink")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.bonusRulesLink)
        writer.name("amount")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
