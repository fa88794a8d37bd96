/*
 * Builds the query that fetches translations for a list of keys in one locale, and returns them as
 * a single untyped result value. serializeVariables writes keys as a JSON array and then locale;
 * these are the two variables DOCUMENT declares as [String!]! and String!. TranslationsDataAdapter
 * decodes the response into Data, whose result is typed Any, so callers must inspect or cast it
 * themselves.
 */
package app.graphql

import app.graphql.adapter2.TranslationsDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class GetTranslationsQuery(
  val keys: List<String>,
  val locale: String
) : Query<GetTranslationsQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("keys")
    StringAdapter.list().toJson(writer, customScalarAdapters, keys)
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, locale)
  }

  override fun adapter(): Adapter<Data> = TranslationsDataAdapter.obj()

  override fun toString(): String = "GetTranslationsQuery(keys=$keys, locale=$locale)"

  /**
   * Combines the two fields with the multiply-by-31 scheme, so the same keys in a different locale
   * almost always give a different hash. List.hashCode depends on element order, so order counts
   * here too.
   */
  override fun hashCode(): Int {
    var result = keys.hashCode()
    result = 31 * result + locale.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetTranslationsQuery) return false
    // Lists compare element by element in order, so keys ["a","b"] and ["b","a"] make two
    // different queries.
    if (keys != other.keys) return false
    if (locale != other.locale) return false
    return true
  }

  data class Data(
    val translationsJson: TranslationsJson
  ) : Query.Data

  data class TranslationsJson(
    val result: Any
  )

  companion object {
    const val OPERATION_ID: String =
        "c575e6863ddf9a0c7800d1726f586a4a604a3694c5f7b6d1bbff5d9ca544045e"

    val DOCUMENT: String =
        "query getTranslations(${'$'}keys: [String!]!, ${'$'}locale: String!) { translationsJson(keys: ${'$'}keys, locale: ${'$'}locale) { result } }"

    val OPERATION_NAME: String = "getTranslations"
  }
}
