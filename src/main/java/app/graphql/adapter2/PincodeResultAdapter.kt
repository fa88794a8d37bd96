/*
 * Converts GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount,
 * which holds a required error flag plus an optional message and an optional secondsToExpire
 * count. fromJson fills the three locals by index as names arrive, in any order, and builds the
 * model. toJson writes secondsToExpire, error and message in RESPONSE_NAMES order.
 */
package app.graphql.adapter2

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PincodeResultAdapter :
    Adapter<GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount {
        // The locals are declared in a different order from RESPONSE_NAMES. Only the indices in
        // the when branches tie names to locals.
        var error: Boolean? = null
        var message: String? = null
        var secondsToExpire: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "secondsToExpire", not error, because branch numbers follow
                // RESPONSE_NAMES. Likewise "message" at index 2 goes to NullableStringAdapter.
                0 -> secondsToExpire = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> error = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only error is required. secondsToExpire and message stay null when the JSON holds null
        // or omits them.
        return GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount(
            error = error!!,
            message = message,
            secondsToExpire = secondsToExpire,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount,
    ) {
        writer.name("secondsToExpire")
        // NullableIntAdapter writes JSON null when secondsToExpire is null.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondsToExpire)
        writer.name("error")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES = listOf("secondsToExpire", "error", "message")
}
