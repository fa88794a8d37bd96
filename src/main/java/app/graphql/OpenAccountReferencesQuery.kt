/*
 * Builds the OpenAccountReferences GraphQL query, which asks for the references needed to open an
 * account for one group set, platform and account type. The three constructor values are the only
 * input. serializeVariables writes them under the variable names that document() declares, and
 * adapter() parses the response into the nested Data classes. Because this is a data class, two
 * queries built with the same three values compare equal.
 */
package app.graphql

import app.graphql.type.DictionaryAccount
import app.graphql.type.ItemType
import app.graphql.type.DictionaryPlatform
import app.graphql.adapter2.OpenAccountReferencesAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class OpenAccountReferencesQuery(
  val groupSetId: String,
  val platform: DictionaryPlatform,
  val accountType: DictionaryAccount
) : Query<OpenAccountReferencesQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  /**
   * Fixed operation id. Nothing here derives it from document(), so editing the query text leaves
   * this value unchanged.
   */
  override fun id(): String = "adb9d193ab294bd293bba63b5ac494802d06ad9976cea7eae82e16a06e3709bb"

  /**
   * The selection set has to match the fields of the nested classes below, because the adapter
   * fills those classes from the response by these field names.
   */
  override fun document(): String = "query OpenAccountReferences(${'$'}groupSetId: ID!, ${'$'}platform: DictionaryPlatform!, ${'$'}accountType: DictionaryAccount!) { openAccountReferences(groupSetId: ${'$'}groupSetId, platform: ${'$'}platform, accountType: ${'$'}accountType) { bonusSettings { id kind name bonusRulesLink amount } phoneNumber leveragesByCurrency { currency { groupSetId id currency priority groupId } leverages { id value } leveragesWithThreshold { id value threshold } investorPasswordAutoGenerationEnabled leverageSelectionEnabled mainPasswordAutoGenerationEnabled accountGroups { id label currency types } } } }"

  override fun name(): String = "OpenAccountReferences"

  /**
   * Each name() call is followed by the value for that name. The names must match the $-variables
   * in document(). The enums are sent as their rawValue strings, so the server receives the raw
   * GraphQL enum value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("groupSetId")
    StringAdapter.toJson(writer, customScalarAdapters, groupSetId)
    writer.name("platform")
    writer.value(platform.rawValue)
    writer.name("accountType")
    writer.value(accountType.rawValue)
  }

  /**
   * obj() wraps the generated adapter so that it reads and writes the fields inside a single JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = OpenAccountReferencesAdapter.obj()

  /**
   * openAccountReferences is non-null, so a response without it cannot be represented by this
   * type.
   */
  data class Data(val openAccountReferences: OpenAccountReferences) : Query.Data

  /**
   * Every field can be null, so callers must handle missing bonus settings, a missing phone number
   * or missing per-currency leverage data.
   */
  data class OpenAccountReferences(
    val bonusSettings: List<BonusSetting>?,
    val phoneNumber: String?,
    val leveragesByCurrency: List<LeveragesByCurrency>?
  )

  data class BonusSetting(
    val id: String,
    val kind: String?,
    val name: String?,
    val bonusRulesLink: String?,
    val amount: Int?
  )

  /**
   * One entry per currency. The leverage lists are non-null and can only be empty, while the three
   * flags and the account groups can be null.
   */
  data class LeveragesByCurrency(
    val currency: Currency,
    val leverages: List<Leverage>,
    val leveragesWithThreshold: List<LeverageWithThreshold>,
    val investorPasswordAutoGenerationEnabled: Boolean?,
    val leverageSelectionEnabled: Boolean?,
    val mainPasswordAutoGenerationEnabled: Boolean?,
    val accountGroups: List<AccountGroup>?
  )

  data class Currency(
    val groupSetId: String,
    val id: String,
    val currency: String,
    val priority: Int?,
    val groupId: String
  )

  data class Leverage(val id: String, val value: String)

  data class LeverageWithThreshold(val id: String, val value: String, val threshold: Int?)

  /**
   * types holds ItemType enum values, the same values the demo-account fragment requests as
   * accountGroup { types }.
   */
  data class AccountGroup(val id: String, val label: String, val currency: String, val types: List<ItemType>)
}
