/*
 * Writes the account filter input object into GraphQL variables JSON, and rejects any attempt to
 * read it back. Both fields are optional, and each is written only when it is wrapped in
 * Optional.Present.
 */
package app.graphql.adapter

import app.graphql.type.AccountFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object AccountFilterInputAdapter: Adapter<AccountFilterInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFilterInput {
        // Reading is unsupported. Any call fails here instead of returning a partially built
        // object.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only name/value pairs are written here, so the caller must already have opened the enclosing
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFilterInput) {
        // An Absent field is left out entirely, while Present(null) still writes the key with a
        // JSON null. For example, accountId Absent and accountType Present(null) produce only
        // "accountType": null.
        if (value.accountId is Optional.Present) {
            writer.name("accountId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountId)
        }
        if (value.accountType is Optional.Present) {
            writer.name("accountType")
            AccountTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.accountType)
        }
    }
}
