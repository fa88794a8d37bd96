/*
 * Describes the refreshToken mutation. It sends the current refresh token as a string variable and
 * receives a new token pair, which RefreshTokensAdapter reads into Data.
 */
package app.graphql

import app.graphql.adapter2.RefreshTokensAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class RefreshTokenMutation(val refreshToken: String) : Mutation<RefreshTokenMutation.Data> {

  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun id(): String = "f13ee027d6816eb7ffacdb3c72b494aeff1822f81c3807a32b53cacf702a6cd1"
    override fun name(): String = "refreshToken"
    override fun document(): String = """mutation refreshToken(${'$'}refreshToken: String!) { refreshTokens(refreshToken: ${'$'}refreshToken) { accessToken refreshToken } }"""
    override fun adapter(): Adapter<Data> = RefreshTokensAdapter.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The token is written as a JSON string under the refreshToken variable name that
        // document() declares.
        writer.name("refreshToken"); StringAdapter.toJson(writer, customScalarAdapters, refreshToken)
    }

    /**
     * refreshTokens can be null. When it is present, accessToken is always set but refreshToken
     * may be null, so a caller that stores tokens has to handle a missing refresh token.
     */
    data class Data(val refreshTokens: RefreshTokens?) : Mutation.Data

    data class RefreshTokens(val accessToken: String, val refreshToken: String?)
}
