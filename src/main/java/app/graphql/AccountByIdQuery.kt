/*
 * Describes the accountById GraphQL query for Apollo. The accountId is written as the query's only
 * variable, and the query text asks for one account with every field of AccountRemoteFragment.
 * AccountByIdAdapter turns the response into Data. A client builds the object, sends document()
 * together with the output of serializeVariables(), and reads the result through adapter().
 */
package app.graphql

import accounts.graphql.AccountRemoteFragment
import app.graphql.adapter2.AccountByIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class AccountByIdQuery(val accountId: String) : Query<AccountByIdQuery.Data> {

  override fun rootField(): CompiledField = compiledRoot("Query")

    /**
     * This is a fixed operation id handed to Apollo. Because it is a constant, editing document()
     * leaves it unchanged.
     */
    override fun id(): String = "19c913c76c126d1c2deba0ebf93bba119aedbc7c5fa0fd1bae30fb36bdcfca9c"
    override fun name(): String = "accountById"
    override fun document(): String = """query accountById(${'$'}accountId: ID!) { accountById(accountId: ${'$'}accountId) { __typename ...AccountRemoteFragment } }  fragment AccountRemoteFragment on Account { id accountNumber accountType balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount }"""
    override fun adapter(): Adapter<Data> = AccountByIdAdapter.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // accountId goes out as a plain JSON string to match the ID! variable the query declares.
        // The name written here must equal the $accountId in document().
        writer.name("accountId"); StringAdapter.toJson(writer, customScalarAdapters, accountId)
    }

    data class Data(val accountById: AccountById) : Query.Data

    /**
     * typename holds the __typename that the query requests next to the fragment spread.
     */
    data class AccountById(val typename: String, val accountRemoteFragment: AccountRemoteFragment)
}
