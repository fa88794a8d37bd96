package app.graphql.adapter2

import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.Data
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation.GenerateUserPasswordRecoveryPincode

object PasswordRecoveryAdapter : ResponseAdapter<Data> {
    private val RESPONSE_NAMES =
        listOf("generateUserPasswordRecoveryPincode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var generateUserPasswordRecoveryPincode: GenerateUserPasswordRecoveryPincode? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> generateUserPasswordRecoveryPincode = Adapters.nullable(Adapters.notNull(PincodeResultAdapter2)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(
            generateUserPasswordRecoveryPincode = generateUserPasswordRecoveryPincode
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("generateUserPasswordRecoveryPincode")
        Adapters.nullable(Adapters.notNull(PincodeResultAdapter2)).toJson(writer, customScalarAdapters, value.generateUserPasswordRecoveryPincode)
    }
}
