/*
 * Builds the openDemoAccount GraphQL mutation, which opens a demo account from a platform, group,
 * leverage, password and starting balance. The document nests the five variables into one input
 * object and reads back the created account through AccountRemoteFragment. Writing the variables
 * is handed to an adapter, and OpenDemoAccountAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.type.DictionaryPlatform
import accounts.graphql.AccountRemoteFragment
import app.graphql.adapter.CopytradingInputAdapter
import app.graphql.adapter2.OpenDemoAccountAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class OpenDemoAccountMutation(
  val platform: DictionaryPlatform,
  val groupId: String,
  val leverage: String,
  val password: String,
  val balance: Double
) : Mutation<OpenDemoAccountMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = "da3bed0fc62c93eac13ff31ceb72d061fa6c0b1957412dc35895c979aa80d9bd"

  /**
   * The query text includes the AccountRemoteFragment definition and asks for __typename before
   * spreading it. That is why Account carries both typename and the parsed fragment.
   */
  override fun document(): String = "mutation openDemoAccount(${'$'}platform: DictionaryPlatform!, ${'$'}groupId: ID!, ${'$'}leverage: ID!, ${'$'}password: String!, ${'$'}balance: Float!) { openDemoAccount(input: { platform: ${'$'}platform groupId: ${'$'}groupId leverage: ${'$'}leverage password: ${'$'}password balance: ${'$'}balance } ) { account { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount }"

  override fun name(): String = "openDemoAccount"

  /**
   * The whole mutation is passed to CopytradingInputAdapter.writeAccountUpdate. The names that
   * call writes must match the five variables declared in document(): platform, groupId, leverage,
   * password and balance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CopytradingInputAdapter.writeAccountUpdate(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OpenDemoAccountAdapter.obj()

  /**
   * openDemoAccount can be null in the response. When it is present, account is non-null.
   */
  data class Data(val openDemoAccount: OpenDemoAccount?) : Mutation.Data

  data class OpenDemoAccount(val account: Account)

  data class Account(
    val typename: String,
    val accountRemoteFragment: AccountRemoteFragment
  )
}
