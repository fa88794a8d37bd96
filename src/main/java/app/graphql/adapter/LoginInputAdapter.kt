/*
 * Writes the password recovery input object and the variables of two operations: email sign-in and
 * social network linking. Each method emits name/value pairs into an object the caller has opened,
 * and optional values appear only when Optional.Present. Reading the input type is rejected.
 */
package app.graphql.adapter

import app.graphql.LinkSocialNetworkMutation
import app.graphql.SigninUserMutation
import app.graphql.type.PasswordRecoveryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoginInputAdapter: Adapter<PasswordRecoveryInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PasswordRecoveryInput {
        // This input type is write-only, so any read attempt fails immediately.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PasswordRecoveryInput) {
        if (value.accountId is Optional.Present) {
            writer.name("accountId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountId)
        }
        if (value.currentBackofficePassword is Optional.Present) {
            writer.name("currentBackofficePassword")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.currentBackofficePassword)
        }
        // passwordKind and password are required and always written. They sit between the optional
        // accountId/currentBackofficePassword pair and the optional pincode.
        writer.name("passwordKind")
        writer.value(value.passwordKind.rawValue)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        if (value.pincode is Optional.Present) {
            writer.name("pincode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pincode)
        }
    }

    /**
     * All four variables are required, so every call writes exactly four keys. sessionType is an
     * enum sent as its raw string.
     */
    fun writeEmailLogin(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninUserMutation) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        writer.name("sessionType")
        writer.value(value.sessionType.rawValue)
        writer.name("clientIdentifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)
    }

    /**
     * provider is required, while code, accessToken and redirectUri are each optional and
     * independent. For example, provider with only accessToken Present yields two keys. Nothing
     * here checks which combination is supplied.
     */
    fun writeProviderLogin(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkSocialNetworkMutation) {
        writer.name("provider")
        writer.value(value.provider.rawValue)
        if (value.code is Optional.Present) {
            writer.name("code")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
        }
        if (value.accessToken is Optional.Present) {
            writer.name("accessToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accessToken)
        }
        if (value.redirectUri is Optional.Present) {
            writer.name("redirectUri")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirectUri)
        }
    }
}
