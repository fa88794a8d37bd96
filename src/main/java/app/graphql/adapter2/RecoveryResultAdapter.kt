package app.graphql.adapter2

import app.graphql.SendPasswordRecoveryInstructionMutation
import app.graphql.api.BooleanAdapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object RecoveryResultAdapter :
    ResponseAdapter<SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction(
            result = result!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction,
    ) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
}
