/*
 * Converts the DictionaryPlatform enum to and from its raw string. It also writes the variables of
 * the closed-deals history query and the social-network sign-in mutation. CopytradingInputAdapter
 * reuses the enum adapter for its platform variable. The two write helpers emit name/value pairs
 * into an object the caller has opened and skip Absent optionals.
 */
package app.graphql.adapter

import app.graphql.ClosedDealsV2ConnectionQuery
import app.graphql.SignInSocialNetworkUserMutation
import app.graphql.type.DictionaryPlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object SessionInputAdapter: Adapter<DictionaryPlatform> {
    /**
     * A null token fails on !!. Turning the string into a constant is delegated to
     * DictionaryPlatform.safeValueOf.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = DictionaryPlatform.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DictionaryPlatform) {
        writer.value(value.rawValue)
    }

    fun writeHistoryQuery(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery) {
        // first and after are optional and independent. For example, first Present(20) with after
        // Absent writes "first": 20 and no after key.
        if (value.first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
        writer.name("datetimeFrom")
        // datetimeFrom is written through AnyAdapter, so its JSON shape follows the runtime type
        // of the value. accountId after it is a required string.
        AnyAdapter.toJson(writer, customScalarAdapters, value.datetimeFrom)
        writer.name("accountId")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
    }

    /**
     * provider, sessionType and clientIdentifier are always written, while email, idToken and
     * accessToken appear only when Present. With only idToken Present, the output has four keys.
     */
    fun writeSocialLogin(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInSocialNetworkUserMutation) {
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }
        writer.name("provider")
        // Both enums are written as their raw strings directly, without an adapter.
        writer.value(value.provider.rawValue)
        writer.name("sessionType")
        writer.value(value.sessionType.rawValue)
        if (value.idToken is Optional.Present) {
            writer.name("idToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.idToken)
        }
        if (value.accessToken is Optional.Present) {
            writer.name("accessToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accessToken)
        }
        writer.name("clientIdentifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)
    }
}
