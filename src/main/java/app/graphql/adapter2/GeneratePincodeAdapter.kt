/*
 * Top-level adapter for GeneratePincodeForOpenWelcomeAccountMutation.Data. It carries one optional
 * object field, generatePincodeForOpenWelcomeAccount, whose contents are handled by
 * PincodeResultAdapter. fromJson yields null for that field when the JSON value is null or absent,
 * and toJson writes it back under the same name.
 */
package app.graphql.adapter2

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GeneratePincodeAdapter : Adapter<GeneratePincodeForOpenWelcomeAccountMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneratePincodeForOpenWelcomeAccountMutation.Data {
        var generatePincodeForOpenWelcomeAccount: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() enters the nested object before PincodeResultAdapter reads it, and
                // nullable() turns a JSON null straight into null.
                0 -> generatePincodeForOpenWelcomeAccount = PincodeResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is passed on without !!, so a missing result doesn't throw here.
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
        // A null result is written as JSON null.
        PincodeResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.generatePincodeForOpenWelcomeAccount)
    }

    val RESPONSE_NAMES = listOf("generatePincodeForOpenWelcomeAccount")
}
