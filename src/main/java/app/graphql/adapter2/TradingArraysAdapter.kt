/*
 * Converts the allAccounts object of AllAccountsQuery, which carries two optional arrays. The
 * imports alias LiveArray as ItemFragment and DemoArray as AccountFragment. Elements go through
 * ItemFragmentAdapter or AccountFragmentAdapter2, wrapped in obj(true), then list(), then
 * nullable().
 */
package app.graphql.adapter2

import app.graphql.AllAccountsQuery.DemoArray as AccountFragment
import app.graphql.AllAccountsQuery.AllAccounts
import app.graphql.AllAccountsQuery.LiveArray as ItemFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradingArraysAdapter : Adapter<AllAccounts> {
    val RESPONSE_NAMES = listOf(
        "liveArray",
        "demoArray"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccounts {
        var _liveArray: List<ItemFragment>? = null
        var _demoArray: List<AccountFragment>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrapper order matters. nullable() handles a JSON null for the whole array,
                // list() iterates the elements, and obj(true) buffers each element object in
                // memory before the element adapter reads it.
                0 -> _liveArray =
                    ItemFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _demoArray =
                    AccountFragmentAdapter2.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Either array may be absent or null, and is passed on as null. An empty array becomes an
        // empty list.
        return AllAccounts(
                liveArray = _liveArray,
                demoArray = _demoArray
        )
    }

    /**
     * The writer uses the same wrapper chains, so a null array is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllAccounts) {
        writer.name("liveArray")
        ItemFragmentAdapter.obj(true).list().nullable()
                .toJson(writer, customScalarAdapters, value.liveArray)

        writer.name("demoArray")
        AccountFragmentAdapter2.obj(true).list().nullable()
                .toJson(writer, customScalarAdapters, value.demoArray)
    }
}
