package app.graphql.adapter2

import app.graphql.SendPasswordRecoveryInstructionMutation
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.api.nullable
import app.graphql.api.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object SendPasswordRecoveryAdapter :
    ResponseAdapter<SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstructionData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstructionData {
        var sendPasswordRecoveryInstruction: SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sendPasswordRecoveryInstruction = RecoveryResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstructionData(
            sendPasswordRecoveryInstruction = sendPasswordRecoveryInstruction,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstructionData,
    ) {
        writer.name("sendPasswordRecoveryInstruction")
        RecoveryResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.sendPasswordRecoveryInstruction)
    }

    val RESPONSE_NAMES = listOf("sendPasswordRecoveryInstruction")
}
