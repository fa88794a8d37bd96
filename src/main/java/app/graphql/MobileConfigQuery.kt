/*
 * Describes one GraphQL query that fetches the mobile configuration and, in the same request, the
 * translations of a list of keys for one locale. The Apollo runtime reads document(), id() and
 * name() to send the operation and calls serializeVariables to write its two variables. It then
 * parses the reply through the adapter from adapter() into Data, which nests MobileConfig, its
 * list of SpaSsoLink entries, and TranslationsJson.
 */
package app.graphql

import app.graphql.adapter2.ConfigPayloadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

/**
 * Loads the mobile configuration together with the translations of [keys] for [locale].
 */
@Suppress("RedundantVisibilityModifier", "RemoveRedundantQualifierName", "unused", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch")
public data class MobileConfigQuery(
  public val keys: List<String>,
  public val locale: String,
) : Query<MobileConfigQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables under the names $keys and $locale used in OPERATION_DOCUMENT; keys goes
   * out as a JSON array of strings, so an empty list is sent as [] rather than left out.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("keys")
    StringAdapter.list().toJson(writer, customScalarAdapters, keys)
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, locale)
  }

  /**
   * Response parsing goes through ConfigPayloadAdapter, wrapped by obj() so that it reads a JSON
   * object into Data.
   */
  override fun adapter(): Adapter<Data> = ConfigPayloadAdapter.obj()

  public data class Data(
    public val mobileConfig: MobileConfig,
    public val translationsJson: TranslationsJson,
  ) : Query.Data

  public data class MobileConfig(
    public val accountUpdateInterval: Int,
    public val livechatLicenseKey: String,
    public val mobileWebviewHost: String,
    public val mt5DemoTradeUrl: String,
    public val mt5OldTradeUrl: String,
    public val mt5RealTradeUrl: String,
    public val deprecatedMt5TradeLinkUsing: Boolean,
    public val androidTransitionTradingToCopytrading: Boolean,
    public val spaSsoLinks: List<SpaSsoLink>,
  )

  public data class SpaSsoLink(
    public val name: String,
    public val params: List<String>?,
    public val value: String,
  )

  /**
   * result is typed Any, so callers must check or cast its value before using it as translations.
   */
  public data class TranslationsJson(
    public val result: Any,
  )

  public companion object {
    /**
     * The nine mobileConfig fields and the three spaSsoLinks fields selected here match the
     * properties of MobileConfig and SpaSsoLink one for one.
     */
    public val OPERATION_DOCUMENT: String =
        "query mobileConfig(\$keys: [String!]!, \$locale: String!) { mobileConfig { accountUpdateInterval livechatLicenseKey mobileWebviewHost mt5DemoTradeUrl mt5OldTradeUrl mt5RealTradeUrl deprecatedMt5TradeLinkUsing androidTransitionTradingToCopytrading spaSsoLinks { name params value } } translationsJson(keys: \$keys, locale: \$locale) { result } }"

    /**
     * Fixed identifier returned by id(); it is a constant, not computed from OPERATION_DOCUMENT at
     * runtime.
     */
    public val OPERATION_ID: String =
        "3cc7599698b26702e123bfefebfbda060018076756373e4cd5c0837d6f8e7b36"

    public val OPERATION_NAME: String = "mobileConfig"
  }
}
