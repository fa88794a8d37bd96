/*
 * Describes the allAccounts GraphQL query, which fetches live and demo accounts in one request.
 * Each entry carries the fields of AccountRemoteFragment. serializeVariables() writes the two sort
 * settings as enum raw strings. AllAccountsAdapter then reads the reply into Data, whose
 * AllAccounts splits the result into liveArray and demoArray.
 */
package app.graphql

import accounts.graphql.AccountRemoteFragment
import app.graphql.adapter2.AllAccountsAdapter
import app.graphql.type.AccountsSortField
import app.graphql.type.SortType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

/**
 * Built with no arguments, the query sorts by regdate in descending order.
 */
data class AllAccountsQuery(
    val sortField: AccountsSortField = AccountsSortField.regdate,
    val sortType: SortType = SortType.desc,
) : Query<AllAccountsQuery.Data> {

  override fun rootField(): CompiledField = compiledRoot("Query")

    override fun id(): String = "1c02f67ff5457ab6657d1fdbe6075833118e2bed146e54ff1b490646f601bc94"
    override fun name(): String = "allAccounts"
    override fun document(): String = """query allAccounts(${'$'}sortField: DictionaryAccountsSortField!, ${'$'}sortType: DictionarySortType!) { allAccounts(sortField: ${'$'}sortField, sortType: ${'$'}sortType) { liveArray { __typename ...AccountRemoteFragment } demoArray { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount }"""
    override fun adapter(): Adapter<Data> = AllAccountsAdapter.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The enums are written by rawValue rather than through an adapter, so the server receives
        // the raw string. Each name written here matches a variable declared in document().
        writer.name("sortField"); writer.value(sortField.rawValue)
        writer.name("sortType"); writer.value(sortType.rawValue)
    }

    data class Data(val allAccounts: AllAccounts) : Query.Data

    /**
     * Either list may be null, which is distinct from empty, so callers have to handle both cases
     * before reading entries.
     */
    data class AllAccounts(val liveArray: List<LiveArray>?, val demoArray: List<DemoArray>?)

    /**
     * LiveArray and DemoArray share the same shape but are separate types, one for each list in
     * AllAccounts.
     */
    data class LiveArray(val typename: String, val accountRemoteFragment: AccountRemoteFragment)

    data class DemoArray(val typename: String, val accountRemoteFragment: AccountRemoteFragment)
}
