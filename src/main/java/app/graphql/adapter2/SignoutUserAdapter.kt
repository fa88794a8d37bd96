package app.graphql.adapter2

import app.graphql.SignoutUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SignoutUserAdapter : Adapter<SignoutUserMutation.Data> {
    val RESPONSE_NAMES = listOf("signoutUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignoutUserMutation.Data {
        var signoutUser: SignoutUserMutation.SignoutUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> signoutUser = ResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SignoutUserMutation.Data(signoutUser = signoutUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignoutUserMutation.Data) {
        writer.name("signoutUser")
        ResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.signoutUser)
    }
}
