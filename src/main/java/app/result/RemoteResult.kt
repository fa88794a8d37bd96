package app.result

import com.apollographql.apollo3.api.Operation

sealed class RemoteResult {
    data class Success<out T : Operation.Data>(
        val data: T,
        val errors: Map<String, String>?
    ) : RemoteResult()

    data class Error(
        val errors: Map<String, String>,
        val errorReferences: Map<String, String>
    ) : RemoteResult()
}
