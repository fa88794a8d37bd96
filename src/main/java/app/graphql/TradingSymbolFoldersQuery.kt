package app.graphql

import app.graphql.adapter2.TradingSymbolFoldersAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation
import app.graphql.runtime.Query
import app.graphql.runtime.obj
import app.graphql.runtime.stringAdapter

data class TradingSymbolFoldersQuery(
  val accountId: String,
) : Query<TradingSymbolFoldersQuery.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("accountId")
        stringAdapter.toJson(writer, customScalarAdapters, accountId)
    }

    override fun adapter(): ObjectAdapter<Data> = obj(TradingSymbolFoldersAdapter)

    override fun operationId(): String = "b4f0d7334ac55a5d764b0b7ac392f713f73d50d8f4d82243e99ea205c02a7718"

    override fun document(): String = "query tradingSymbolFolders(\$accountId: ID!) { tradingSymbolFolders(accountId: \$accountId) { id name priority tradingSymbols { displayName systemName description } } }"

    override fun name(): String = "tradingSymbolFolders"

    data class Data(
      val tradingSymbolFolders: List<TradingSymbolFolder?>?,
    ) : Operation.Data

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
