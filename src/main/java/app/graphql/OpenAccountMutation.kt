/*
 * Describes one GraphQL mutation that creates a trading account from a platform, group and
 * leverage plus optional credentials and contact fields, and returns the created account. The
 * Apollo runtime sends OPERATION_DOCUMENT, whose text holds both the mutation and the
 * AccountRemoteFragment definition it spreads. It writes the variables through
 * CreateAccountInputAdapter and parses the reply via OpenAccountAdapter into Data, OpenAccount and
 * Account2. Required arguments are plain non-null properties, while the six optional ones use
 * Optional, so a caller can leave a value absent or send an explicit null.
 */
package app.graphql

import accounts.graphql.AccountRemoteFragment
import app.graphql.adapter.CreateAccountInputAdapter
import app.graphql.adapter2.OpenAccountAdapter
import app.graphql.type.DictionaryPlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

/**
 * Opens a new trading account and returns it as an [AccountRemoteFragment].
 */
@Suppress("RedundantVisibilityModifier", "RemoveRedundantQualifierName", "unused", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch")
public data class OpenAccountMutation(
  public val platform: DictionaryPlatform,
  public val groupId: String,
  public val accountGroupId: Optional<String?>,
  public val leverage: String,
  public val password: Optional<String?>,
  public val investorPassword: Optional<String?>,
  public val bonusSettingId: Optional<String?>,
  public val pincode: Optional<String?>,
  public val phoneNumber: Optional<String?>,
) : Mutation<OpenAccountMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * This is the only place variables are written, and the whole mutation instance is passed along,
   * so a new constructor parameter must be handled by CreateAccountInputAdapter as well as
   * declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateAccountInputAdapter.writeCreateAccount(writer, customScalarAdapters, this)
  }

  /**
   * The reply is read by OpenAccountAdapter, wrapped by obj() so that it parses a JSON object into
   * Data.
   */
  override fun adapter(): Adapter<Data> = OpenAccountAdapter.obj()

  /**
   * openAccount is nullable, so callers must handle a Data whose openAccount is null and which
   * therefore holds no account.
   */
  public data class Data(
    public val openAccount: OpenAccount?,
  ) : Mutation.Data

  public data class OpenAccount(
    public val account: Account2,
  )

  /**
   * Keeps the account's __typename next to the fields read through AccountRemoteFragment, matching
   * the selection __typename ...AccountRemoteFragment in the document.
   */
  public data class Account2(
    public val typename: String,
    public val accountRemoteFragment: AccountRemoteFragment,
  )

  public companion object {
    /**
     * The header declares the three required variables with ! (platform, groupId, leverage) and
     * the six Optional ones without it; all nine feed the single input object of openAccount.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation openAccount(\$platform: DictionaryPlatform!, \$groupId: ID!, \$accountGroupId: ID, \$leverage: ID!, \$password: String, \$investorPassword: String, \$bonusSettingId: ID, \$pincode: String, \$phoneNumber: String) { openAccount(input: { platform: \$platform groupId: \$groupId leverage: \$leverage password: \$password investorPassword: \$investorPassword bonusSettingId: \$bonusSettingId accountGroupId: \$accountGroupId pincode: \$pincode phoneNumber: \$phoneNumber } ) { account { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount }"

    /**
     * Fixed identifier returned by id(); it is a constant and is not derived from
     * OPERATION_DOCUMENT at runtime.
     */
    public val OPERATION_ID: String =
        "b29829b96a31fa50584e1ab3e808ea838658ae1b3158a7dc40f7ac86d50b728a"

    public val OPERATION_NAME: String = "openAccount"
  }
}
