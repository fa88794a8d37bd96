package accounts.graphql

import e4.Adapter
import e4.Adapters
import e4.CustomScalarAdapters
import i4.JsonReader
import i4.JsonWriter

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
    while (true) {
      when (reader.I0(FIELD_NAMES)) {
        0 -> alertDays = Adapters.b.fromJson(reader, customScalarAdapters)
        1 -> expirationDate = Adapters.m.fromJson(reader, customScalarAdapters)
        2 -> preferentialDays = Adapters.b.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserFragment.IdentityExpirationInfo(
      alertDays = alertDays!!,
      expirationDate = expirationDate,
      preferentialDays = preferentialDays!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment.IdentityExpirationInfo
  ) {
    writer.T0("alertDays")
    Adapters.b.toJson(writer, customScalarAdapters, value.alertDays)
    writer.T0("expirationDate")
    Adapters.m.toJson(writer, customScalarAdapters, value.expirationDate)
    writer.T0("preferentialDays")
    Adapters.b.toJson(writer, customScalarAdapters, value.preferentialDays)
  }
}
