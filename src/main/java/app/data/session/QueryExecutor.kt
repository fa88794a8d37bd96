/*
 * One suspending call taking a nullable mutation input and value, returning Any.
 */
package app.data.session

import app.graphqlapi.InputValue
import app.model.MutationInput

interface QueryExecutor {
    suspend fun execute(input: MutationInput?, value: InputValue?): Any
}
