/*
 * Maps one AvailableGroupsetsQuery.AvailableGroupset to and from JSON with nineteen flat fields.
 * fromJson stores each field in a nullable local as its name appears, in any order, and builds the
 * model once selectName stops returning a listed index. toJson writes the same nineteen names in
 * RESPONSE_NAMES order. The position of each name in RESPONSE_NAMES is its branch number in
 * fromJson, so the list and the when branches must change together.
 */
package app.graphql.adapter2

import app.graphql.Available_groupsetsQuery as AvailableGroupsetsQuery
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountInfoAdapter : Adapter<AvailableGroupsetsQuery.AvailableGroupset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableGroupsetsQuery.AvailableGroupset {
        // Every local starts as null, so a field absent from the JSON can be told apart from one
        // that was read. The !! checks in the constructor call rely on this.
        var commission: String? = null
        var commissionDescription: String? = null
        var demoServerExist: Boolean? = null
        var description: String? = null
        var hasCommission: Boolean? = null
        var hasDemo: Boolean? = null
        var highlightedAccount: Boolean? = null
        var id: String? = null
        var labels: List<String>? = null
        var limited: Boolean? = null
        var liveServerExist: Boolean? = null
        var maxLeverage: String? = null
        var minDeposit: String? = null
        var name: String? = null
        var platform: String? = null
        var popular: Boolean? = null
        var priority: Int? = null
        var terms: String? = null
        var welcome: Boolean? = null
        // Field order in the JSON doesn't matter, because each pass selects the next name and
        // stores it by index. For example, "priority" is index 16 and goes through IntAdapter. A
        // repeated name simply overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // commission, commissionDescription, description, minDeposit and terms use
                // NullableStringAdapter, so a JSON null is kept as null. The other strings use
                // StringAdapter and need a value.
                0 -> commission = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> commissionDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> demoServerExist = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> hasCommission = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> hasDemo = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> highlightedAccount = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // labels is read as a JSON array, and StringAdapter.list() reads each element with
                // StringAdapter, so elements are non-null strings.
                8 -> labels = StringAdapter.list().fromJson(reader, customScalarAdapters)
                9 -> limited = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> liveServerExist = BooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> maxLeverage = StringAdapter.fromJson(reader, customScalarAdapters)
                12 -> minDeposit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                14 -> platform = StringAdapter.fromJson(reader, customScalarAdapters)
                15 -> popular = BooleanAdapter.fromJson(reader, customScalarAdapters)
                16 -> priority = IntAdapter.fromJson(reader, customScalarAdapters)
                17 -> terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                18 -> welcome = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each field read with a non-nullable adapter is unwrapped with !!. An object lacking any
        // of those fourteen names therefore throws here instead of yielding a partial model. The
        // five nullable strings pass through as they are.
        return AvailableGroupsetsQuery.AvailableGroupset(
            commission = commission,
            commissionDescription = commissionDescription,
            demoServerExist = demoServerExist!!,
            description = description,
            hasCommission = hasCommission!!,
            hasDemo = hasDemo!!,
            highlightedAccount = highlightedAccount!!,
            id = id!!,
            labels = labels!!,
            limited = limited!!,
            liveServerExist = liveServerExist!!,
            maxLeverage = maxLeverage!!,
            minDeposit = minDeposit,
            name = name!!,
            platform = platform!!,
            popular = popular!!,
            priority = priority!!,
            terms = terms,
            welcome = welcome!!,
        )
    }

    /**
     * Writes only name/value pairs. No beginObject or endObject appears here, so opening and
     * closing the surrounding JSON object is left to the caller.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AvailableGroupsetsQuery.AvailableGroupset,
    ) {
        writer.name("commission")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.commission)
        writer.name("commissionDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.commissionDescription)
        writer.name("demoServerExist")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.demoServerExist)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("hasCommission")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCommission)
        writer.name("hasDemo")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasDemo)
        writer.name("highlightedAccount")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.highlightedAccount)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("labels")
        // labels goes out as a JSON array, one string per element.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.labels)
        writer.name("limited")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.limited)
        writer.name("liveServerExist")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.liveServerExist)
        writer.name("maxLeverage")
        StringAdapter.toJson(writer, customScalarAdapters, value.maxLeverage)
        writer.name("minDeposit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.minDeposit)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("platform")
        StringAdapter.toJson(writer, customScalarAdapters, value.platform)
        writer.name("popular")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.popular)
        writer.name("priority")
        // priority is written as a JSON number through IntAdapter.
        IntAdapter.toJson(writer, customScalarAdapters, value.priority)
        writer.name("terms")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
        writer.name("welcome")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.welcome)
    }

    /**
     * Names are matched exactly and by position. Inserting a name anywhere but the end shifts
     * every later index and would route values to the wrong branch in fromJson.
     */
    val RESPONSE_NAMES = listOf("commission", "commissionDescription", "demoServerExist", "description", "hasCommission", "hasDemo", "highlightedAccount", "id", "labels", "limited", "liveServerExist", "maxLeverage", "minDeposit", "name", "platform", "popular", "priority", "terms", "welcome")
}
