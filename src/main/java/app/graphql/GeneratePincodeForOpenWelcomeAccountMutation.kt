/*
 * Builds a GraphQL mutation that asks the server for a pincode for a phone number, and reads back
 * how long the pincode lasts, whether the call failed, and a message. Apollo calls
 * serializeVariables to write the phone number into the variables JSON. It sends DOCUMENT or the
 * operation id, then decodes the response into Data with the adapter from adapter(). Equality and
 * hash rest only on phoneNumber, so two instances with the same number count as the same
 * operation.
 */
package app.graphql

import app.graphql.adapter2.GeneratePincodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class GeneratePincodeForOpenWelcomeAccountMutation(
  val phoneNumber: String
) : Mutation<GeneratePincodeForOpenWelcomeAccountMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the field name and its value. The caller opens and closes the surrounding JSON
   * object, so this must run inside an open object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, phoneNumber)
  }

  override fun adapter(): Adapter<Data> = GeneratePincodeAdapter.obj()

  override fun toString(): String = "GeneratePincodeForOpenWelcomeAccountMutation(phoneNumber=$phoneNumber)"

  override fun hashCode(): Int {
    return phoneNumber.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GeneratePincodeForOpenWelcomeAccountMutation) return false
    if (phoneNumber != other.phoneNumber) return false
    return true
  }

  /**
   * The payload is nullable, so callers must handle a null payload as well as a payload whose
   * error is true.
   */
  data class Data(
    val generatePincodeForOpenWelcomeAccount: GeneratePincodeForOpenWelcomeAccount?
  ) : Mutation.Data

  data class GeneratePincodeForOpenWelcomeAccount(
    val secondsToExpire: Int?,
    val error: Boolean,
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "b2d3d07cd5ae13d0374fc5b44f45d9a25ba333e68493305362b4712e81ad5c6f"

    val DOCUMENT: String =
        "mutation generatePincodeForOpenWelcomeAccount(${'$'}phoneNumber: String!) { generatePincodeForOpenWelcomeAccount(input: { phoneNumber: ${'$'}phoneNumber } ) { secondsToExpire error message } }"

    val OPERATION_NAME: String = "generatePincodeForOpenWelcomeAccount"
  }
}
