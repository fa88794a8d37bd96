/*
 * Maps the password-recovery mutation's result object, a single required boolean field named
 * result, to and from RecoveryUserPasswordMutation.CreateUserPasswordRecovery.
 */
package app.graphql.adapter2

import app.graphql.RecoveryUserPasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanResultAdapter : Adapter<RecoveryUserPasswordMutation.CreateUserPasswordRecovery> {
    val responseNames = listOf("result")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecoveryUserPasswordMutation.CreateUserPasswordRecovery {
        var result: Boolean? = null

        // The loop ends on the first selectName result other than 0, which is how the end of the
        // object is reached.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If result never appeared, result!! throws, so a response without it fails rather than
        // defaulting to false.
        return RecoveryUserPasswordMutation.CreateUserPasswordRecovery(
            result = result!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecoveryUserPasswordMutation.CreateUserPasswordRecovery
    ) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
