package app.graphql

import af.DictionaryAccount
import af.DictionaryPlatform
import app.graphql.adapter2.OpenAccountReferencesAdapter
import e4.Adapters
import e4.CustomScalarAdapters
import e4.Operation
import e4.Query
import e4.ResponseAdapter
import i4.JsonWriter

data class OpenAccountReferencesQuery(
  val groupSetId: String,
  val platform: DictionaryPlatform,
  val accountType: DictionaryAccount
) : Query<OpenAccountReferencesQuery.Data> {
  override fun id(): String = "adb9d193ab294bd293bba63b5ac494802d06ad9976cea7eae82e16a06e3709bb"

  override fun document(): String = "query OpenAccountReferences(${'$'}groupSetId: ID!, ${'$'}platform: DictionaryPlatform!, ${'$'}accountType: DictionaryAccount!) { openAccountReferences(groupSetId: ${'$'}groupSetId, platform: ${'$'}platform, accountType: ${'$'}accountType) { bonusSettings { id kind name bonusRulesLink amount } phoneNumber leveragesByCurrency { currency { groupSetId id currency priority groupId } leverages { id value } leveragesWithThreshold { id value threshold } investorPasswordAutoGenerationEnabled leverageSelectionEnabled mainPasswordAutoGenerationEnabled accountGroups { id label currency types } } } }"

  override fun name(): String = "OpenAccountReferences"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("groupSetId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, groupSetId)
    writer.name("platform")
    writer.value(platform.rawValue)
    writer.name("accountType")
    writer.value(accountType.rawValue)
  }

  override fun adapter(): ResponseAdapter<Data> = Adapters.adapterFor(OpenAccountReferencesAdapter)

  data class Data(val openAccountReferences: OpenAccountReferences) : Operation.Data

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

  data class LeveragesByCurrency(
    val currency: Currency,
    val leverages: List<Leverage>,
    val leveragesWithThreshold: List<LeveragesWithThreshold>,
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

  data class LeveragesWithThreshold(val id: String, val value: String, val threshold: Int?)

  data class AccountGroup(val id: String, val label: String, val currency: String, val types: List<af.DictionaryAccountGroupType>)
}
