/*
 * Converts one available leverage entry between JSON and AvailableLeverage. It reads id, threshold
 * and value in any order by their index in RESPONSE_NAMES and writes them back in that fixed
 * order. Neither method opens an object; the obj() wrapper used by AccountRemoteFragmentAdapter
 * supplies that.
 */
package accounts.graphql

import accounts.graphql.AccountRemoteFragment.AvailableLeverage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvailableLeverageAdapter : Adapter<AvailableLeverage> {
  val RESPONSE_NAMES = listOf(
    "id",
    "threshold",
    "value"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableLeverage {
    var id: String? = null
    var threshold: Int? = null
    var value: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Only threshold may be null or absent; id and value are unwrapped with !! below, so a
        // missing one throws NullPointerException.
        1 -> threshold = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return AvailableLeverage(
      id = id!!,
      threshold = threshold,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableLeverage) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("threshold")
    // A null threshold is written as an explicit JSON null.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.threshold)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
