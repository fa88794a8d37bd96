package app.graphql.adapter2

import app.graphql.AvailableGroupsetsQuery.AccountInfo
import app.graphql.AvailableGroupsetsQuery.AvailableGroupsetsData

object AvailableGroupsetsAdapter : ResponseAdapter<AvailableGroupsetsData> {
    private val RESPONSE_NAMES =
        listOf("availableGroupsets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableGroupsetsData {
        var availableGroupsets: List<AccountInfo>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> availableGroupsets = Adapters.notNull(AccountInfoAdapter).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AvailableGroupsetsData(
            availableGroupsets = availableGroupsets!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableGroupsetsData) {
        writer.name("availableGroupsets")
        Adapters.notNull(AccountInfoAdapter).list().toJson(writer, customScalarAdapters, value.availableGroupsets)
    }
}
