/*
 * Writes the provider login input object: a required provider enum followed by up to four optional
 * token or code fields. RegistrationInputAdapter nests it through obj(), which adds the
 * surrounding braces. Reading is rejected.
 */
package app.graphql.adapter

import app.graphql.type.ProviderLoginInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ProviderLoginInputAdapter: Adapter<ProviderLoginInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProviderLoginInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProviderLoginInput) {
        writer.name("provider")
        // provider is written as its raw enum string regardless of which optional fields follow.
        writer.value(value.provider.rawValue)
        // Each optional field stands alone: Absent omits the key and Present(null) writes null. So
        // with only idToken Present("t"), the fields are provider and "idToken": "t".
        if (value.idToken is Optional.Present) {
            writer.name("idToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.idToken)
        }
        if (value.refreshToken is Optional.Present) {
            writer.name("refreshToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.refreshToken)
        }
        if (value.accessToken is Optional.Present) {
            writer.name("accessToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accessToken)
        }
        if (value.code is Optional.Present) {
            writer.name("code")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
        }
        if (value.redirectUri is Optional.Present) {
            writer.name("redirectUri")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirectUri)
        }
    }
}
