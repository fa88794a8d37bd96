/*
 * Reads the user of an offline-hash sign-in in two passes over one object. The first pass collects
 * __typename. After a rewind, accounts.graphql.UserAdapter reads the same object as a fragment.
 * SignInUserAdapter calls this adapter through obj(true), which buffers the object so the rewind
 * can go back to its start. toJson writes __typename, then the fragment's fields, into that one
 * object.
 */
package app.graphql.adapter2

import app.graphql.SignInUserByOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserRefAdapter : Adapter<SignInUserByOfflineHashMutation.User> {
   val RESPONSE_NAMES = listOf("__typename")

   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): SignInUserByOfflineHashMutation.User {
      var typename: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Go back to the start of the object so the fragment adapter can read it.
      reader.rewind()

      // The fragment adapter starts from the object's first field, so it sees __typename again
      // along with the user's other fields.
      val userFragment = accounts.graphql.UserAdapter.fromJson(reader, customScalarAdapters)

      // A missing __typename is detected only here, after the fragment has been read, and throws
      // NullPointerException.
      return SignInUserByOfflineHashMutation.User(
         typename = typename!!,
         userFragment = userFragment,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignInUserByOfflineHashMutation.User,
   ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      accounts.graphql.UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
   }
}
