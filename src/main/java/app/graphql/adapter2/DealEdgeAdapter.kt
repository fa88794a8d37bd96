/*
 * Converts a CorrespondingOpenDeal of the closed-deals query between JSON and its model. It reads
 * dealId, positionId, time, price and commission in any order and writes them back in that order.
 * The ids go through IntAdapter, the amounts through DoubleAdapter, and time through AnyAdapter,
 * which keeps the value untyped. All five fields are required when building the model.
 */
package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DealEdgeAdapter : Adapter<ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal> {
   val RESPONSE_NAMES = listOf("dealId", "positionId", "time", "price", "commission")
   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal {
      var dealId: Int? = null
      var positionId: Int? = null
      var time: Any? = null
      var price: Double? = null
      var commission: Double? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> dealId = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> positionId = IntAdapter.fromJson(reader, customScalarAdapters)
            // AnyAdapter keeps whatever JSON value arrives, such as a string, number, map or list.
            // No date format is checked for time at this point.
            2 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
            4 -> commission = DoubleAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Each field is asserted with !!. For example,
      // {"dealId":1,"positionId":2,"time":"t","price":1.5} has no commission and throws
      // NullPointerException here, after the whole object has been read.
      return ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal(
         dealId = dealId!!,
         positionId = positionId!!,
         time = time!!,
         price = price!!,
         commission = commission!!,
      )
   }

   /**
    * Writes only names and values, so the surrounding obj() wrapper supplies the object's braces.
    */
   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal,
   ) {
      writer.name("dealId")
      IntAdapter.toJson(writer, customScalarAdapters, value.dealId)

      writer.name("positionId")
      IntAdapter.toJson(writer, customScalarAdapters, value.positionId)

      writer.name("time")
      AnyAdapter.toJson(writer, customScalarAdapters, value.time)

      writer.name("price")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("commission")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.commission)
   }
}
