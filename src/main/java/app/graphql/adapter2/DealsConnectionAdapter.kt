/*
 * Converts the ClosedDealsV2Connection object, whose single optional field dealsConnection goes to
 * DailyPnlsConnectionAdapter wrapped in obj() and nullable(). A missing key or a JSON null leaves
 * dealsConnection null and still yields a model. toJson always writes the name, with a JSON null
 * when the model holds none.
 */
package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DealsConnectionAdapter : Adapter<ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection> {
   val RESPONSE_NAMES = listOf("dealsConnection")
   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection {
      var dealsConnection: ClosedDealsV2ConnectionQuery.DealsConnection? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // Without nullable(), a JSON null here would be passed to obj(), which expects an
            // object.
            0 -> dealsConnection =
               DailyPnlsConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection(
         dealsConnection = dealsConnection,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection,
   ) {
      writer.name("dealsConnection")
      DailyPnlsConnectionAdapter.obj().nullable().toJson(writer,
                                                         customScalarAdapters,
                                                         value.dealsConnection)
   }
}
