/*
 * Describes the sendPasswordRecoveryInstruction GraphQL mutation. serializeVariables writes one
 * email variable, the document places it into the input object, and SendPasswordRecoveryAdapter
 * parses the reply's Boolean result into Data.
 */
package app.graphql

import app.graphql.adapter2.SendPasswordRecoveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class SendPasswordRecoveryInstructionMutation(
  val email: kotlin.String
) : Mutation<SendPasswordRecoveryInstructionMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key "email" must equal the $email variable in OPERATION_DOCUMENT. The string is written
    // exactly as given, so an empty email is still sent.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, email)
  }

  override fun adapter(): Adapter<Data> =
      SendPasswordRecoveryAdapter.obj()

  /**
   * Data can hold a null sendPasswordRecoveryInstruction, so result needs a null check first.
   */
  data class Data(
    val sendPasswordRecoveryInstruction: SendPasswordRecoveryInstruction?
  ) : Mutation.Data

  data class SendPasswordRecoveryInstruction(
    val result: kotlin.Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "426d32291b3d8f224fa74b2f81ab600d6efa0b6cc455d6c619194dab04095fe2"

    val OPERATION_DOCUMENT: String =
        "mutation sendPasswordRecoveryInstruction(${'$'}email: String!) { sendPasswordRecoveryInstruction(input: { email: ${'$'}email } ) { result } }"

    const val OPERATION_NAME: String = "sendPasswordRecoveryInstruction"
  }
}
