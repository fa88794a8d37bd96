package accounts.graphql

import types.AddressVerificationStatus
import types.IdentityVerificationStatus
import types.PincodeVia
import types.Role
import types.VerificationFlow
import app.graphql.adapter.ClientTypeAdapter
import e4.Adapter
import e4.Adapters
import e4.CustomScalarAdapters
import e4.ObjectAdapter
import i4.JsonReader
import i4.JsonWriter

object UserAdapter : Adapter<UserFragment> {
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
    while (true) {
      when (reader.I0(FIELD_NAMES)) {
        0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> address = Adapters.i.fromJson(reader, customScalarAdapters)
        2 -> avatar = Adapters.i.fromJson(reader, customScalarAdapters)
        3 -> {
          val _rawValue = reader.q()!!
          avatarStatus = AddressVerificationStatus.values().find { it.rawValue == _rawValue }
            ?: AddressVerificationStatus.UNKNOWN__
        }
        4 -> {
          val _rawValue = reader.q()!!
          addressVerificationStatus =
              IdentityVerificationStatus.values().find { it.rawValue == _rawValue } ?:
              IdentityVerificationStatus.UNKNOWN__
        }
        5 -> isAddressVerified = Adapters.f.fromJson(reader, customScalarAdapters)
        6 -> isIdentityVerified = Adapters.f.fromJson(reader, customScalarAdapters)
        7 -> identityExpirationInfo =
            Adapters.d(IdentityExpirationInfoAdapter).fromJson(reader, customScalarAdapters)
        8 -> {
          val _rawValue = reader.q()!!
          identityVerificationStatus = IdentityVerificationStatus.values().find { it.rawValue ==
              _rawValue } ?: IdentityVerificationStatus.UNKNOWN__
        }
        9 -> personalDataFilled = Adapters.f.fromJson(reader, customScalarAdapters)
        10 -> personalInfoFilled = Adapters.f.fromJson(reader, customScalarAdapters)
        11 -> personalQuestionnaireFilled = Adapters.f.fromJson(reader, customScalarAdapters)
        12 -> hasCompletedDeposite = Adapters.f.fromJson(reader, customScalarAdapters)
        13 -> birthday = Adapters.m.fromJson(reader, customScalarAdapters)
        14 -> city = Adapters.i.fromJson(reader, customScalarAdapters)
        15 -> copytradingAllowed = Adapters.f.fromJson(reader, customScalarAdapters)
        16 -> disableNewAccountsOpening = Adapters.f.fromJson(reader, customScalarAdapters)
        17 -> email = Adapters.a.fromJson(reader, customScalarAdapters)
        18 -> firstName = Adapters.i.fromJson(reader, customScalarAdapters)
        19 -> lastName = Adapters.i.fromJson(reader, customScalarAdapters)
        20 -> nickname = Adapters.i.fromJson(reader, customScalarAdapters)
        21 -> sendPincodeVia = Adapters.b(ClientTypeAdapter).fromJson(reader, customScalarAdapters)
        22 -> phone = Adapters.i.fromJson(reader, customScalarAdapters)
        23 -> code = Adapters.i.fromJson(reader, customScalarAdapters)
        24 -> externalTransfers = Adapters.f.fromJson(reader, customScalarAdapters)
        25 -> userLabels = buildList {
          reader.k()
          while(reader.hasNext()) {
            add(Adapters.a.fromJson(reader, customScalarAdapters))
          }
          reader.i()
        }
        26 -> citizenship = Adapters.i.fromJson(reader, customScalarAdapters)
        27 -> country =
            Adapters.b(ObjectAdapter(CountryAdapter, true)).fromJson(reader, customScalarAdapters)
        28 -> socialNetworks =
            Adapters.d(SocialNetworksAdapter).fromJson(reader, customScalarAdapters)
        29 -> host = Adapters.i.fromJson(reader, customScalarAdapters)
        30 -> showSwapFreeLevelMenu = Adapters.f.fromJson(reader, customScalarAdapters)
        31 -> tin = Adapters.i.fromJson(reader, customScalarAdapters)
        32 -> roles = buildList {
          reader.k()
          while(reader.hasNext()) {
            val _rawValue = reader.q()!!
            add(_rawValue.let {
              Role.values().find { it.rawValue == _rawValue } ?: Role.UNKNOWN__
            })
          }
          reader.i()
        }
        33 -> rafIsClosed = Adapters.f.fromJson(reader, customScalarAdapters)
        34 -> {
          val _rawValue = reader.q()!!
          verificationFlow = VerificationFlow.values().find { it.rawValue == _rawValue } ?:
              VerificationFlow.UNKNOWN__
        }
        35 -> hasRebates = Adapters.l.fromJson(reader, customScalarAdapters)
        36 -> subpartnerEnabled = Adapters.f.fromJson(reader, customScalarAdapters)
        37 -> gracePeriod =
            Adapters.b(Adapters.d(GracePeriodAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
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

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment
  ) {
    writer.T0("id")
    Adapters.a.toJson(writer, customScalarAdapters, value.id)
    writer.T0("address")
    Adapters.i.toJson(writer, customScalarAdapters, value.address)
    writer.T0("avatar")
    Adapters.i.toJson(writer, customScalarAdapters, value.avatar)
    writer.T0("avatarStatus")
    writer.F(value.avatarStatus.rawValue)
    writer.T0("addressVerificationStatus")
    writer.F(value.addressVerificationStatus.rawValue)
    writer.T0("isAddressVerified")
    Adapters.f.toJson(writer, customScalarAdapters, value.isAddressVerified)
    writer.T0("isIdentityVerified")
    Adapters.f.toJson(writer, customScalarAdapters, value.isIdentityVerified)
    writer.T0("identityExpirationInfo")
    Adapters.d(IdentityExpirationInfoAdapter).toJson(writer, customScalarAdapters,
        value.identityExpirationInfo)
    writer.T0("identityVerificationStatus")
    writer.F(value.identityVerificationStatus.rawValue)
    writer.T0("personalDataFilled")
    Adapters.f.toJson(writer, customScalarAdapters, value.personalDataFilled)
    writer.T0("personalInfoFilled")
    Adapters.f.toJson(writer, customScalarAdapters, value.personalInfoFilled)
    writer.T0("personalQuestionnaireFilled")
    Adapters.f.toJson(writer, customScalarAdapters, value.personalQuestionnaireFilled)
    writer.T0("hasCompletedDeposite")
    Adapters.f.toJson(writer, customScalarAdapters, value.hasCompletedDeposite)
    writer.T0("birthday")
    Adapters.m.toJson(writer, customScalarAdapters, value.birthday)
    writer.T0("city")
    Adapters.i.toJson(writer, customScalarAdapters, value.city)
    writer.T0("copytradingAllowed")
    Adapters.f.toJson(writer, customScalarAdapters, value.copytradingAllowed)
    writer.T0("disableNewAccountsOpening")
    Adapters.f.toJson(writer, customScalarAdapters, value.disableNewAccountsOpening)
    writer.T0("email")
    Adapters.a.toJson(writer, customScalarAdapters, value.email)
    writer.T0("firstName")
    Adapters.i.toJson(writer, customScalarAdapters, value.firstName)
    writer.T0("lastName")
    Adapters.i.toJson(writer, customScalarAdapters, value.lastName)
    writer.T0("nickname")
    Adapters.i.toJson(writer, customScalarAdapters, value.nickname)
    writer.T0("sendPincodeVia")
    Adapters.b(ClientTypeAdapter).toJson(writer, customScalarAdapters, value.sendPincodeVia)
    writer.T0("phone")
    Adapters.i.toJson(writer, customScalarAdapters, value.phone)
    writer.T0("code")
    Adapters.i.toJson(writer, customScalarAdapters, value.code)
    writer.T0("externalTransfers")
    Adapters.f.toJson(writer, customScalarAdapters, value.externalTransfers)
    writer.T0("userLabels")
    writer.k()
    value.userLabels.forEach { it ->
      Adapters.a.toJson(writer, customScalarAdapters, it)
    }
    writer.i()
    writer.T0("citizenship")
    Adapters.i.toJson(writer, customScalarAdapters, value.citizenship)
    writer.T0("country")
    Adapters.b(ObjectAdapter(CountryAdapter, true)).toJson(writer, customScalarAdapters, value.country)
    writer.T0("socialNetworks")
    Adapters.d(SocialNetworksAdapter).toJson(writer, customScalarAdapters, value.socialNetworks)
    writer.T0("host")
    Adapters.i.toJson(writer, customScalarAdapters, value.host)
    writer.T0("showSwapFreeLevelMenu")
    Adapters.f.toJson(writer, customScalarAdapters, value.showSwapFreeLevelMenu)
    writer.T0("tin")
    Adapters.i.toJson(writer, customScalarAdapters, value.tin)
    writer.T0("roles")
    writer.k()
    value.roles.forEach { it ->
      writer.F(it.rawValue)
    }
    writer.i()
    writer.T0("rafIsClosed")
    Adapters.f.toJson(writer, customScalarAdapters, value.rafIsClosed)
    writer.T0("verificationFlow")
    writer.F(value.verificationFlow.rawValue)
    writer.T0("hasRebates")
    Adapters.l.toJson(writer, customScalarAdapters, value.hasRebates)
    writer.T0("subpartnerEnabled")
    Adapters.f.toJson(writer, customScalarAdapters, value.subpartnerEnabled)
    writer.T0("gracePeriod")
    Adapters.b(Adapters.d(GracePeriodAdapter)).toJson(writer, customScalarAdapters,
        value.gracePeriod)
  }
}
