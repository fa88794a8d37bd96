/*
 * Builds the mutation that requests a password-recovery pincode from a PasswordRecoveryInput, and
 * reads back error, message and secondsToExpire. The input object is written as the single
 * variable passwordRecoveryFields, which matches the $passwordRecoveryFields variable declared in
 * DOCUMENT. PasswordRecoveryAdapter decodes the response into Data. Equality and hashing delegate
 * to the input object, so they are only as precise as PasswordRecoveryInput's own equals and
 * hashCode.
 */
package app.graphql

import app.graphql.adapter.LoginInputAdapter
import app.graphql.adapter2.PasswordRecoveryAdapter
import app.graphql.type.PasswordRecoveryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class GenerateUserPasswordRecoveryPincodeMutation(
  val passwordRecoveryFields: PasswordRecoveryInput
) : Mutation<GenerateUserPasswordRecoveryPincodeMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The name written here must match the variable declared in DOCUMENT, because GraphQL rejects an
   * operation whose required variable is not supplied.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("passwordRecoveryFields")
    LoginInputAdapter.obj().toJson(writer, customScalarAdapters, passwordRecoveryFields)
  }

  override fun adapter(): Adapter<Data> = PasswordRecoveryAdapter.obj()

  /**
   * The input is printed through its own toString, so whatever it prints, including any recovery
   * fields, appears wherever this mutation is logged.
   */
  override fun toString(): String =
      "GenerateUserPasswordRecoveryPincodeMutation(passwordRecoveryFields=$passwordRecoveryFields)"

  override fun hashCode(): Int {
    return passwordRecoveryFields.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GenerateUserPasswordRecoveryPincodeMutation) return false
    if (passwordRecoveryFields != other.passwordRecoveryFields) return false
    return true
  }

  data class Data(
    val generateUserPasswordRecoveryPincode: GenerateUserPasswordRecoveryPincode?
  ) : Mutation.Data

  data class GenerateUserPasswordRecoveryPincode(
    val error: Boolean,
    val message: String?,
    val secondsToExpire: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "3bbfb0c8db9af22e86ce0a4e982a21bd747eae80a3b303b86f5b264e6536f243"

    val DOCUMENT: String =
        "mutation GenerateUserPasswordRecoveryPincode(${'$'}passwordRecoveryFields: PasswordRecovery!) { generateUserPasswordRecoveryPincode(input: { passwordRecoveryFields: ${'$'}passwordRecoveryFields } ) { error message secondsToExpire } }"

    val OPERATION_NAME: String = "GenerateUserPasswordRecoveryPincode"
  }
}
