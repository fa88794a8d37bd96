/*
 * Fetches the symbol folders of one account, each with its id, name, priority and the symbols it
 * holds. The required accountId is the only variable and is written as a plain string for the ID!
 * type. The response adapter builds Data, TradingSymbolFolder and TradingSymbol from the nested
 * selection in document().
 */
package app.graphql

import app.graphql.adapter2.TradingSymbolFoldersAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class TradingSymbolFoldersQuery(
  val accountId: String,
) : Query<TradingSymbolFoldersQuery.Data> {
  /**
   * This is the only operation here that passes "Query" rather than "Mutation" as the root type
   * name.
   */
  override fun rootField(): CompiledField = compiledRoot("Query")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("accountId")
        StringAdapter.toJson(writer, customScalarAdapters, accountId)
    }

    override fun adapter(): ObjectAdapter<Data> = TradingSymbolFoldersAdapter.obj()

    override fun id(): String = "b4f0d7334ac55a5d764b0b7ac392f713f73d50d8f4d82243e99ea205c02a7718"

    override fun document(): String = "query tradingSymbolFolders(\$accountId: ID!) { tradingSymbolFolders(accountId: \$accountId) { id name priority tradingSymbols { displayName systemName description } } }"

    override fun name(): String = "tradingSymbolFolders"

    /**
     * Both the list and its entries can be null, so callers need null checks, for example
     * filterNotNull() before reading folders.
     */
    data class Data(
      val tradingSymbolFolders: List<TradingSymbolFolder?>?,
    ) : Query.Data

    data class TradingSymbolFolder(
      val id: String,
      val name: String,
      val priority: Int,
      val tradingSymbols: List<TradingSymbol?>,
    )

    data class TradingSymbol(
      val displayName: String?,
      val systemName: String,
      val description: String?,
    )
}
