/*
 * Decodes the mobileBanners query's data, a single required array of banners, by passing each
 * array element to BannerAdapter wrapped in obj() and list(). It encodes the data back the same
 * way.
 */
package app.graphql.adapter2

import app.graphql.MobileBannersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileBannersAdapter : Adapter<MobileBannersQuery.Data> {
    val responseNames = listOf("mobileBanners")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MobileBannersQuery.Data {
        var mobileBanners: kotlin.collections.List<MobileBannersQuery.MobileBanner>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // No nullable() wraps the array or its elements, so both the array and every
                // banner in it must be non-null for reading to succeed. A missing field then fails
                // at the !! below.
                0 -> mobileBanners = BannerAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MobileBannersQuery.Data(
            mobileBanners = mobileBanners!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MobileBannersQuery.Data
    ) {
        writer.name("mobileBanners")
        BannerAdapter.obj().list().toJson(writer, customScalarAdapters, value.mobileBanners)
    }
}
