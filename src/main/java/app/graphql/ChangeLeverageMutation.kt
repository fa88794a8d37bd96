/*
 * Describes the changeLeverage GraphQL mutation. serializeVariables writes accountId and
 * newLeverage as variables, the document wraps them in one input object, and
 * ChangeLeverageDataAdapter parses the reply, a single Boolean result, into Data.
 */
package app.graphql

import app.graphql.adapter2.ChangeLeverageDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class ChangeLeverageMutation(
  val accountId: kotlin.String,
  val newLeverage: kotlin.String
) : Mutation<ChangeLeverageMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only name/value pairs are written here, with no beginObject or endObject, so the caller must
    // already have opened the variables object.
    writer.name("accountId")
    // The document declares accountId as ID!, but it goes out as a JSON string, which is the usual
    // wire form of an ID.
    StringAdapter.toJson(writer, customScalarAdapters, accountId)
    writer.name("newLeverage")
    StringAdapter.toJson(writer, customScalarAdapters, newLeverage)
  }

  override fun adapter(): Adapter<Data> = ChangeLeverageDataAdapter.obj()

  /**
   * Data can hold a null changeLeverage, so callers must check it before reading result.
   */
  data class Data(
    val changeLeverage: ChangeLeverage?
  ) : Mutation.Data

  data class ChangeLeverage(
    val result: kotlin.Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "bd8a5efd64182fb4bef4fbb8ef68f603dad0413c0587dcfe04b199838e173e1d"

    val OPERATION_DOCUMENT: String =
        "mutation changeLeverage(${'$'}accountId: ID!, ${'$'}newLeverage: String!) { changeLeverage(input: { accountId: ${'$'}accountId newLeverage: ${'$'}newLeverage } ) { result } }"

    const val OPERATION_NAME: String = "changeLeverage"
  }
}
