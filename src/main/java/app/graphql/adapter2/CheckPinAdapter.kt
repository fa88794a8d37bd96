/*
 * Reads and writes the data of the CheckPin mutation, whose only field, checkPin, is an object
 * handled by ValidationResultAdapter. The field is optional: a missing key or a JSON null gives
 * Data with checkPin null, and toJson writes null back in that case.
 */
package app.graphql.adapter2

import app.graphql.CheckPinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CheckPinAdapter : Adapter<CheckPinMutation.Data> {
   val RESPONSE_NAMES = listOf("checkPin")
   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): CheckPinMutation.Data {
      var checkPin: CheckPinMutation.CheckPin? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj() consumes the braces of the nested object before ValidationResultAdapter reads
            // its fields. nullable() accepts a JSON null without entering it.
            0 -> checkPin = ValidationResultAdapter.obj().nullable().fromJson(reader,
                                                                              customScalarAdapters)
            else -> break
         }
      }
      return CheckPinMutation.Data(
         checkPin = checkPin,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckPinMutation.Data,
   ) {
      writer.name("checkPin")
      ValidationResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkPin)
   }
}
