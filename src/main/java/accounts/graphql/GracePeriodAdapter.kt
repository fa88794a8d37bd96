/*
 * Converts the grace-period object nested in a user fragment between JSON and
 * UserFragment.GracePeriod. fromJson reads each key in any order into a local nullable variable,
 * then builds the result, and it fails when a required field was never set. toJson writes the same
 * eight keys back in a fixed order. Neither method opens or closes the surrounding JSON object, so
 * callers go through obj(), as UserAdapter does.
 */
package accounts.graphql

import accounts.graphql.type.GracePeriodStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter

object GracePeriodAdapter : Adapter<UserFragment.GracePeriod> {
  /**
   * A key's position in this list is the index selectName returns, and the when branches in
   * fromJson use the same numbers. Inserting or reordering a name here needs the same change to
   * those branches.
   */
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
    // Keys may arrive in any order, and a repeated key overwrites the earlier value. Any result
    // outside 0..7 from selectName ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> daysRemainingExpire = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> expirePeriodDays = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> maxAmountOfGraceActive = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> maxAmountOfGraceUp = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> startedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> {
          // A JSON null for status fails at !!. A string that matches no constant's rawValue
          // becomes UNKNOWN__ instead of raising an error.
          val _rawValue = reader.nextString()!!
          status = GracePeriodStatus.values().find { it.rawValue == _rawValue }
            ?: GracePeriodStatus.UNKNOWN__
        }
        7 -> verificationRejectionComment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A required field is still null here if its key never appeared, and !! then throws
    // NullPointerException. Only daysRemainingExpire, startedAt and verificationRejectionComment
    // may stay null.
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
    writer.name("daysRemainingExpire")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysRemainingExpire)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("expirePeriodDays")
    IntAdapter.toJson(writer, customScalarAdapters, value.expirePeriodDays)
    writer.name("maxAmountOfGraceActive")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.maxAmountOfGraceActive)
    writer.name("maxAmountOfGraceUp")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.maxAmountOfGraceUp)
    writer.name("startedAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startedAt)
    writer.name("status")
    // status is written as its raw string, which is the form the find in fromJson matches against.
    writer.value(value.status.rawValue)
    writer.name("verificationRejectionComment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.verificationRejectionComment)
  }
}
