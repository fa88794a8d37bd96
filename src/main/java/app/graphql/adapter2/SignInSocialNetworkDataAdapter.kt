package app.graphql.adapter2

import app.graphql.SignInSocialNetworkUserMutation.SignInData
import app.graphql.SignInSocialNetworkUserMutation.SignInSocialNetworkUser

object SignInSocialNetworkDataAdapter : ResponseAdapter<SignInData> {
    private val RESPONSE_NAMES =
        listOf("signInSocialNetworkUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInData {
        var signInSocialNetworkUser: SignInSocialNetworkUser? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> signInSocialNetworkUser = Adapters.nullable(Adapters.notNull(SignInTokenAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SignInData(
            signInSocialNetworkUser = signInSocialNetworkUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInData) {
        writer.name("signInSocialNetworkUser")
        Adapters.nullable(Adapters.notNull(SignInTokenAdapter)).toJson(writer, customScalarAdapters, value.signInSocialNetworkUser)
    }
}
