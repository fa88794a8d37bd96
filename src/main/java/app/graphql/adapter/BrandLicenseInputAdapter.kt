/*
 * Writes the brand license input as two required strings, brandKey then licenseKey, and refuses to
 * read it back.
 */
package app.graphql.adapter

import app.graphql.type.BrandLicenseInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BrandLicenseInputAdapter: Adapter<BrandLicenseInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandLicenseInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both keys are written on every call. The surrounding braces come from the caller, which
     * RegistrationInputAdapter provides by wrapping this adapter in obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandLicenseInput) {
        writer.name("brandKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandKey)
        writer.name("licenseKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.licenseKey)
    }
}
