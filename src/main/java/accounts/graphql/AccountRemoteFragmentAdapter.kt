/*
 * Maps an AccountRemoteFragment to and from the JSON fields of one account object. fromJson walks
 * the object's keys in whatever order they arrive, matches each against RESPONSE_NAMES and stores
 * the value in a nullable local chosen by its index. It then builds the data class, demanding
 * every non-null property. toJson writes the same 29 keys in one fixed order, handing nested group
 * and leverage values to AccountGroupAdapter and AvailableLeverageAdapter. Neither method opens or
 * closes the enclosing JSON object, so callers must already be positioned inside it.
 */
package accounts.graphql

import accounts.graphql.AccountRemoteFragment.AccountGroup
import accounts.graphql.AccountRemoteFragment.AvailableLeverage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountRemoteFragmentAdapter : Adapter<AccountRemoteFragment> {
  /**
   * Each name's position is the index the when in fromJson branches on, so reordering, inserting
   * or removing an entry shifts every branch after it. For example, moving balance to index 0
   * would route the balance key to branch 0 and store it in id.
   */
  val RESPONSE_NAMES = listOf(
    "id",
    "accountNumber",
    "accountType",
    "balance",
    "currency",
    "equity",
    "externalTransferable",
    "margin",
    "freeMargin",
    "isFavorite",
    "leverage",
    "platform",
    "registrationTime",
    "server",
    "serverType",
    "swapFree",
    "tradable",
    "transferable",
    "isWallet",
    "depositable",
    "withdrawable",
    "unreliableData",
    "isWelcome",
    "accountGroup",
    "__typename",
    "availableLeverages",
    "marginLevel",
    "profitAndLoss",
    "openedPositionsAmount"
  )

  /**
   * Each property starts as null so a missing key can be told apart after the loop; the nullable
   * ones then pass through unchanged while the rest are unwrapped with !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountRemoteFragment {
    var id: String? = null
    var accountNumber: String? = null
    var accountType: String? = null
    var balance: Double? = null
    var currency: String? = null
    var equity: Double? = null
    var externalTransferable: Boolean? = null
    var margin: Double? = null
    var freeMargin: Double? = null
    var isFavorite: Boolean? = null
    var leverage: String? = null
    var platform: String? = null
    var registrationTime: Any? = null
    var server: String? = null
    var serverType: String? = null
    var swapFree: Boolean? = null
    var tradable: Boolean? = null
    var transferable: Boolean? = null
    var isWallet: Boolean? = null
    var depositable: Boolean? = null
    var withdrawable: Boolean? = null
    var unreliableData: Boolean? = null
    var isWelcome: Boolean? = null
    var accountGroup: AccountGroup? = null
    var typename: String? = null
    var availableLeverages: List<AvailableLeverage>? = null
    var marginLevel: Double? = null
    var profitAndLoss: Double? = null
    var openedPositionsAmount: Int? = null

    // selectName returns the index of the next key found in RESPONSE_NAMES, and any other result,
    // such as the end of the object, leaves the loop. Keys may come in any order, and a key seen
    // twice keeps its last value because each branch simply reassigns.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> accountType = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
        // The Nullable adapters accept a JSON null, so equity, margin, freeMargin, leverage,
        // marginLevel and profitAndLoss stay null both when sent as null and when absent.
        5 -> equity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> externalTransferable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> margin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> freeMargin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> isFavorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> leverage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> platform = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter keeps registrationTime untyped, so code reading it must check the runtime
        // type it received.
        12 -> registrationTime = AnyAdapter.fromJson(reader, customScalarAdapters)
        13 -> server = StringAdapter.fromJson(reader, customScalarAdapters)
        14 -> serverType = StringAdapter.fromJson(reader, customScalarAdapters)
        15 -> swapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
        16 -> tradable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        17 -> transferable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> isWallet = BooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> depositable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> withdrawable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> unreliableData = BooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> isWelcome = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps AccountGroupAdapter so the nested JSON object is opened and closed around
        // it, and nullable() lets a JSON null become a null accountGroup without reaching that
        // adapter.
        23 -> accountGroup = AccountGroupAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The key is __typename but the local is named typename; it is required and is copied back
        // into the __typename property.
        24 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each array element is read as its own object through AvailableLeverageAdapter; the list
        // is required, and an empty array yields an empty list.
        25 -> availableLeverages = AvailableLeverageAdapter.obj().list().fromJson(reader, customScalarAdapters)
        26 -> marginLevel = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        27 -> profitAndLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        28 -> openedPositionsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Every required property is unwrapped with !!, so a response missing any of them, for example
    // one without openedPositionsAmount, fails here with NullPointerException after the whole
    // object has been read.
    return AccountRemoteFragment(
      id = id!!,
      accountNumber = accountNumber!!,
      accountType = accountType!!,
      balance = balance!!,
      currency = currency!!,
      equity = equity,
      externalTransferable = externalTransferable!!,
      margin = margin,
      freeMargin = freeMargin,
      isFavorite = isFavorite!!,
      leverage = leverage,
      platform = platform!!,
      registrationTime = registrationTime!!,
      server = server!!,
      serverType = serverType!!,
      swapFree = swapFree!!,
      tradable = tradable!!,
      transferable = transferable!!,
      isWallet = isWallet!!,
      depositable = depositable!!,
      withdrawable = withdrawable!!,
      unreliableData = unreliableData!!,
      isWelcome = isWelcome!!,
      accountGroup = accountGroup,
      __typename = typename!!,
      availableLeverages = availableLeverages!!,
      marginLevel = marginLevel,
      profitAndLoss = profitAndLoss,
      openedPositionsAmount = openedPositionsAmount!!
    )
  }

  /**
   * Values are written in RESPONSE_NAMES order regardless of the order they were read in. Nullable
   * properties are always written, as JSON null when empty, so an object missing equity on input
   * gains an explicit null equity on output.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountRemoteFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("accountType")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountType)
    writer.name("balance")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("equity")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.equity)
    writer.name("externalTransferable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.externalTransferable)
    writer.name("margin")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.margin)
    writer.name("freeMargin")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.freeMargin)
    writer.name("isFavorite")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
    writer.name("leverage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.leverage)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("registrationTime")
    AnyAdapter.toJson(writer, customScalarAdapters, value.registrationTime)
    writer.name("server")
    StringAdapter.toJson(writer, customScalarAdapters, value.server)
    writer.name("serverType")
    StringAdapter.toJson(writer, customScalarAdapters, value.serverType)
    writer.name("swapFree")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.swapFree)
    writer.name("tradable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.tradable)
    writer.name("transferable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.transferable)
    writer.name("isWallet")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isWallet)
    writer.name("depositable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.depositable)
    writer.name("withdrawable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withdrawable)
    writer.name("unreliableData")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.unreliableData)
    writer.name("isWelcome")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isWelcome)
    writer.name("accountGroup")
    // Mirrors the read side: obj() emits the nested object's braces and nullable() writes null for
    // a missing group.
    AccountGroupAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountGroup)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("availableLeverages")
    // Writes an array with one object per leverage, empty when availableLeverages is empty.
    AvailableLeverageAdapter.obj().list().toJson(writer, customScalarAdapters, value.availableLeverages)
    writer.name("marginLevel")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginLevel)
    writer.name("profitAndLoss")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profitAndLoss)
    writer.name("openedPositionsAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.openedPositionsAmount)
  }

  /**
   * readFragment and writeFragment only forward to fromJson and toJson, so the same positioning
   * rule applies: the reader or writer must already be inside the account object.
   */
  fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = fromJson(reader, customScalarAdapters)

  fun writeFragment(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountRemoteFragment) =
    toJson(writer, customScalarAdapters, value)
}
