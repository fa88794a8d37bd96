package app.result

import com.apollographql.apollo3.api.Operation

/**
 * Success carries the data plus any field errors of a partial answer; errors is null when there
 * are none.
 */
sealed class RemoteResult {
    data class Success<out T : Operation.Data>(
        val data: T,
        val errors: Map<String, String>?
    ) : RemoteResult() {
        // The field errors of a partial answer, as some repositories read them
        val extensions: Map<String, String>? get() = errors
    }

    /**
     * Error is the only Failure subtype, so matching Success and Error covers every RemoteResult.
     */
    data class Error(
        override val errors: Map<String, String>,
        val errorReferences: Map<String, String>
    ) : Failure() {
        /**
         * Here extensions gives the error references, not the field errors.
         */
        override val extensions: Map<String, String> get() = errorReferences
    }

    // A failed answer in the form some repositories match it: its field errors and its error references
    sealed class Failure : RemoteResult() {
        abstract val errors: Map<String, String>
        abstract val extensions: Map<String, String>
    }
}
