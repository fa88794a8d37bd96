/*
 * Converts the Data of CreateSsoAuthUrlMutation, reading and writing its nullable createSsoAuthUrl
 * object through SsoUrlAdapter.
 */
package app.graphql.adapter2

import app.graphql.CreateSsoAuthUrlMutation.CreateSsoAuthUrl
import app.graphql.CreateSsoAuthUrlMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateSsoAuthUrlAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf(
        "createSsoAuthUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _createSsoAuthUrl: CreateSsoAuthUrl? = null

        // The loop stops when selectName returns -1 after the object's last name; selectName skips
        // any name other than createSsoAuthUrl.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _createSsoAuthUrl =
                    SsoUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // If the field is absent or JSON null, _createSsoAuthUrl stays null and Data is built with
        // null.
        return Data(
                createSsoAuthUrl = _createSsoAuthUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("createSsoAuthUrl")
        // nullable() writes JSON null when value.createSsoAuthUrl is null.
        SsoUrlAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.createSsoAuthUrl)
    }
}
