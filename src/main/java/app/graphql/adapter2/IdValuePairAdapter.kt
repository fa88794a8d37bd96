/*
 * Maps a Leverage entry, a pair of required strings id and value, between JSON and the model. Both
 * go through StringAdapter and are asserted with !!, so {"id":"1"} without value throws
 * NullPointerException once the object has been read. AccountSettingsAdapter uses this adapter for
 * each element of its leverages array.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdValuePairAdapter : Adapter<OpenAccountReferencesQuery.Leverage> {
   val RESPONSE_NAMES = listOf("id", "value")

   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): OpenAccountReferencesQuery.Leverage {
      var id: String? = null
      var value: String? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return OpenAccountReferencesQuery.Leverage(
         id = id!!,
         value = value!!,
      )
   }

   /**
    * Writes id then value with no braces; the obj() wrapper in the caller's list opens and closes
    * each element.
    */
   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OpenAccountReferencesQuery.Leverage,
   ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
   }
}
