/*
 * Has the same shape as the Facebook adapter, but for UserFragment.GoogleOauth2: one required
 * isLinked boolean, read by name and written without opening or closing an object.
 */
package accounts.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GoogleOauth2Adapter : Adapter<UserFragment.GoogleOauth2> {
    val RESPONSE_NAMES = listOf<String>("isLinked")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.GoogleOauth2 {
        var isLinked: Boolean? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isLinked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // isLinked must be present in the response; a missing value reaches !! as null and throws
        // NullPointerException rather than becoming false.
        return UserFragment.GoogleOauth2(
                isLinked = isLinked!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.GoogleOauth2) {
        writer.name("isLinked")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLinked)
    }
}
