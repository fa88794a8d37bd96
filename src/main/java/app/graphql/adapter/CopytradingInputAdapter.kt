/*
 * Writes the copytrading input object and provides two helpers for the variables of the
 * demo-account mutation and the available-groupsets query. Every method writes bare name/value
 * pairs, so the caller must open and close the enclosing JSON object. The input type can only be
 * written, because fromJson throws.
 */
package app.graphql.adapter

import app.graphql.Available_groupsetsQuery as AvailableGroupsetsQuery
import app.graphql.OpenDemoAccountMutation
import app.graphql.type.CopytradingInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object CopytradingInputAdapter: Adapter<CopytradingInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopytradingInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CopytradingInput) {
        // The optional mutation id is the only field. When it is Absent, the object is written
        // with no keys at all.
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
        }
    }

    fun writeAccountUpdate(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenDemoAccountMutation) {
        writer.name("platform")
        // platform is an enum written directly as its raw string, without going through an
        // adapter.
        writer.value(value.platform.rawValue)
        writer.name("groupId")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
        writer.name("leverage")
        StringAdapter.toJson(writer, customScalarAdapters, value.leverage)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        writer.name("balance")
        // balance is a required Double and is written as a JSON number on every call.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }

    fun writeCopytrading(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableGroupsetsQuery) {
        if (value.platform is Optional.Present) {
            writer.name("platform")
            // platform is encoded by SessionInputAdapter, which writes a DictionaryPlatform as its
            // raw string. nullable() lets Present(null) emit a JSON null.
            SessionInputAdapter.nullable().present().toJson(writer, customScalarAdapters, value.platform)
        }
        if (value.copytrading is Optional.Present) {
            writer.name("copytrading")
            // Present(false) writes false, while Absent leaves the key out so no copytrading value
            // is sent.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.copytrading)
        }
    }
}
