/*
 * Holds one account as read from a GraphQL response, with its group and leverage choices as nested
 * value types; the nullable properties are the ones its adapters accept as absent or null.
 */
package accounts.graphql

import app.graphql.type.ItemType

data class AccountRemoteFragment(
  val id: String,
  val accountNumber: String,
  val accountType: String,
  val balance: Double,
  val currency: String,
  val equity: Double?,
  val externalTransferable: Boolean,
  val margin: Double?,
  val freeMargin: Double?,
  val isFavorite: Boolean,
  val leverage: String?,
  val platform: String,
  val registrationTime: Any,
  val server: String,
  val serverType: String,
  val swapFree: Boolean,
  val tradable: Boolean,
  val transferable: Boolean,
  val isWallet: Boolean,
  val depositable: Boolean,
  val withdrawable: Boolean,
  val unreliableData: Boolean,
  val isWelcome: Boolean,
  val accountGroup: AccountGroup?,
  val __typename: String,
  val availableLeverages: List<AvailableLeverage>,
  val marginLevel: Double?,
  val profitAndLoss: Double?,
  val openedPositionsAmount: Int
) {
  data class AccountGroup(
    val types: List<ItemType>
  )

  /**
   * threshold may be null, while id and value are required by AvailableLeverageAdapter.
   */
  data class AvailableLeverage(
    val id: String,
    val threshold: Int?,
    val value: String
  )
}
