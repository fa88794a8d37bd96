/*
 * Converts the data block of the Available_groupsets query between JSON and
 * AvailableGroupsetsData. Its single field, "availableGroupsets", is read and written as a JSON
 * array. Each element is an object handled by AccountInfoAdapter. fromJson expects the reader to
 * be positioned inside the enclosing object already, and toJson writes only the field name and
 * value, so the caller opens and closes that object.
 */
package app.graphql.adapter2

import app.graphql.Available_groupsetsQuery.AvailableGroupset as AccountInfo
import app.graphql.Available_groupsetsQuery.Data as AvailableGroupsetsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AvailableGroupsetsAdapter : Adapter<AvailableGroupsetsData> {
    /**
     * selectName returns a position in this list, so the when branches below must follow the same
     * order.
     */
    private val RESPONSE_NAMES =
        listOf("availableGroupsets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableGroupsetsData {
        var availableGroupsets: List<AccountInfo>? = null
        // Fields are read in whatever order they arrive. Any index other than 0 ends the loop, and
        // a field that never appeared leaves its variable null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes each element's braces around AccountInfoAdapter, and
                // list() handles the surrounding array.
                0 -> availableGroupsets = AccountInfoAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The field is required: if the response lacked it, the !! throws NullPointerException
        // instead of building the data.
        return AvailableGroupsetsData(
            availableGroupsets = availableGroupsets!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableGroupsetsData) {
        writer.name("availableGroupsets")
        // The same wrapper chain as in fromJson is used, so output written here can be read back
        // by fromJson.
        AccountInfoAdapter.obj().list().toJson(writer, customScalarAdapters, value.availableGroupsets)
    }
}
