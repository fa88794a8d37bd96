/*
 * Converts an account group's types list between JSON and AccountGroup. It reads the field in a
 * loop keyed by its position in RESPONSE_NAMES and writes it back under the same name, with each
 * list element handled by ChartQueryAdapter.
 */
package accounts.graphql

import accounts.graphql.AccountRemoteFragment.AccountGroup
import app.graphql.adapter.ChartQueryAdapter
import app.graphql.type.ItemType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object AccountGroupAdapter : Adapter<AccountGroup> {
  val RESPONSE_NAMES = listOf("types")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountGroup {
    var types: List<ItemType>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> types = ChartQueryAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without a types entry leaves types null here, so this throws
    // NullPointerException.
    return AccountGroup(types!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountGroup) {
    writer.name("types")
    ChartQueryAdapter.list().toJson(writer, customScalarAdapters, value.types)
  }
}
