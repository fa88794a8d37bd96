/*
 * Reads and writes the data of the InDealsBatchByPosition query: one required array whose elements
 * DealItemAdapter reads, each inside obj(). An empty array [] gives an empty list. A missing key
 * fails at the !! in fromJson. toJson writes the list back under the same name.
 */
package app.graphql.adapter2

import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DealsBatchAdapter : Adapter<InDealsBatchByPositionQuery.Data> {
   val RESPONSE_NAMES = listOf("inDealsBatchByPosition")

   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): InDealsBatchByPositionQuery.Data {
      var inDealsBatchByPosition: List<InDealsBatchByPositionQuery.InDealsBatchByPosition>? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> {
               // list() is used without nullable(), so a JSON null for the array is not accepted.
               inDealsBatchByPosition = DealItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
            }
            else -> break
         }
      }
      return InDealsBatchByPositionQuery.Data(
         inDealsBatchByPosition = inDealsBatchByPosition!!,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InDealsBatchByPositionQuery.Data,
   ) {
      writer.name("inDealsBatchByPosition")
      DealItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.inDealsBatchByPosition)
   }
}
