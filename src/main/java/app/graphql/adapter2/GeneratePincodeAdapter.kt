package app.graphql.adapter2

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.api.nullable
import app.graphql.api.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object GeneratePincodeAdapter : ResponseAdapter<GeneratePincodeForOpenWelcomeAccountMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneratePincodeForOpenWelcomeAccountMutation.Data {
        var generatePincodeForOpenWelcomeAccount: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> generatePincodeForOpenWelcomeAccount = PincodeResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GeneratePincodeForOpenWelcomeAccountMutation.Data(
            generatePincodeForOpenWelcomeAccount = generatePincodeForOpenWelcomeAccount,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GeneratePincodeForOpenWelcomeAccountMutation.Data,
    ) {
        writer.name("generatePincodeForOpenWelcomeAccount")
        PincodeResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.generatePincodeForOpenWelcomeAccount)
    }

    val RESPONSE_NAMES = listOf("generatePincodeForOpenWelcomeAccount")
}
