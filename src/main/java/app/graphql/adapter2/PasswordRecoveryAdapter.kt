/*
 * Converts the Data of GenerateUserPasswordRecoveryPincodeMutation, which holds one optional
 * object, "generateUserPasswordRecoveryPincode", handled by PincodeResultAdapter2. Because of the
 * nullable() wrapper and the absence of !!, both a JSON null and a missing field produce Data with
 * a null payload. Callers therefore have to check for null before reading error or message.
 */
package app.graphql.adapter2

import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.Data
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object PasswordRecoveryAdapter : Adapter<Data> {
    private val RESPONSE_NAMES =
        listOf("generateUserPasswordRecoveryPincode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var generateUserPasswordRecoveryPincode: GenerateUserPasswordRecoveryPincode? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() sits outside obj(), so a JSON null returns null without any object
                // being opened. Otherwise obj() handles the braces for PincodeResultAdapter2.
                0 -> generateUserPasswordRecoveryPincode = PincodeResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! is used here, because the mutation result is allowed to be null.
        return Data(
            generateUserPasswordRecoveryPincode = generateUserPasswordRecoveryPincode
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("generateUserPasswordRecoveryPincode")
        // A null payload is serialised as a JSON null.
        PincodeResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.generateUserPasswordRecoveryPincode)
    }
}
