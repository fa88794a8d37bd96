/*
 * Converts the user fragment between JSON and UserFragment, the object whose nested parts the
 * other three adapters here handle. fromJson keeps one nullable local per key and fills it when
 * selectName reports that key's index. After the loop it constructs UserFragment, and any required
 * field still unset fails at !!. Scalars go through Apollo's built-in adapters, enums are matched
 * by rawValue with UNKNOWN__ as the fallback, lists are read element by element, and nested
 * objects go to CountryAdapter, SocialNetworksAdapter, IdentityExpirationInfoAdapter and
 * GracePeriodAdapter. toJson writes all thirty-eight keys in FIELD_NAMES order, nulls included.
 */
package accounts.graphql

import accounts.graphql.type.AddressVerificationStatus
import accounts.graphql.type.IdentityVerificationStatus
import accounts.graphql.type.PincodeVia
import accounts.graphql.type.Role
import accounts.graphql.type.VerificationFlow
import app.graphql.adapter.ClientTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object UserAdapter : Adapter<UserFragment> {
  /**
   * Each name's position is both the index selectName returns and the branch number in fromJson;
   * for example "gracePeriod", 38th in the list, arrives as 37. Keep the list and the branches in
   * step when adding or moving a field.
   */
  val FIELD_NAMES = listOf(
    "id",
    "address",
    "avatar",
    "avatarStatus",
    "addressVerificationStatus",
    "isAddressVerified",
    "isIdentityVerified",
    "identityExpirationInfo",
    "identityVerificationStatus",
    "personalDataFilled",
    "personalInfoFilled",
    "personalQuestionnaireFilled",
    "hasCompletedDeposite",
    "birthday",
    "city",
    "copytradingAllowed",
    "disableNewAccountsOpening",
    "email",
    "firstName",
    "lastName",
    "nickname",
    "sendPincodeVia",
    "phone",
    "code",
    "externalTransfers",
    "userLabels",
    "citizenship",
    "country",
    "socialNetworks",
    "host",
    "showSwapFreeLevelMenu",
    "tin",
    "roles",
    "rafIsClosed",
    "verificationFlow",
    "hasRebates",
    "subpartnerEnabled",
    "gracePeriod"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserFragment {
    var id: String? = null
    var address: String? = null
    var avatar: String? = null
    var avatarStatus: AddressVerificationStatus? = null
    var addressVerificationStatus: IdentityVerificationStatus? = null
    var isAddressVerified: Boolean? = null
    var isIdentityVerified: Boolean? = null
    var identityExpirationInfo: UserFragment.IdentityExpirationInfo? = null
    var identityVerificationStatus: IdentityVerificationStatus? = null
    var personalDataFilled: Boolean? = null
    var personalInfoFilled: Boolean? = null
    var personalQuestionnaireFilled: Boolean? = null
    var hasCompletedDeposite: Boolean? = null
    var birthday: Any? = null
    var city: String? = null
    var copytradingAllowed: Boolean? = null
    var disableNewAccountsOpening: Boolean? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var nickname: String? = null
    var sendPincodeVia: PincodeVia? = null
    var phone: String? = null
    var code: String? = null
    var externalTransfers: Boolean? = null
    var userLabels: List<String>? = null
    var citizenship: String? = null
    var country: UserFragment.Country? = null
    var socialNetworks: UserFragment.SocialNetworks? = null
    var host: String? = null
    var showSwapFreeLevelMenu: Boolean? = null
    var tin: String? = null
    var roles: List<Role>? = null
    var rafIsClosed: Boolean? = null
    var verificationFlow: VerificationFlow? = null
    var hasRebates: Boolean? = null
    var subpartnerEnabled: Boolean? = null
    var gracePeriod: UserFragment.GracePeriod? = null
    // Any index outside 0..37 ends the loop. The order in which keys arrive does not matter, and a
    // repeated key keeps its last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> {
          // nextString()!! makes a JSON null fail right here, before construction is reached. A
          // string that matches no AddressVerificationStatus rawValue is kept as UNKNOWN__ instead
          // of throwing.
          val _rawValue = reader.nextString()!!
          avatarStatus = AddressVerificationStatus.values().find { it.rawValue == _rawValue }
            ?: AddressVerificationStatus.UNKNOWN__
        }
        4 -> {
          val _rawValue = reader.nextString()!!
          addressVerificationStatus =
              IdentityVerificationStatus.values().find { it.rawValue == _rawValue } ?:
              IdentityVerificationStatus.UNKNOWN__
        }
        5 -> isAddressVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> isIdentityVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the nested object's braces around IdentityExpirationInfoAdapter, which reads
        // only the keys. There is no nullable() wrapper, so a JSON null here is not turned into
        // null as it is for country and gracePeriod.
        7 -> identityExpirationInfo =
            IdentityExpirationInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        8 -> {
          val _rawValue = reader.nextString()!!
          identityVerificationStatus = IdentityVerificationStatus.values().find { it.rawValue ==
              _rawValue } ?: IdentityVerificationStatus.UNKNOWN__
        }
        // The Booleans read with BooleanAdapter are required, and a JSON null for any of them
        // fails when it is read.
        9 -> personalDataFilled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> personalInfoFilled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> personalQuestionnaireFilled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> hasCompletedDeposite = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // birthday is untyped: NullableAnyAdapter keeps whatever JSON value arrives, or null.
        13 -> birthday = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        14 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> copytradingAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        16 -> disableNewAccountsOpening = BooleanAdapter.fromJson(reader, customScalarAdapters)
        17 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        18 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        19 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        20 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // sendPincodeVia goes through the app's ClientTypeAdapter instead of a rawValue lookup.
        // nullable() passes a JSON null through as null before that adapter is called.
        21 -> sendPincodeVia = ClientTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        22 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        23 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        24 -> externalTransfers = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // userLabels must be an array of non-null strings. An empty array gives an empty list,
        // while a null element fails in StringAdapter. endArray consumes the closing bracket so
        // that selectName can read the next key.
        25 -> userLabels = buildList {
          reader.beginArray()
          while(reader.hasNext()) {
            add(StringAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        26 -> citizenship = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // country is optional: nullable() turns a JSON null into null, and otherwise obj(true)
        // reads the object around CountryAdapter.
        27 -> country =
            CountryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Unlike country, socialNetworks is required and has no nullable() wrapper.
        28 -> socialNetworks =
            SocialNetworksAdapter.obj().fromJson(reader, customScalarAdapters)
        29 -> host = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        30 -> showSwapFreeLevelMenu = BooleanAdapter.fromJson(reader, customScalarAdapters)
        31 -> tin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Each role string is mapped to its Role constant by rawValue, and unknown strings become
        // UNKNOWN__. The array's order and any duplicates are kept, so an array of two strings
        // where only the first matches gives that role followed by UNKNOWN__.
        32 -> roles = buildList {
          reader.beginArray()
          while(reader.hasNext()) {
            val _rawValue = reader.nextString()!!
            add(_rawValue.let {
              Role.values().find { it.rawValue == _rawValue } ?: Role.UNKNOWN__
            })
          }
          reader.endArray()
        }
        33 -> rafIsClosed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        34 -> {
          val _rawValue = reader.nextString()!!
          verificationFlow = VerificationFlow.values().find { it.rawValue == _rawValue } ?:
              VerificationFlow.UNKNOWN__
        }
        // hasRebates is the only Boolean read with a nullable adapter. It may therefore be absent
        // or null, and it is passed on without !!.
        35 -> hasRebates = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        36 -> subpartnerEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // gracePeriod is optional: both a JSON null and an absent key leave it null, and the
        // construction below passes it on without !!.
        37 -> gracePeriod =
            GracePeriodAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field with !! must have appeared with a value, and the first unset one throws
    // NullPointerException. A response lacking email, for example, fails here instead of producing
    // a partial user. The other fields are nullable parameters and pass through as read.
    return UserFragment(
      id = id!!,
      address = address,
      avatar = avatar,
      avatarStatus = avatarStatus!!,
      addressVerificationStatus = addressVerificationStatus!!,
      isAddressVerified = isAddressVerified!!,
      isIdentityVerified = isIdentityVerified!!,
      identityExpirationInfo = identityExpirationInfo!!,
      identityVerificationStatus = identityVerificationStatus!!,
      personalDataFilled = personalDataFilled!!,
      personalInfoFilled = personalInfoFilled!!,
      personalQuestionnaireFilled = personalQuestionnaireFilled!!,
      hasCompletedDeposite = hasCompletedDeposite!!,
      birthday = birthday,
      city = city,
      copytradingAllowed = copytradingAllowed!!,
      disableNewAccountsOpening = disableNewAccountsOpening!!,
      email = email!!,
      firstName = firstName,
      lastName = lastName,
      nickname = nickname,
      sendPincodeVia = sendPincodeVia,
      phone = phone,
      code = code,
      externalTransfers = externalTransfers!!,
      userLabels = userLabels!!,
      citizenship = citizenship,
      country = country,
      socialNetworks = socialNetworks!!,
      host = host,
      showSwapFreeLevelMenu = showSwapFreeLevelMenu!!,
      tin = tin,
      roles = roles!!,
      rafIsClosed = rafIsClosed!!,
      verificationFlow = verificationFlow!!,
      hasRebates = hasRebates,
      subpartnerEnabled = subpartnerEnabled!!,
      gracePeriod = gracePeriod
    )
  }

  /**
   * Writes keys only, so the enclosing object's braces must come from the caller, such as an obj()
   * wrapper.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    writer.name("avatarStatus")
    // Enum fields are written as rawValue strings, the form fromJson looks up. An UNKNOWN__ value
    // does not carry the unrecognised string it was read from.
    writer.value(value.avatarStatus.rawValue)
    writer.name("addressVerificationStatus")
    writer.value(value.addressVerificationStatus.rawValue)
    writer.name("isAddressVerified")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAddressVerified)
    writer.name("isIdentityVerified")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isIdentityVerified)
    writer.name("identityExpirationInfo")
    IdentityExpirationInfoAdapter.obj().toJson(writer, customScalarAdapters,
        value.identityExpirationInfo)
    writer.name("identityVerificationStatus")
    writer.value(value.identityVerificationStatus.rawValue)
    writer.name("personalDataFilled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.personalDataFilled)
    writer.name("personalInfoFilled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.personalInfoFilled)
    writer.name("personalQuestionnaireFilled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.personalQuestionnaireFilled)
    writer.name("hasCompletedDeposite")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCompletedDeposite)
    writer.name("birthday")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.birthday)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("copytradingAllowed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.copytradingAllowed)
    writer.name("disableNewAccountsOpening")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.disableNewAccountsOpening)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("sendPincodeVia")
    // Uses the same ClientTypeAdapter as the read side, wrapped so that a null sendPincodeVia is
    // written as JSON null.
    ClientTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.sendPincodeVia)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("externalTransfers")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.externalTransfers)
    writer.name("userLabels")
    // Lists are written by hand between beginArray and endArray, mirroring the read loop, so an
    // empty list gives [].
    writer.beginArray()
    value.userLabels.forEach { it ->
      StringAdapter.toJson(writer, customScalarAdapters, it)
    }
    writer.endArray()
    writer.name("citizenship")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.citizenship)
    writer.name("country")
    // Uses obj(true) as fromJson does, with nullable() writing null when there is no country.
    CountryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.country)
    writer.name("socialNetworks")
    SocialNetworksAdapter.obj().toJson(writer, customScalarAdapters, value.socialNetworks)
    writer.name("host")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.host)
    writer.name("showSwapFreeLevelMenu")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.showSwapFreeLevelMenu)
    writer.name("tin")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.tin)
    writer.name("roles")
    writer.beginArray()
    // Each role is written as its rawValue string, in list order.
    value.roles.forEach { it ->
      writer.value(it.rawValue)
    }
    writer.endArray()
    writer.name("rafIsClosed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.rafIsClosed)
    writer.name("verificationFlow")
    writer.value(value.verificationFlow.rawValue)
    writer.name("hasRebates")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasRebates)
    writer.name("subpartnerEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.subpartnerEnabled)
    writer.name("gracePeriod")
    // A null gracePeriod is written as JSON null through nullable(); otherwise obj() writes the
    // braces around GracePeriodAdapter.toJson.
    GracePeriodAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.gracePeriod)
  }
}
