/*
 * Describes the RecoveryUserPassword mutation, which sends one password-recovery input object and
 * reads back a Boolean result. serializeVariables() writes that object under the
 * passwordRecoveryFields name. The document wraps it in an input object for
 * createUserPasswordRecovery, and CreateUserPasswordRecoveryAdapter builds Data from the reply.
 */
package app.graphql

import app.graphql.adapter.LoginInputAdapter
import app.graphql.adapter2.CreateUserPasswordRecoveryAdapter
import app.graphql.type.PasswordRecoveryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class RecoveryUserPasswordMutation(val passwordRecoveryFields: PasswordRecoveryInput) : Mutation<RecoveryUserPasswordMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun id(): String = "7705f9422fdac88f260a274681e7071afa28906700b661186c5a78ed756f69a8"
    override fun name(): String = "RecoveryUserPassword"
    override fun document(): String = """mutation RecoveryUserPassword(${'$'}passwordRecoveryFields: PasswordRecovery!) { createUserPasswordRecovery(input: { passwordRecoveryFields: ${'$'}passwordRecoveryFields } ) { result } }"""
    override fun adapter(): Adapter<Data> = CreateUserPasswordRecoveryAdapter.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole input object is written through LoginInputAdapter as one nested JSON value
        // under this variable name.
        writer.name("passwordRecoveryFields"); LoginInputAdapter.obj().toJson(writer, customScalarAdapters, passwordRecoveryFields)
    }

    /**
     * createUserPasswordRecovery is nullable, so Data can hold null here even when the response
     * parses. result itself is non-null whenever the field is present.
     */
    data class Data(val createUserPasswordRecovery: CreateUserPasswordRecovery?) : Mutation.Data

    data class CreateUserPasswordRecovery(val result: Boolean)
}
