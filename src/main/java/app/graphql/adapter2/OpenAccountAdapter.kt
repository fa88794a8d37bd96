package app.graphql.adapter2

import app.graphql.OpenAccountMutation
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.api.nullable
import app.graphql.api.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object OpenAccountAdapter : ResponseAdapter<OpenAccountMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountMutation.Data {
        var openAccount: OpenAccountMutation.OpenAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> openAccount = AccountQueryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OpenAccountMutation.Data(
            openAccount = openAccount,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OpenAccountMutation.Data,
    ) {
        writer.name("openAccount")
        AccountQueryAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.openAccount)
    }

    val RESPONSE_NAMES = listOf("openAccount")
}
