package app.graphql.adapter2

import app.graphql.LinkSocialNetworkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkSocialNetworkAdapter : Adapter<LinkSocialNetworkMutation.Data> {
    val RESPONSE_NAMES = listOf("linkSocialNetwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkSocialNetworkMutation.Data {
        var linkSocialNetwork: LinkSocialNetworkMutation.LinkSocialNetwork? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> linkSocialNetwork = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LinkSocialNetworkMutation.Data(linkSocialNetwork)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkSocialNetworkMutation.Data) {
        writer.name("linkSocialNetwork")
        Result.obj().nullable().toJson(writer, customScalarAdapters, value.linkSocialNetwork)
    }

    object Result : Adapter<LinkSocialNetworkMutation.LinkSocialNetwork> {
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkSocialNetworkMutation.LinkSocialNetwork {
            var result: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LinkSocialNetworkMutation.LinkSocialNetwork(result!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkSocialNetworkMutation.LinkSocialNetwork) {
            writer.name("result")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
        }
    }
}
