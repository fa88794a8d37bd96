/*
 * Reads and writes the fields of CountryFragment as name/value pairs in whatever JSON object the
 * reader or writer is already inside. fromJson stores each field in a local variable, chosen by
 * the field's index in RESPONSE_NAMES, and then builds the data class. toJson writes the same
 * seven fields in the same order.
 */
package accounts.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountryFragmentAdapter : Adapter<CountryFragment> {
    /**
     * Each name's position is the index that fromJson's when branches match, so reordering this
     * list means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf<String>("code", "flagUrl", "mask", "name", "phonePrefix", "availableLicenses", "residenceRegistrationText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryFragment {
        var code: String? = null
        var flagUrl: String? = null
        var mask: String? = null
        var name: String? = null
        var phonePrefix: String? = null
        var availableLicenses: List<String>? = null
        var residenceRegistrationText: String? = null
        // The loop stops at the first selectName result outside 0 to 6; any field not reached by
        // then keeps its null starting value.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> flagUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> mask = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> phonePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list itself may be null, but each element goes through StringAdapter, so a
                // null entry inside the list is not accepted.
                5 -> availableLicenses = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                6 -> residenceRegistrationText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // code and name are required: if either was absent, its !! throws NullPointerException,
        // while the five optional fields pass through as null.
        return CountryFragment(
                code = code!!,
                flagUrl = flagUrl,
                mask = mask,
                name = name!!,
                phonePrefix = phonePrefix,
                availableLicenses = availableLicenses,
                residenceRegistrationText = residenceRegistrationText)
    }

    /**
     * No beginObject or endObject is written here, so the caller must already have opened the
     * object; CountryAdapter depends on this to put __typename in the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryFragment) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("flagUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.flagUrl)
        writer.name("mask")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mask)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phonePrefix")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phonePrefix)
        writer.name("availableLicenses")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.availableLicenses)
        writer.name("residenceRegistrationText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.residenceRegistrationText)
    }
}
