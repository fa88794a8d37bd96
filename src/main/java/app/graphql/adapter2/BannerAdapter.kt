/*
 * Converts one banner object between its JSON response form and MobileBannersQuery.MobileBanner by
 * reading seven string fields by name and writing them back in a fixed order. fromJson stores each
 * field in a local as soon as its name is matched, so fields may arrive in any order, and it
 * builds the banner once no further known field follows. toJson writes only the name/value pairs
 * and leaves opening and closing the object to its caller, which in this package is the obj()
 * wrapper used by MobileBannersAdapter.
 */
package app.graphql.adapter2

import app.graphql.MobileBannersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BannerAdapter : Adapter<MobileBannersQuery.MobileBanner> {
    /**
     * The index of each name here is its branch number in fromJson's when, so reordering or
     * inserting names without renumbering the branches would store values in the wrong fields.
     */
    val responseNames = listOf("title", "subtitle", "description", "buttonText", "imageLink", "actionLink", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileBannersQuery.MobileBanner {
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var buttonText: String? = null
        var imageLink: String? = null
        var actionLink: String? = null
        var id: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageLink = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> actionLink = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required: if any of the seven names never appeared, its local is still
        // null and the !! throws a NullPointerException instead of producing a partial banner.
        return MobileBannersQuery.MobileBanner(title = title!!, subtitle = subtitle!!, description = description!!, buttonText = buttonText!!, imageLink = imageLink!!, actionLink = actionLink!!, id = id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileBannersQuery.MobileBanner) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("buttonText")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
        writer.name("imageLink")
        StringAdapter.toJson(writer, customScalarAdapters, value.imageLink)
        writer.name("actionLink")
        StringAdapter.toJson(writer, customScalarAdapters, value.actionLink)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
