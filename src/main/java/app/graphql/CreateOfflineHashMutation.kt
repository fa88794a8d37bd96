/*
 * Defines a GraphQL mutation that asks the server to create an offline hash from an auth method, a
 * password and a device fingerprint. serializeVariables writes the three variables in the order
 * the document declares them, and adapter() parses the reply into Data. The createOfflineHash
 * payload is nullable, but when it is present both offlineHash and result are non-null.
 */
package app.graphql

import app.graphql.adapter2.CreateOfflineHashAdapter
import app.graphql.type.AuthMethod
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class CreateOfflineHashMutation(
  public val authType: AuthMethod,
  public val password: String,
  public val deviceFingerprint: String,
) : Mutation<CreateOfflineHashMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String {
    return "796c28a9e44cfed1617c3dc12daa287f422eacbf1b76201ca5b87aa43bdaeb17"
  }

  override fun document(): String {
    // All three variables are required. They are packed into a single input object, and $authType
    // has the server enum type offlineHashAuthType.
    return "mutation createOfflineHash(\$authType: offlineHashAuthType!, \$password: String!, \$deviceFingerprint: String!) { createOfflineHash(input: { authType: \$authType password: \$password deviceFingerprint: \$deviceFingerprint } ) { offlineHash result } }"
  }

  override fun name(): String {
    return "createOfflineHash"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The enum is written as its rawValue string, which is the form the server-side enum value
    // takes in the JSON variables.
    writer.name("authType")
    writer.value(authType.rawValue)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, this.password)
    writer.name("deviceFingerprint")
    StringAdapter.toJson(writer, customScalarAdapters, this.deviceFingerprint)
  }

  override fun adapter(): Adapter<Data> {
    return CreateOfflineHashAdapter.obj()
  }

  data class Data(
    val createOfflineHash: CreateOfflineHashMutation.CreateOfflineHash?,
  ) : Mutation.Data

  /**
   * offlineHash is the value that SignInUserByOfflineHashMutation later takes as its offlineHash
   * variable.
   */
  data class CreateOfflineHash(
    val offlineHash: String,
    val result: Boolean,
  )
}
