package app.graphql

import app.graphql.adapter2.LocalesAdapter
import app.graphql.type.Code
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LocalesQuery : Query<LocalesQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = "locales"

  override fun document(): String = "query locales { locales { code name } }"

  override fun name(): String = "locales"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = LocalesAdapter.obj()

  data class Data(val locales: List<Locale2>) : Query.Data

  data class Locale2(val code: Code, val name: String)
}
