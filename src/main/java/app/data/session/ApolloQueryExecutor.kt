/*
 * Runs the single QueryExecutor operation as a GraphQL mutation on the injected client.
 */
package app.data.session

import app.graphql.CreateSsoAuthUrlMutation
import app.graphqlapi.InputValue
import app.graphqlclient.GraphQlCall
import app.graphqlclient.GraphQlClient
import app.model.MutationInput

class ApolloQueryExecutor(val apolloClient: GraphQlClient) : QueryExecutor {
    override suspend fun execute(input: MutationInput?, value: InputValue?): Any {
        // Both nullable arguments pass straight into the mutation, and its result is returned
        // untyped.
        return GraphQlCall(
            this.apolloClient, CreateSsoAuthUrlMutation(input, value)
        ).execute()
    }
}
