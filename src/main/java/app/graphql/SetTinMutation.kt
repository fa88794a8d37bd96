/*
 * Describes the setTin GraphQL mutation. The tinId property is sent as the $tinId variable, the
 * document passes it to the input field tin, and SetTinDataAdapter reads the Boolean result into
 * Data.
 */
package app.graphql

import app.graphql.adapter2.SetTinDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class SetTinMutation(
  val tinId: kotlin.String
) : Mutation<SetTinMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The JSON key is the variable name tinId, not the input field name tin, because variables are
    // matched by the names declared in the document.
    writer.name("tinId")
    StringAdapter.toJson(writer, customScalarAdapters, tinId)
  }

  override fun adapter(): Adapter<Data> = SetTinDataAdapter.obj()

  /**
   * setTin is nullable, so read result only after a null check.
   */
  data class Data(
    val setTin: SetTin?
  ) : Mutation.Data

  data class SetTin(
    val result: kotlin.Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "91a7b4cc885ae5749bbe8990abac54b3505c9c89d430e715e460069b4a9701cd"

    val OPERATION_DOCUMENT: String =
        "mutation setTin(${'$'}tinId: String!) { setTin(input: { tin: ${'$'}tinId } ) { result } }"

    const val OPERATION_NAME: String = "setTin"
  }
}
