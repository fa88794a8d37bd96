/*
 * Writes the trader registration input object, which combines scalar fields with two nested input
 * objects. The nested objects are written by ProviderLoginInputAdapter and
 * BrandLicenseInputAdapter wrapped in obj(), nullable() and present(). The nested adapters
 * therefore write only fields, while the wrappers handle braces, null and absence. Reading is
 * rejected.
 */
package app.graphql.adapter

import app.graphql.type.RegistrationTraderInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object RegistrationInputAdapter: Adapter<RegistrationTraderInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationTraderInput) {
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
        }
        if (value.sessionType is Optional.Present) {
            writer.name("sessionType")
            // sessionType is written by SessionTypeAdapter, and nullable() maps Present(null) to a
            // JSON null.
            SessionTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sessionType)
        }
        writer.name("agreement")
        // agreement, country, email and password are required and always written, even when every
        // optional field is Absent.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.agreement)
        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        if (value.networkParams is Optional.Present) {
            writer.name("networkParams")
            // obj() opens and closes a nested object around ProviderLoginInputAdapter's fields,
            // and nullable() writes a bare null for Present(null). This gives three distinct
            // outcomes: no key, null, or an object.
            ProviderLoginInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.networkParams)
        }
        if (value.licenseParams is Optional.Present) {
            writer.name("licenseParams")
            // The license uses the same wrapping. Present(input) writes an object holding both
            // brandKey and licenseKey, because BrandLicenseInputAdapter writes them
            // unconditionally.
            BrandLicenseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.licenseParams)
        }
        if (value.clientIdentifier is Optional.Present) {
            writer.name("clientIdentifier")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientIdentifier)
        }
        if (value.referrerPartnerCode is Optional.Present) {
            writer.name("referrerPartnerCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.referrerPartnerCode)
        }
    }

}
