/*
 * Converts the result of signing in by offline hash: accessToken, expiry, user and refreshToken,
 * all required. Strings go through StringAdapter, and expiry stays untyped through AnyAdapter.
 * user is delegated to UserRefAdapter, which reads __typename and then rewinds to read the same
 * object as a fragment. fromJson builds the model only after the whole object is consumed, and
 * toJson writes the four names in RESPONSE_NAMES order.
 */
package app.graphql.adapter2

import app.graphql.SignInUserByOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SignInUserAdapter : Adapter<SignInUserByOfflineHashMutation.SignInUserByOfflineHash> {
   val RESPONSE_NAMES = listOf("accessToken", "expiry", "user", "refreshToken")

   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): SignInUserByOfflineHashMutation.SignInUserByOfflineHash {
      var accessToken: String? = null
      var expiry: Any? = null
      var user: SignInUserByOfflineHashMutation.User? = null
      var refreshToken: String? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> expiry = AnyAdapter.fromJson(reader, customScalarAdapters)
            // Buffered, because the user adapter rewinds to read its fragment.
            2 -> user = UserRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
            3 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // All four values are asserted with !!. A response missing refreshToken, for instance,
      // throws NullPointerException here even though user was already parsed.
      return SignInUserByOfflineHashMutation.SignInUserByOfflineHash(
         accessToken = accessToken!!,
         expiry = expiry!!,
         user = user!!,
         refreshToken = refreshToken!!,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignInUserByOfflineHashMutation.SignInUserByOfflineHash,
   ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

      writer.name("expiry")
      AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)

      writer.name("user")
      // The same obj(true) wrapper opens and closes the user object around the __typename and
      // fragment fields that UserRefAdapter writes.
      UserRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
   }
}
