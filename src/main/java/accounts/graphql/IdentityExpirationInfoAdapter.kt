/*
 * Reads and writes the identity-expiration object of a user fragment. It matches the three keys by
 * their index in FIELD_NAMES and builds UserFragment.IdentityExpirationInfo once the object's keys
 * run out.
 */
package accounts.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter

object IdentityExpirationInfoAdapter : Adapter<UserFragment.IdentityExpirationInfo> {
  val FIELD_NAMES = listOf(
    "alertDays",
    "expirationDate",
    "preferentialDays"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserFragment.IdentityExpirationInfo {
    var alertDays: Int? = null
    var expirationDate: Any? = null
    var preferentialDays: Int? = null
    // Key order in the JSON does not matter, and a repeated key keeps its last value. Any index
    // outside 0..2 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> alertDays = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> expirationDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> preferentialDays = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // alertDays and preferentialDays are required, so if either key was absent, !! throws.
    // expirationDate is untyped and may be null.
    return UserFragment.IdentityExpirationInfo(
      alertDays = alertDays!!,
      expirationDate = expirationDate,
      preferentialDays = preferentialDays!!
    )
  }

  /**
   * Writes all three keys, including a null expirationDate, without opening or closing the object
   * itself.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment.IdentityExpirationInfo
  ) {
    writer.name("alertDays")
    IntAdapter.toJson(writer, customScalarAdapters, value.alertDays)
    writer.name("expirationDate")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    writer.name("preferentialDays")
    IntAdapter.toJson(writer, customScalarAdapters, value.preferentialDays)
  }
}
