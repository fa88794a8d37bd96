/*
 * Top-level adapter for SendPasswordRecoveryInstructionMutation.Data. Its single optional field,
 * sendPasswordRecoveryInstruction, is read and written through RecoveryResultAdapter. The adapter
 * is wrapped by obj() to enter the nested object and by nullable() so that JSON null maps to a
 * null value.
 */
package app.graphql.adapter2

import app.graphql.SendPasswordRecoveryInstructionMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SendPasswordRecoveryAdapter :
    Adapter<SendPasswordRecoveryInstructionMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SendPasswordRecoveryInstructionMutation.Data {
        var sendPasswordRecoveryInstruction: SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here yields null without calling RecoveryResultAdapter.
                0 -> sendPasswordRecoveryInstruction = RecoveryResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This is left without !!, so an absent field also gives null instead of an exception.
        return SendPasswordRecoveryInstructionMutation.Data(
            sendPasswordRecoveryInstruction = sendPasswordRecoveryInstruction,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendPasswordRecoveryInstructionMutation.Data,
    ) {
        writer.name("sendPasswordRecoveryInstruction")
        // A null value is written as JSON null under the same name.
        RecoveryResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.sendPasswordRecoveryInstruction)
    }

    val RESPONSE_NAMES = listOf("sendPasswordRecoveryInstruction")
}
