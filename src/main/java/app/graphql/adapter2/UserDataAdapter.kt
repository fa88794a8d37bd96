/*
 * Converts the Data of UserQuery, whose required user object is read and written through
 * UserFragmentAdapter.
 */
package app.graphql.adapter2

import app.graphql.UserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserDataAdapter : Adapter<UserQuery.Data> {
    val RESPONSE_NAMES = listOf(
        "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserQuery.Data {
        var _user: UserQuery.User? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole user object, which UserFragmentAdapter needs because
                // it rewinds the reader and reads the object a second time.
                0 -> _user =
                    UserFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A response without user makes !! throw NullPointerException.
        return UserQuery.Data(
            user = _user!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserQuery.Data) {
        writer.name("user")
        // The wrapper opens and closes the user object around the fields that UserFragmentAdapter
        // writes.
        UserFragmentAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.user)
    }
}
