/*
 * Reads and writes the data of the InactivateOfflineHash mutation: a single optional field,
 * inactivateOfflineHash, whose object ResultAdapter converts. A missing key or a JSON null gives
 * Data with that field null. toJson always writes the name, with null when the model has no
 * result.
 */
package app.graphql.adapter2

import app.graphql.InactivateOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OfflineHashInactivateAdapter : Adapter<InactivateOfflineHashMutation.Data> {
   val RESPONSE_NAMES = listOf("inactivateOfflineHash")

   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): InactivateOfflineHashMutation.Data {
      var inactivateOfflineHash: InactivateOfflineHashMutation.InactivateOfflineHash? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj() consumes the nested object's braces around ResultAdapter's fields. nullable()
            // accepts a JSON null without entering that object.
            0 -> inactivateOfflineHash =
               ResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return InactivateOfflineHashMutation.Data(
         inactivateOfflineHash = inactivateOfflineHash,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InactivateOfflineHashMutation.Data,
   ) {
      writer.name("inactivateOfflineHash")
      ResultAdapter.obj().nullable().toJson(writer,
                                            customScalarAdapters,
                                            value.inactivateOfflineHash)
   }
}
