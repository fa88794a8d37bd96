/*
 * Describes the checkPin GraphQL mutation. offlineHash and password are sent as two flat
 * variables, which the document nests as credentials inside the input object. The Boolean result
 * comes back through CheckPinAdapter into Data.
 */
package app.graphql

import app.graphql.adapter2.CheckPinAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class CheckPinMutation(
  val offlineHash: kotlin.String,
  val password: kotlin.String
) : Mutation<CheckPinMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The order of the name calls fixes the key order in the JSON, and each name must be followed by
   * exactly one value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("offlineHash")
    StringAdapter.toJson(writer, customScalarAdapters, offlineHash)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, password)
  }

  override fun adapter(): Adapter<Data> = CheckPinAdapter.obj()

  /**
   * checkPin may be null, so result is only readable after a null check.
   */
  data class Data(
    val checkPin: CheckPin?
  ) : Mutation.Data

  data class CheckPin(
    val result: kotlin.Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "fd7becae268a9bf4b2beb311639fbd0e001682fa25b841050da4784dbfcc6945"

    /**
     * The variable names declared here must match the keys that serializeVariables writes.
     */
    val OPERATION_DOCUMENT: String =
        "mutation checkPin(${'$'}offlineHash: String!, ${'$'}password: String!) { checkPin(input: { credentials: { offlineHash: ${'$'}offlineHash password: ${'$'}password }  } ) { result } }"

    const val OPERATION_NAME: String = "checkPin"
  }
}
