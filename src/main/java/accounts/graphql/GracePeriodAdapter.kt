package accounts.graphql

import types.GracePeriodStatus
import e4.Adapter
import e4.Adapters
import e4.CustomScalarAdapters
import i4.JsonReader
import i4.JsonWriter

object GracePeriodAdapter : Adapter<UserFragment.GracePeriod> {
  val FIELD_NAMES = listOf(
    "daysRemainingExpire",
    "enabled",
    "expirePeriodDays",
    "maxAmountOfGraceActive",
    "maxAmountOfGraceUp",
    "startedAt",
    "status",
    "verificationRejectionComment"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserFragment.GracePeriod {
    var daysRemainingExpire: Int? = null
    var enabled: Boolean? = null
    var expirePeriodDays: Int? = null
    var maxAmountOfGraceActive: Double? = null
    var maxAmountOfGraceUp: Double? = null
    var startedAt: Any? = null
    var status: GracePeriodStatus? = null
    var verificationRejectionComment: String? = null
    while (true) {
      when (reader.I0(FIELD_NAMES)) {
        0 -> daysRemainingExpire = Adapters.k.fromJson(reader, customScalarAdapters)
        1 -> enabled = Adapters.f.fromJson(reader, customScalarAdapters)
        2 -> expirePeriodDays = Adapters.b.fromJson(reader, customScalarAdapters)
        3 -> maxAmountOfGraceActive = Adapters.c.fromJson(reader, customScalarAdapters)
        4 -> maxAmountOfGraceUp = Adapters.c.fromJson(reader, customScalarAdapters)
        5 -> startedAt = Adapters.m.fromJson(reader, customScalarAdapters)
        6 -> {
          val _rawValue = reader.q()!!
          status = GracePeriodStatus.values().find { it.rawValue == _rawValue }
            ?: GracePeriodStatus.UNKNOWN__
        }
        7 -> verificationRejectionComment = Adapters.i.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserFragment.GracePeriod(
      daysRemainingExpire = daysRemainingExpire,
      enabled = enabled!!,
      expirePeriodDays = expirePeriodDays!!,
      maxAmountOfGraceActive = maxAmountOfGraceActive!!,
      maxAmountOfGraceUp = maxAmountOfGraceUp!!,
      startedAt = startedAt,
      status = status!!,
      verificationRejectionComment = verificationRejectionComment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment.GracePeriod
  ) {
    writer.T0("daysRemainingExpire")
    Adapters.k.toJson(writer, customScalarAdapters, value.daysRemainingExpire)
    writer.T0("enabled")
    Adapters.f.toJson(writer, customScalarAdapters, value.enabled)
    writer.T0("expirePeriodDays")
    Adapters.b.toJson(writer, customScalarAdapters, value.expirePeriodDays)
    writer.T0("maxAmountOfGraceActive")
    Adapters.c.toJson(writer, customScalarAdapters, value.maxAmountOfGraceActive)
    writer.T0("maxAmountOfGraceUp")
    Adapters.c.toJson(writer, customScalarAdapters, value.maxAmountOfGraceUp)
    writer.T0("startedAt")
    Adapters.m.toJson(writer, customScalarAdapters, value.startedAt)
    writer.T0("status")
    writer.F(value.status.rawValue)
    writer.T0("verificationRejectionComment")
    Adapters.i.toJson(writer, customScalarAdapters, value.verificationRejectionComment)
  }
}
