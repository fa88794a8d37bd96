package app.graphql.adapter2

import accounts.graphql.UserAdapter
import app.graphql.SigninUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SigninUserAdapter : Adapter<SigninUserMutation.Data> {
    val RESPONSE_NAMES = listOf("signinUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SigninUserMutation.Data {
        var signinUser: SigninUserMutation.SigninUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> signinUser = SigninUser.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SigninUserMutation.Data(signinUser = signinUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninUserMutation.Data) {
        writer.name("signinUser")
        SigninUser.obj().nullable().toJson(writer, customScalarAdapters, value.signinUser)
    }

    object SigninUser : Adapter<SigninUserMutation.SigninUser> {
        val RESPONSE_NAMES = listOf("accessToken", "expiry", "user", "refreshToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SigninUserMutation.SigninUser {
            var accessToken: String? = null
            var expiry: Any? = null
            var user: SigninUserMutation.User? = null
            var refreshToken: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> expiry = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
                    3 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SigninUserMutation.SigninUser(accessToken!!, expiry!!, user!!, refreshToken)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninUserMutation.SigninUser) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("expiry")
            AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)
            writer.name("user")
            User.obj(true).toJson(writer, customScalarAdapters, value.user)
            writer.name("refreshToken")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        }
    }

    object User : Adapter<SigninUserMutation.User> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SigninUserMutation.User {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // step back so the fragment adapter reads the same object again
            reader.rewind()
            return SigninUserMutation.User(typename!!, UserAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninUserMutation.User) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
        }
    }
}
