/*
 * Defines a GraphQL mutation with no variables that signs the current user out and returns a
 * single Boolean result. serializeVariables therefore writes nothing. Because the class is not a
 * data class and has no properties, equals and hashCode are defined by hand so that every instance
 * counts as the same operation.
 */
package app.graphql

import app.graphql.adapter2.SignoutUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

class SignoutUserMutation : Mutation<SignoutUserMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

  override fun id(): String {
    return "6406dbdfcebdbdc7b850908115b73a57319e76412aebc4a8ec0c1f66d402d8e3"
  }

  override fun document(): String {
    return "mutation signoutUser { signoutUser { result } }"
  }

  override fun name(): String {
    return "signoutUser"
  }

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> {
    return SignoutUserAdapter.obj()
  }

  override fun equals(other: Any?): Boolean {
    // Compares only the runtime class, so any two SignoutUserMutation instances are equal.
    return other != null && other::class == SignoutUserMutation::class
  }

  override fun hashCode(): Int {
    // Returns the same value for every instance, which keeps it consistent with equals.
    return SignoutUserMutation::class.hashCode()
  }

  data class Data(
    val signoutUser: SignoutUserMutation.SignoutUser?,
  ) : Mutation.Data

  /**
   * result is non-null whenever the signoutUser payload itself is present.
   */
  data class SignoutUser(
    val result: Boolean,
  )
}
