/*
 * Converts the createUserPasswordRecovery mutation response between JSON and
 * RecoveryUserPasswordMutation.Data. The nested object goes through BooleanResultAdapter, wrapped
 * by obj() and nullable().
 */
package app.graphql.adapter2

import app.graphql.RecoveryUserPasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateUserPasswordRecoveryAdapter : Adapter<RecoveryUserPasswordMutation.Data> {

    val RESPONSE_NAMES = listOf("createUserPasswordRecovery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecoveryUserPasswordMutation.Data {
        var createUserPasswordRecovery: RecoveryUserPasswordMutation.CreateUserPasswordRecovery? = null

        // Reads only while selectName returns 0. A duplicate key overwrites the earlier value, any
        // other result stops the loop, and a missing key yields Data(null).
        while (true) if (reader.selectName(RESPONSE_NAMES) == 0) {
            createUserPasswordRecovery = BooleanResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        } else break

        return RecoveryUserPasswordMutation.Data(createUserPasswordRecovery)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecoveryUserPasswordMutation.Data) {
        writer.name("createUserPasswordRecovery")
        // Writes the single name first, then the nested value or JSON null.
        BooleanResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createUserPasswordRecovery)
    }
}
