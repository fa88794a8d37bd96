/*
 * Converts the Country object inside a user between JSON and UserFragment.Country. fromJson reads
 * __typename, rewinds and passes the same object to CountryFragmentAdapter. toJson writes
 * __typename and then the fragment's fields into one JSON scope, so those fields sit beside
 * __typename rather than in a nested object.
 */
package accounts.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountryAdapter : Adapter<UserFragment.Country> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Country {
        var __typename: String? = null
        // Any selectName result other than 0 ends the loop; if __typename was never read it stays
        // null and the !! below throws.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads its own fields
        reader.rewind()
        val countryFragment = CountryFragmentAdapter.fromJson(reader, customScalarAdapters)
        return UserFragment.Country(
                __typename = __typename!!,
                countryFragment = countryFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Country) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CountryFragmentAdapter.RESPONSE_NAMES
        CountryFragmentAdapter.toJson(writer, customScalarAdapters, value.countryFragment)
    }
}
