package app.graphql.adapter2

import app.graphql.AllAccountsQuery
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.api.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object AllAccountsAdapter : ResponseAdapter<AllAccountsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.Data {
        var allAccounts: AllAccountsQuery.AllAccounts? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allAccounts = TradingArraysAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AllAccountsQuery.Data(
            allAccounts = allAccounts!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllAccountsQuery.Data) {
        writer.name("allAccounts")
        TradingArraysAdapter.obj().toJson(writer, customScalarAdapters, value.allAccounts)
    }

    val RESPONSE_NAMES = listOf("allAccounts")
}
