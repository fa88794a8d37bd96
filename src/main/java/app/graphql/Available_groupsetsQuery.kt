/*
 * Describes the available_groupsets GraphQL query for the Apollo runtime. The two optional
 * constructor arguments become the query's variables, which serializeVariables hands to
 * CopytradingInputAdapter. The response is read into Data, one AvailableGroupset per list entry,
 * by the adapter that adapter() returns. id(), document() and name() return the companion
 * constants. Those constants must stay in step with each other and with the response adapter,
 * because that adapter reads the field list the document selects.
 */
package app.graphql

import app.graphql.adapter.CopytradingInputAdapter
import app.graphql.adapter2.AvailableGroupsetsAdapter
import app.graphql.type.DictionaryPlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

/**
 * Both arguments default to Optional.Absent, which Apollo keeps apart from Optional.Present(null).
 * Because this is a data class, two queries built with equal arguments compare equal.
 */
data class Available_groupsetsQuery(
  val platform: Optional<DictionaryPlatform?> = Optional.Absent,
  val copytrading: Optional<Boolean?> = Optional.Absent
) : Query<Available_groupsetsQuery.Data> {

  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query is passed rather than the single values, so the adapter reads platform and
    // copytrading from it itself.
    CopytradingInputAdapter.writeCopytrading(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AvailableGroupsetsAdapter.obj()

  data class Data(
    val availableGroupsets: kotlin.collections.List<AvailableGroupset>
  ) : Query.Data

  data class AvailableGroupset(
    val commission: kotlin.String?,
    val commissionDescription: kotlin.String?,
    val demoServerExist: kotlin.Boolean,
    val description: kotlin.String?,
    val hasCommission: kotlin.Boolean,
    val hasDemo: kotlin.Boolean,
    val highlightedAccount: kotlin.Boolean,
    val id: kotlin.String,
    val labels: kotlin.collections.List<kotlin.String>,
    val limited: kotlin.Boolean,
    val liveServerExist: kotlin.Boolean,
    val maxLeverage: kotlin.String,
    val minDeposit: kotlin.String?,
    val name: kotlin.String,
    val platform: kotlin.String,
    val popular: kotlin.Boolean,
    val priority: kotlin.Int,
    val terms: kotlin.String?,
    val welcome: kotlin.Boolean
  )

  companion object {
    /**
     * id() returns this value, and Apollo can send it in place of the full document when persisted
     * queries are in use.
     */
    const val OPERATION_ID: String =
        "259d10c4e93f0fd417770df484379dc7c3c6b579ecd888670ff59cb4f0ba8502"

    val OPERATION_DOCUMENT: String =
        "query available_groupsets(${'$'}platform: DictionaryPlatform, ${'$'}copytrading: Boolean) { availableGroupsets(platform: ${'$'}platform, copytrading: ${'$'}copytrading) { commission commissionDescription demoServerExist description hasCommission hasDemo highlightedAccount id labels limited liveServerExist maxLeverage minDeposit name platform popular priority terms welcome } }"

    const val OPERATION_NAME: String = "available_groupsets"
  }
}
