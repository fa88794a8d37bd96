/*
 * Converts the top-level Data of MobileConfigQuery. fromJson collects the mobileConfig and
 * translationsJson objects in any order, handing each to MobileConfigAdapter or
 * ResultObjectAdapter wrapped by obj(). toJson writes them back in RESPONSE_NAMES order.
 */
package app.graphql.adapter2

import app.graphql.MobileConfigQuery.Data
import app.graphql.MobileConfigQuery.MobileConfig
import app.graphql.MobileConfigQuery.TranslationsJson
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConfigPayloadAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf(
            "mobileConfig",
            "translationsJson"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _mobileConfig: MobileConfig? = null
        var _translationsJson: TranslationsJson? = null

        // selectName returns the index into RESPONSE_NAMES (0 for mobileConfig, 1 for
        // translationsJson) and skips names that are not in the list. It returns -1 once the
        // object has no more names, which ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _mobileConfig = MobileConfigAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> _translationsJson = ResultObjectAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required: if either is absent, its !! throws NullPointerException.
        return Data(
                mobileConfig = _mobileConfig!!,
                translationsJson = _translationsJson!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("mobileConfig")
        MobileConfigAdapter.obj().toJson(writer, customScalarAdapters, value.mobileConfig)

        writer.name("translationsJson")
        ResultObjectAdapter.obj().toJson(writer, customScalarAdapters, value.translationsJson)
    }
}
