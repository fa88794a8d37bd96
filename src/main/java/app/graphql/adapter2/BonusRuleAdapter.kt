/*
 * Decodes and encodes a BonusSetting object from the OpenAccountReferences query, mapping five
 * JSON fields one-to-one onto constructor arguments. Only "id" is required. kind, name,
 * bonusRulesLink and amount go through nullable adapters, so a JSON null or a missing field
 * becomes a Kotlin null. The object's braces are handled by the caller, for example through obj().
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery.BonusSetting
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object BonusRuleAdapter : Adapter<BonusSetting> {
    /**
     * selectName returns 0 for "id" through 4 for "amount", and the when branches depend on
     * exactly this order.
     */
    private val RESPONSE_NAMES =
        listOf("id", "kind", "name", "bonusRulesLink", "amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSetting {
        var id: String? = null
        var kind: String? = null
        var name: String? = null
        var bonusRulesLink: String? = null
        var amount: Int? = null
        // Fields may arrive in any order, and a repeated field overwrites the earlier value. The
        // loop exits at the first index outside 0..4.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is the non-null string adapter, unlike the nullable adapters used
                // for the other four fields.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> kind = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> bonusRulesLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException when the response carried no "id". The other four
        // values may stay null.
        return BonusSetting(
            id = id!!,
            kind = kind,
            name = name,
            bonusRulesLink = bonusRulesLink,
            amount = amount
        )
    }

    /**
     * Every field is written, including nulls, in the same order as RESPONSE_NAMES, so fromJson
     * can read the output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSetting) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("kind")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("bonusRulesLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bonusRulesLink)
        writer.name("amount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
