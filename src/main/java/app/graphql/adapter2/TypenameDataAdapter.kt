/*
 * Reads a SignInSocialNetworkUserMutation.User in two passes. The first pass scans for __typename.
 * The reader is then rewound so that accounts.graphql.UserAdapter reads the same object again as a
 * fragment. This needs a reader that can return to the object's start, like the buffered one
 * obj(true) provides to UserRefAdapter in SignInUserAdapter. toJson writes __typename and then the
 * fragment's fields into one object.
 */
package app.graphql.adapter2

import accounts.graphql.UserAdapter
import app.graphql.SignInSocialNetworkUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameDataAdapter : Adapter<SignInSocialNetworkUserMutation.User> {
   val RESPONSE_NAMES = listOf("__typename")
   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): SignInSocialNetworkUserMutation.User {
      var typename: String? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Go back to the start of the object so the fragment adapter can read it.
      reader.rewind()

      val userFragment = UserAdapter.fromJson(reader, customScalarAdapters)

      return SignInSocialNetworkUserMutation.User(
         typename = typename!!,
         userFragment = userFragment,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignInSocialNetworkUserMutation.User,
   ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // The fragment's fields are written into the same object as __typename, not under a nested
      // name.
      UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
   }
}
