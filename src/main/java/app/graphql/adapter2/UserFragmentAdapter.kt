/*
 * Reads and writes the user object of UserQuery as a __typename string plus a UserFragment parsed
 * by UserAdapter. fromJson goes over the object twice: first for __typename, then, after the
 * rewind, through UserAdapter. The rewind relies on the buffered reader that UserDataAdapter
 * creates with obj(true).
 */
package app.graphql.adapter2

import accounts.graphql.UserAdapter
import accounts.graphql.UserFragment
import app.graphql.UserQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserFragmentAdapter : Adapter<User> {
    val RESPONSE_NAMES = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var _typename: String? = null
        var userFragment: UserFragment? = null
        // Names other than __typename are skipped on this pass and can still be read after the
        // rewind.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // step back so the fragment adapter reads the same object again
        reader.rewind()
        userFragment = UserAdapter.fromJson(reader, customScalarAdapters)
        // If __typename is missing, !! throws NullPointerException.
        return User(userFragment = userFragment, typename = _typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No object is opened here; __typename and UserAdapter's output are written into the
        // object the caller opened.
        UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
    }
}
