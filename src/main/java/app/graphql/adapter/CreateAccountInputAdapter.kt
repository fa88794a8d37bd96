/*
 * Writes the create-account input object and, separately, the variables of the open-account
 * mutation, each as a flat run of name/value pairs inside an object the caller opens. Required
 * fields are written unconditionally. Optional ones go out only when Optional.Present, and
 * Present(null) still sends an explicit null. The document field is the only one whose encoding
 * depends on an adapter looked up in CustomScalarAdapters.
 */
package app.graphql.adapter

import app.graphql.OpenAccountMutation
import app.graphql.scalar.AppUtils
import app.graphql.type.CreateAccountInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object CreateAccountInputAdapter: Adapter<CreateAccountInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAccountInput {
        // This input type can only be written, so a read attempt fails here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAccountInput) {
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
        }
        writer.name("kind")
        // kind is required, so it is written even when every optional field is Absent. For
        // example, an input with only kind and document set produces exactly those two keys.
        writer.value(value.kind.rawValue)
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.comment is Optional.Present) {
            writer.name("comment")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.comment)
        }
        if (value.country is Optional.Present) {
            writer.name("country")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
        }
        if (value.city is Optional.Present) {
            writer.name("city")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
        }
        if (value.address is Optional.Present) {
            writer.name("address")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address)
        }
        if (value.phone is Optional.Present) {
            writer.name("phone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
        }
        writer.name("document")
        // The adapter for document is looked up by AppUtils.customScalar at call time. Its JSON
        // form therefore depends on what was registered in customScalarAdapters for that scalar.
        customScalarAdapters.responseAdapterFor<Any>(AppUtils.customScalar).toJson(writer, customScalarAdapters, value.document)
    }

    /**
     * platform, groupId and leverage are required and always written, while the six optional
     * fields appear only when Present. For example, with password Present("x") and every other
     * optional Absent, the object holds platform, groupId, leverage and password.
     */
    fun writeCreateAccount(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountMutation) {
        writer.name("platform")
        writer.value(value.platform.rawValue)
        writer.name("groupId")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
        if (value.accountGroupId is Optional.Present) {
            writer.name("accountGroupId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountGroupId)
        }
        writer.name("leverage")
        StringAdapter.toJson(writer, customScalarAdapters, value.leverage)
        // An Absent password is omitted rather than sent as null, so Present(null) is the only way
        // to send an explicit null for it.
        if (value.password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.password)
        }
        if (value.investorPassword is Optional.Present) {
            writer.name("investorPassword")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.investorPassword)
        }
        if (value.bonusSettingId is Optional.Present) {
            writer.name("bonusSettingId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bonusSettingId)
        }
        if (value.pincode is Optional.Present) {
            writer.name("pincode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pincode)
        }
        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phoneNumber)
        }
    }
}
