/*
 * Builds the mutation that inactivates an offline hash for a given auth method and device
 * fingerprint, and reads back a single boolean result. serializeVariables writes the enum's
 * rawValue and then the fingerprint string; DOCUMENT declares these as offlineHashAuthType! and
 * String!. OfflineHashInactivateAdapter decodes the response into Data, whose payload is nullable,
 * so a null must be handled apart from result being false. Equality and hashing combine both
 * inputs.
 */
package app.graphql

import app.graphql.adapter2.OfflineHashInactivateAdapter
import app.graphql.type.AuthMethod
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class InactivateOfflineHashMutation(
  val authType: AuthMethod,
  val deviceFingerprint: String
) : Mutation<InactivateOfflineHashMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("authType")
    // rawValue is the value's spelling in the schema. Writing the Kotlin constant name instead
    // could send a value the server's enum does not define.
    writer.value(authType.rawValue)
    writer.name("deviceFingerprint")
    StringAdapter.toJson(writer, customScalarAdapters, deviceFingerprint)
  }

  override fun adapter(): Adapter<Data> = OfflineHashInactivateAdapter.obj()

  override fun toString(): String =
      "InactivateOfflineHashMutation(authType=$authType, deviceFingerprint=$deviceFingerprint)"

  override fun hashCode(): Int {
    // An enum's hashCode is identity-based, so this hash can differ between runs of the process
    // even for equal inputs. Keep it out of anything that is persisted or shared across processes.
    var result = authType.hashCode()
    result = 31 * result + deviceFingerprint.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InactivateOfflineHashMutation) return false
    if (authType != other.authType) return false
    if (deviceFingerprint != other.deviceFingerprint) return false
    return true
  }

  data class Data(
    val inactivateOfflineHash: InactivateOfflineHash?
  ) : Mutation.Data

  data class InactivateOfflineHash(
    val result: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "f00c5e2df4707f7c1c2c51629f171561bfd2bc1363007460eb6470740b898300"

    val DOCUMENT: String =
        "mutation inactivateOfflineHash(${'$'}authType: offlineHashAuthType!, ${'$'}deviceFingerprint: String!) { inactivateOfflineHash(input: { authType: ${'$'}authType deviceFingerprint: ${'$'}deviceFingerprint } ) { result } }"

    val OPERATION_NAME: String = "inactivateOfflineHash"
  }
}
