/*
 * Reads and writes the GenerateUserPasswordRecoveryPincode payload, which has a required boolean
 * "error", an optional "message" string and an optional "secondsToExpire" integer. fromJson
 * gathers whatever fields arrive, in any order, and enforces only "error" when constructing the
 * result. toJson emits all three fields, nulls included, in list order.
 */
package app.graphql.adapter2

import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object PincodeResultAdapter2 : Adapter<GenerateUserPasswordRecoveryPincode> {
    private val RESPONSE_NAMES =
        listOf("error", "message", "secondsToExpire")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateUserPasswordRecoveryPincode {
        var error: Boolean? = null
        var message: String? = null
        var secondsToExpire: Int? = null
        // A field repeated in the response overwrites the earlier value. The loop ends at the
        // first index outside 0..2.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // error is read with the non-null BooleanAdapter, while the other two fields use
                // nullable adapters.
                0 -> error = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> secondsToExpire = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "error" throws NullPointerException, while message and secondsToExpire stay
        // null when absent.
        return GenerateUserPasswordRecoveryPincode(
            error = error!!,
            message = message,
            secondsToExpire = secondsToExpire
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateUserPasswordRecoveryPincode) {
        writer.name("error")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("secondsToExpire")
        // A null secondsToExpire is written as an explicit JSON null.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondsToExpire)
    }
}
