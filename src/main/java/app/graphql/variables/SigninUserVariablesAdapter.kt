package app.graphql.variables

import app.graphql.SigninUserMutation
import app.graphql.adapter.LoginInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object SigninUserVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninUserMutation) {
        LoginInputAdapter.writeEmailLogin(writer, customScalarAdapters, value)
    }
}
