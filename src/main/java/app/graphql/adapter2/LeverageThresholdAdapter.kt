/*
 * Maps a LeverageWithThreshold entry between JSON and its model: required string id and value,
 * plus an optional integer threshold. For {"id":"a","value":"b"} the result carries threshold
 * null. Dropping id or value instead fails at !! when the model is built. AccountSettingsAdapter
 * reads its leveragesWithThreshold array through this adapter.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeverageThresholdAdapter : Adapter<OpenAccountReferencesQuery.LeverageWithThreshold> {
   val RESPONSE_NAMES = listOf("id", "value", "threshold")
   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): OpenAccountReferencesQuery.LeverageWithThreshold {
      var id: String? = null
      var value: String? = null
      var threshold: Int? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> threshold = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Arguments are passed by position, so they must follow the constructor's parameter order.
      // id and value are both String, so a swap would still compile.
      return OpenAccountReferencesQuery.LeverageWithThreshold(
         id!!,
         value!!,
         threshold,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OpenAccountReferencesQuery.LeverageWithThreshold,
   ) {
      writer.name("id")

      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)

      // NullableIntAdapter writes a JSON null when threshold is absent, so the key is always
      // present in the output.
      writer.name("threshold")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.threshold)
   }
}
