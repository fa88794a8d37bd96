package app.graphql.adapter2

import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode

object PincodeResultAdapter2 : ResponseAdapter<GenerateUserPasswordRecoveryPincode> {
    private val RESPONSE_NAMES =
        listOf("error", "message", "secondsToExpire")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateUserPasswordRecoveryPincode {
        var error: Boolean? = null
        var message: String? = null
        var secondsToExpire: Int? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> error = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> secondsToExpire = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GenerateUserPasswordRecoveryPincode(
            error = error!!,
            message = message,
            secondsToExpire = secondsToExpire
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateUserPasswordRecoveryPincode) {
        writer.name("error")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("message")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("secondsToExpire")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondsToExpire)
    }
}
