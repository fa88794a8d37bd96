/*
 * Reads and writes the data of the SignInUserByOfflineHash mutation. Its one optional field is
 * passed to SignInUserAdapter, wrapped in obj() and nullable(). A missing key or a JSON null
 * yields Data with signInUserByOfflineHash null, while a present object must satisfy every
 * required field that SignInUserAdapter checks.
 */
package app.graphql.adapter2

import app.graphql.SignInUserByOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OfflineHashSignInAdapter : Adapter<SignInUserByOfflineHashMutation.Data> {
   val RESPONSE_NAMES = listOf("signInUserByOfflineHash")

   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): SignInUserByOfflineHashMutation.Data {
      var signInUserByOfflineHash: SignInUserByOfflineHashMutation.SignInUserByOfflineHash? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // The nested object is handled without buffering; only its user field is buffered,
            // inside SignInUserAdapter.
            0 -> signInUserByOfflineHash =
               SignInUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return SignInUserByOfflineHashMutation.Data(
         signInUserByOfflineHash = signInUserByOfflineHash,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignInUserByOfflineHashMutation.Data,
   ) {
      writer.name("signInUserByOfflineHash")
      SignInUserAdapter.obj().nullable().toJson(writer,
                                                customScalarAdapters,
                                                value.signInUserByOfflineHash)
   }
}
